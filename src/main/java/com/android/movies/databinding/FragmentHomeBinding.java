package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Bound views of fragment_home: the movie list and its loading indicator.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  @NonNull
  public final ProgressBar rvLoading;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listmovies,
      @NonNull ProgressBar rvLoading) {
    this.rootView = rootView;
    this.listmovies = listmovies;
    this.rvLoading = rvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to its ID for the exception below.
    missingId: {
      id = R.id.listmovies;
      RecyclerView listmovies = ViewBindings.findChildViewById(rootView, id);
      if (listmovies == null) {
        break missingId;
      }

      id = R.id.rv_loading;
      ProgressBar rvLoading = ViewBindings.findChildViewById(rootView, id);
      if (rvLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, listmovies, rvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
