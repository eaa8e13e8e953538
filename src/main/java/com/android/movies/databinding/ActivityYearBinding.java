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

/**
 * Bound views of activity_year: its app bar, its toolbar and the frgContainerYear container.
 */
public final class ActivityYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarYr;

  @NonNull
  public final FragmentContainerView frgContainerYear;

  @NonNull
  public final Toolbar toolbarYr;

  private ActivityYearBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarYr,
      @NonNull FragmentContainerView frgContainerYear, @NonNull Toolbar toolbarYr) {
    this.rootView = rootView;
    this.appbarYr = appbarYr;
    this.frgContainerYear = frgContainerYear;
    this.toolbarYr = toolbarYr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to its ID for the exception below.
    missingId: {
      id = R.id.appbar_yr;
      AppBarLayout appbarYr = ViewBindings.findChildViewById(rootView, id);
      if (appbarYr == null) {
        break missingId;
      }

      id = R.id.frgContainerYear;
      FragmentContainerView frgContainerYear = ViewBindings.findChildViewById(rootView, id);
      if (frgContainerYear == null) {
        break missingId;
      }

      id = R.id.toolbar_yr;
      Toolbar toolbarYr = ViewBindings.findChildViewById(rootView, id);
      if (toolbarYr == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityYearBinding((LinearLayout) rootView, appbarYr, frgContainerYear,
          toolbarYr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
