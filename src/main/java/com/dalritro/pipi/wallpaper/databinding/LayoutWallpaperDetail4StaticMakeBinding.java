/*
 * Finds the three child views of an inflated layout once and keeps them as typed fields, so
 * callers do not repeat lookups. The root view must be a ConstraintLayout. One path is inflate,
 * which inflates the layout resource and then hands the root to bind. The other path is to call
 * bind directly with a root that already exists. bind searches for each child in a fixed order and
 * builds the object only when every child is found; otherwise it throws, naming the first child it
 * could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

/**
 * The constructor is private, so bind is the only place that creates instances, and every field is
 * set once to a view that was found.
 */
public final class LayoutWallpaperDetail4StaticMakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  private LayoutWallpaperDetail4StaticMakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivDetail,
      @NonNull BoomTextView tvSetWallpaper) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivDetail = ivDetail;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so the returned view is the layout's
    // own root and not the parent, and bind receives that root; when asked, the root is then added
    // to the parent by hand.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_static_make, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticMakeBinding bind(@NonNull View rootView) {
    // On the first missing view, the id left in "id" names it in the exception.
    int id;
    // Each lookup writes its id into "id" before searching, so a break leaves behind the id of the
    // view that failed.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flRoot;
      FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = (ImageView) rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = (BoomTextView) rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // The cast needs the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all three children were found.
      return new LayoutWallpaperDetail4StaticMakeBinding((ConstraintLayout) rootView, flRoot,
          ivDetail, tvSetWallpaper);
    }
    // This line runs only after a break. For example, if ivDetail is missing, id still holds the
    // ivDetail id, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
