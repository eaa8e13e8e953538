/*
 * Wraps the view tree of the activity_main layout, giving typed access to an app bar, a fragment
 * container, a spinner and a custom toolbar class from the app's customized package. inflate
 * builds the tree from the layout and passes it to bind, which looks up the four children by id in
 * order and throws a NullPointerException naming the first one it cannot find. Only bind calls the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.android.movies.customized.CenterSpinnerToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FragmentContainerView frgContainer;

  @NonNull
  public final AppCompatSpinner simpleSpinner;

  @NonNull
  public final CenterSpinnerToolbar toolbarMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FragmentContainerView frgContainer, @NonNull AppCompatSpinner simpleSpinner,
      @NonNull CenterSpinnerToolbar toolbarMain) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.frgContainer = frgContainer;
    this.simpleSpinner = simpleSpinner;
    this.toolbarMain = toolbarMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for the root's layout params; attaching is done separately below so
    // bind gets the same root either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this block with id left at the id that failed, skipping construction.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.frgContainer;
      FragmentContainerView frgContainer = ViewBindings.findChildViewById(rootView, id);
      if (frgContainer == null) {
        break missingId;
      }

      id = R.id.simpleSpinner;
      AppCompatSpinner simpleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (simpleSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      // The generic lookup result is cast to CenterSpinnerToolbar on assignment, so a view with
      // this id but another class fails here with a ClassCastException, not the missing-view
      // error.
      CenterSpinnerToolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all four children were found.
      return new ActivityMainBinding((LinearLayout) rootView, appbar, frgContainer, simpleSpinner,
          toolbarMain);
    }
    // The message carries the resource name of the failing id, for example one ending in
    // id/simpleSpinner when the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
