/*
 * Gives typed access to the five child views of the make-picture activity layout plus its
 * ConstraintLayout root. inflate creates the layout and passes the root to bind; bind checks each
 * id in order and either returns an object with every field set or throws for the first missing
 * one, so no field of a returned object is null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  private ActivityMakePictureBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull ImageView ivDetail,
      @NonNull LottieAnimationView progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull RelativeLayout progressLayout) {
    this.rootLayout = rootLayout;
    this.flLoadDetailAd = flLoadDetailAd;
    this.ivDetail = ivDetail;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout params; addView below attaches the
    // root only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_make_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id left at the failing value; lookups after it
    // are not attempted.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // pb and rl1 are read from the app's R class, the other ids from com.wallpaper.sxbz.R.
      id = R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlProgress;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMakePictureBinding((ConstraintLayout) rootView, flLoadDetailAd, ivDetail,
          progressBar, progressContainer, progressLayout);
    }
    // Example: if the ivDetail view is absent, id still holds com.wallpaper.sxbz.R.id.ivDetail and
    // its resource name is what the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
