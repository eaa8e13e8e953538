package com.android.movies.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.movies.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Bound views of activity_splash: the update card, its two install buttons and its four texts.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView mcvUpdate;

  @NonNull
  public final MaterialButton mdbInstallFromAlt;

  @NonNull
  public final MaterialButton mdbInstallNow;

  @NonNull
  public final TextView tvDownloadingAlt;

  @NonNull
  public final TextView tvDownloadingOri;

  @NonNull
  public final TextView tvUpdateReleaseDate;

  @NonNull
  public final TextView tvUpdateReleaseInfo;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView mcvUpdate, @NonNull MaterialButton mdbInstallFromAlt,
      @NonNull MaterialButton mdbInstallNow, @NonNull TextView tvDownloadingAlt,
      @NonNull TextView tvDownloadingOri, @NonNull TextView tvUpdateReleaseDate,
      @NonNull TextView tvUpdateReleaseInfo) {
    this.rootView = rootView;
    this.mcvUpdate = mcvUpdate;
    this.mdbInstallFromAlt = mdbInstallFromAlt;
    this.mdbInstallNow = mdbInstallNow;
    this.tvDownloadingAlt = tvDownloadingAlt;
    this.tvDownloadingOri = tvDownloadingOri;
    this.tvUpdateReleaseDate = tvUpdateReleaseDate;
    this.tvUpdateReleaseInfo = tvUpdateReleaseInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to its ID for the exception below.
    missingId: {
      id = R.id.mcv_update;
      MaterialCardView mcvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mcvUpdate == null) {
        break missingId;
      }

      id = R.id.mdb_install_from_alt;
      MaterialButton mdbInstallFromAlt = ViewBindings.findChildViewById(rootView, id);
      if (mdbInstallFromAlt == null) {
        break missingId;
      }

      id = R.id.mdb_install_now;
      MaterialButton mdbInstallNow = ViewBindings.findChildViewById(rootView, id);
      if (mdbInstallNow == null) {
        break missingId;
      }

      id = R.id.tv_downloading_alt;
      TextView tvDownloadingAlt = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingAlt == null) {
        break missingId;
      }

      id = R.id.tv_downloading_ori;
      TextView tvDownloadingOri = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingOri == null) {
        break missingId;
      }

      id = R.id.tv_update_release_date;
      TextView tvUpdateReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_update_release_info;
      TextView tvUpdateReleaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateReleaseInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, mcvUpdate, mdbInstallFromAlt,
          mdbInstallNow, tvDownloadingAlt, tvDownloadingOri, tvUpdateReleaseDate,
          tvUpdateReleaseInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
