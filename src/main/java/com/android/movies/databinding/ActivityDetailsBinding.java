/*
 * Wraps the view tree of the activity_details layout in one object whose public fields give typed
 * access to thirteen child views, among them a WebView, a GIF view, a toolbar, a button and
 * several text views. Callers either inflate the layout through inflate, which then hands the new
 * tree to bind, or pass an already inflated root to bind directly. bind resolves every child by
 * its id before the object is built, so an instance either exists with all fields set or the call
 * throws. The root itself is kept private and reached only through getRoot.
 */
package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to RelativeLayout, so a layout with any other root type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarDe;

  @NonNull
  public final FragmentContainerView frgContainerDe;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llPlayerProblems;

  @NonNull
  public final MaterialButton mdbTest;

  @NonNull
  public final FrameLayout rlFullscreen;

  @NonNull
  public final GifImageView spinLoading;

  @NonNull
  public final Toolbar toolbarDe;

  @NonNull
  public final TextView tvFix;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvHideForever;

  @NonNull
  public final TextView tvNotPlaying;

  @NonNull
  public final WebView webView;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private ActivityDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbarDe,
      @NonNull FragmentContainerView frgContainerDe, @NonNull ImageView ivPoster,
      @NonNull LinearLayout llPlayerProblems, @NonNull MaterialButton mdbTest,
      @NonNull FrameLayout rlFullscreen, @NonNull GifImageView spinLoading,
      @NonNull Toolbar toolbarDe, @NonNull TextView tvFix, @NonNull TextView tvHide,
      @NonNull TextView tvHideForever, @NonNull TextView tvNotPlaying, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appbarDe = appbarDe;
    this.frgContainerDe = frgContainerDe;
    this.ivPoster = ivPoster;
    this.llPlayerProblems = llPlayerProblems;
    this.mdbTest = mdbTest;
    this.rlFullscreen = rlFullscreen;
    this.spinLoading = spinLoading;
    this.toolbarDe = toolbarDe;
    this.tvFix = tvFix;
    this.tvHide = tvHide;
    this.tvHideForever = tvHideForever;
    this.tvNotPlaying = tvNotPlaying;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // stays false here and is done just below, so bind always receives the same root view
    // whichever way it was attached.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any lookup that returns null breaks out with id still holding the id it
    // searched for, which skips the constructor call.
    missingId: {
      // Lookups run in field order, so the first missing view decides which id the error names,
      // even if later ones are missing too.
      id = R.id.appbar_de;
      AppBarLayout appbarDe = ViewBindings.findChildViewById(rootView, id);
      if (appbarDe == null) {
        break missingId;
      }

      id = R.id.frgContainerDe;
      FragmentContainerView frgContainerDe = ViewBindings.findChildViewById(rootView, id);
      if (frgContainerDe == null) {
        break missingId;
      }

      // Uses the lowercase iv_poster id; the resource table also has iv_Poster, a separate id that
      // this lookup does not match.
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ll_player_problems;
      LinearLayout llPlayerProblems = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerProblems == null) {
        break missingId;
      }

      id = R.id.mdb_test;
      MaterialButton mdbTest = ViewBindings.findChildViewById(rootView, id);
      if (mdbTest == null) {
        break missingId;
      }

      id = R.id.rl_fullscreen;
      FrameLayout rlFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (rlFullscreen == null) {
        break missingId;
      }

      id = R.id.spin_loading;
      GifImageView spinLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinLoading == null) {
        break missingId;
      }

      id = R.id.toolbar_de;
      Toolbar toolbarDe = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDe == null) {
        break missingId;
      }

      id = R.id.tv_fix;
      TextView tvFix = ViewBindings.findChildViewById(rootView, id);
      if (tvFix == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_hide_forever;
      TextView tvHideForever = ViewBindings.findChildViewById(rootView, id);
      if (tvHideForever == null) {
        break missingId;
      }

      id = R.id.tv_not_playing;
      TextView tvNotPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPlaying == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of the root happens here, after
      // the children were found.
      return new ActivityDetailsBinding((RelativeLayout) rootView, appbarDe, frgContainerDe,
          ivPoster, llPlayerProblems, mdbTest, rlFullscreen, spinLoading, toolbarDe, tvFix, tvHide,
          tvHideForever, tvNotPlaying, webView);
    }
    // Turns the numeric id into its resource name, so a missing toolbar gives a message ending in
    // id/toolbar_de rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
