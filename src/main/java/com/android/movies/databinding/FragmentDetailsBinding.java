package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;

/**
 * Bound views of fragment_details: the title info texts and the row of similar titles.
 */
public final class FragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listmovies;

  @NonNull
  public final TextView tvActors;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvRelease;

  @NonNull
  public final TextView tvReleaseMore;

  @NonNull
  public final TextView tvSimiMovies;

  @NonNull
  public final TextView tvStoryline;

  private FragmentDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listmovies,
      @NonNull TextView tvActors, @NonNull TextView tvDirector, @NonNull TextView tvGenre,
      @NonNull TextView tvRelease, @NonNull TextView tvReleaseMore, @NonNull TextView tvSimiMovies,
      @NonNull TextView tvStoryline) {
    this.rootView = rootView;
    this.listmovies = listmovies;
    this.tvActors = tvActors;
    this.tvDirector = tvDirector;
    this.tvGenre = tvGenre;
    this.tvRelease = tvRelease;
    this.tvReleaseMore = tvReleaseMore;
    this.tvSimiMovies = tvSimiMovies;
    this.tvStoryline = tvStoryline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to its ID for the exception below.
    missingId: {
      id = R.id.listmovies;
      RecyclerView listmovies = ViewBindings.findChildViewById(rootView, id);
      if (listmovies == null) {
        break missingId;
      }

      id = R.id.tv_actors;
      TextView tvActors = ViewBindings.findChildViewById(rootView, id);
      if (tvActors == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      id = R.id.tv_release_more;
      TextView tvReleaseMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseMore == null) {
        break missingId;
      }

      id = R.id.tv_simi_movies;
      TextView tvSimiMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvSimiMovies == null) {
        break missingId;
      }

      id = R.id.tv_storyline;
      TextView tvStoryline = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryline == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentDetailsBinding((LinearLayout) rootView, listmovies, tvActors, tvDirector,
          tvGenre, tvRelease, tvReleaseMore, tvSimiMovies, tvStoryline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
