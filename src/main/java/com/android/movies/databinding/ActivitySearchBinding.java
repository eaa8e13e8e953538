/*
 * Wraps the view tree of the activity_search layout, giving typed access to its app bar, fragment
 * container and toolbar. inflate builds the tree and passes the root to bind; bind finds the three
 * children by id in a fixed order and returns a binding only when all are present. The first
 * absent child makes bind throw a NullPointerException carrying that child's resource name.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarSr;

  @NonNull
  public final FragmentContainerView frgContainerSearch;

  @NonNull
  public final Toolbar toolbarSr;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarSr,
      @NonNull FragmentContainerView frgContainerSearch, @NonNull Toolbar toolbarSr) {
    this.rootView = rootView;
    this.appbarSr = appbarSr;
    this.frgContainerSearch = frgContainerSearch;
    this.toolbarSr = toolbarSr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes the root's layout params; the optional
    // addView below attaches it before bind runs.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block, leaving id set to the id it was
    // searching for.
    missingId: {
      id = R.id.appbar_sr;
      AppBarLayout appbarSr = ViewBindings.findChildViewById(rootView, id);
      if (appbarSr == null) {
        break missingId;
      }

      id = R.id.frgContainerSearch;
      FragmentContainerView frgContainerSearch = ViewBindings.findChildViewById(rootView, id);
      if (frgContainerSearch == null) {
        break missingId;
      }

      id = R.id.toolbar_sr;
      Toolbar toolbarSr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSr == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root must be a LinearLayout or the
      // cast throws.
      return new ActivitySearchBinding((LinearLayout) rootView, appbarSr, frgContainerSearch,
          toolbarSr);
    }
    // Resolves the failing id to its name, so the error reads, for example, with a name ending in
    // id/toolbar_sr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
