/*
 * Binds the eight children of item_landing_preview_list to typed public fields, so callers avoid
 * repeated findViewById calls. They are a video-ad frame, a text label, a recycler, a preview
 * image, a loading container, a preview frame, a label image and a BoomTextView. inflate always
 * builds the view without attaching it, optionally adds it to the parent, and then relies on bind.
 * bind checks the children in declaration order and stops at the first one missing. Only a view
 * that passes all eight checks is wrapped.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class ItemLandingPreviewListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final RecyclerView landingPreviewElementGroup;

  @NonNull
  public final ImageView landingPreviewImageView;

  /**
   * The loading child is itself a ConstraintLayout, so any view with this id must be one, or the
   * typed assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout landingPreviewLoading;

  @NonNull
  public final FrameLayout landingPreviewView;

  @NonNull
  public final ImageView landingPreviewVipLabel;

  /**
   * findViewById infers its return type from the variable it is assigned to. A view with this id
   * that is not a BoomTextView therefore causes a ClassCastException in bind rather than the
   * missing-view exception.
   */
  @NonNull
  public final BoomTextView landingSetWallpaper;

  private ItemLandingPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDetailVideoAd, @NonNull TextView labelTextView,
      @NonNull RecyclerView landingPreviewElementGroup, @NonNull ImageView landingPreviewImageView,
      @NonNull ConstraintLayout landingPreviewLoading, @NonNull FrameLayout landingPreviewView,
      @NonNull ImageView landingPreviewVipLabel, @NonNull BoomTextView landingSetWallpaper) {
    this.rootView = rootView;
    this.flDetailVideoAd = flDetailVideoAd;
    this.labelTextView = labelTextView;
    this.landingPreviewElementGroup = landingPreviewElementGroup;
    this.landingPreviewImageView = landingPreviewImageView;
    this.landingPreviewLoading = landingPreviewLoading;
    this.landingPreviewView = landingPreviewView;
    this.landingPreviewVipLabel = landingPreviewVipLabel;
    this.landingSetWallpaper = landingSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingPreviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment. The caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, so the root is added at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.item_landing_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingPreviewListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The checks run in a fixed order and only the first absent id is reported. If both the
    // recycler and the VIP label are missing, the message names the recycler only.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      // Unlike the other lookups here, this id is read from com.dalritro.pipi.wallpaper.R rather
      // than com.wallpaper.sxbz.R.
      id = R.id.labelTextView;
      TextView labelTextView = rootView.findViewById(id);
      if (labelTextView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewElementGroup;
      RecyclerView landingPreviewElementGroup = rootView.findViewById(id);
      if (landingPreviewElementGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewImageView;
      ImageView landingPreviewImageView = rootView.findViewById(id);
      if (landingPreviewImageView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewLoading;
      ConstraintLayout landingPreviewLoading = rootView.findViewById(id);
      if (landingPreviewLoading == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewView;
      FrameLayout landingPreviewView = rootView.findViewById(id);
      if (landingPreviewView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewVipLabel;
      ImageView landingPreviewVipLabel = rootView.findViewById(id);
      if (landingPreviewVipLabel == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingSetWallpaper;
      BoomTextView landingSetWallpaper = rootView.findViewById(id);
      if (landingSetWallpaper == null) {
        break missingId;
      }

      // The cast happens only after every child is found. A root that is not a ConstraintLayout
      // therefore throws ClassCastException, not the missing-view exception.
      return new ItemLandingPreviewListBinding((ConstraintLayout) rootView, flDetailVideoAd,
          labelTextView, landingPreviewElementGroup, landingPreviewImageView,
          landingPreviewLoading, landingPreviewView, landingPreviewVipLabel, landingSetWallpaper);
    }
    // id still holds the lookup that failed, and it is turned into its resource name to end the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
