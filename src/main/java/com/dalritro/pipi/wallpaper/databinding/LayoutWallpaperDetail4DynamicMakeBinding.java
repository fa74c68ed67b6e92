/*
 * Gives typed access to the views of the layout_wallpaper_detail_4_dynamic_make layout. inflate
 * inflates the layout, optionally adds it to a parent, and passes the root to bind. bind finds 11
 * child views by id in field order and builds the binding through the private constructor. The
 * first view not found ends the lookup with a NullPointerException whose message ends with that
 * id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

/**
 * bind is the only path to an instance, so the public fields are never null.
 */
public final class LayoutWallpaperDetail4DynamicMakeBinding implements ViewBinding {
  /**
   * getRoot returns this root. bind casts it to ConstraintLayout, so any other root type throws
   * ClassCastException after the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ConstraintLayout clDecorate;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final BoomTextView setWallpaper;

  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvDecorate;

  /**
   * Only stores what bind found; no checks are made here.
   */
  private LayoutWallpaperDetail4DynamicMakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCharge, @NonNull ConstraintLayout clDecorate,
      @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot, @NonNull ImageView ivCharge,
      @NonNull ImageView ivDetail, @NonNull LinearLayout llSetWallpaper,
      @NonNull BoomTextView setWallpaper, @NonNull StyledPlayerView surfaceView,
      @NonNull TextView tvCharge, @NonNull TextView tvDecorate) {
    this.rootView = rootView;
    this.clCharge = clCharge;
    this.clDecorate = clDecorate;
    this.clFloat = clFloat;
    this.flRoot = flRoot;
    this.ivCharge = ivCharge;
    this.ivDetail = ivDetail;
    this.llSetWallpaper = llSetWallpaper;
    this.setWallpaper = setWallpaper;
    this.surfaceView = surfaceView;
    this.tvCharge = tvCharge;
    this.tvDecorate = tvDecorate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicMakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicMakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false stops the inflater from attaching the root
    // itself.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_dynamic_make, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order and stops at the first missing one. For example, with clCharge
   * present and clDecorate absent, the error names clDecorate.
   */
  @NonNull
  public static LayoutWallpaperDetail4DynamicMakeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clCharge;
      ConstraintLayout clCharge = rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clDecorate;
      ConstraintLayout clDecorate = rootView.findViewById(id);
      if (clDecorate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      // The llSetWallpaper, tvCharge and tvDecorate ids come from the imported R; all other ids
      // come from com.wallpaper.sxbz.R.
      id = R.id.llSetWallpaper;
      LinearLayout llSetWallpaper = rootView.findViewById(id);
      if (llSetWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setWallpaper;
      BoomTextView setWallpaper = rootView.findViewById(id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvDecorate;
      TextView tvDecorate = rootView.findViewById(id);
      if (tvDecorate == null) {
        break missingId;
      }

      // Reached only after all 11 views are found.
      return new LayoutWallpaperDetail4DynamicMakeBinding((ConstraintLayout) rootView, clCharge,
          clDecorate, clFloat, flRoot, ivCharge, ivDetail, llSetWallpaper, setWallpaper,
          surfaceView, tvCharge, tvDecorate);
    }
    // Resolves the failing id to its resource name; this throws Resources.NotFoundException if no
    // resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
