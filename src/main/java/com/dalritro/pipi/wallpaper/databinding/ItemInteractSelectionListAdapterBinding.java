/*
 * Binds the item_interact_selection_list_adapter layout to typed public fields: an ad frame, three
 * image views and a Lottie animation view. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * finds the five children in a fixed order and builds the holder only when every one is present.
 * All five ids come from com.wallpaper.sxbz.R, while the layout itself is named through this
 * package's R.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemInteractSelectionListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgVipTag;

  @NonNull
  public final ImageView imgWallpaperType;

  /**
   * Typed as LottieAnimationView, so the view with this id in the layout must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  private ItemInteractSelectionListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull ImageView imgPreView, @NonNull ImageView imgVipTag,
      @NonNull ImageView imgWallpaperType, @NonNull LottieAnimationView lottieAnimView) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.imgPreView = imgPreView;
    this.imgVipTag = imgVipTag;
    this.imgWallpaperType = imgWallpaperType;
    this.lottieAnimView = lottieAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractSelectionListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractSelectionListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_selection_list_adapter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractSelectionListAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out at once, so with flAd and lottieAnimView both absent the
    // message names flAd and the remaining four lookups never run.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgVipTag;
      ImageView imgVipTag = rootView.findViewById(id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWallpaperType;
      ImageView imgWallpaperType = rootView.findViewById(id);
      if (imgWallpaperType == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the inflated or supplied view is not a
      // ConstraintLayout.
      return new ItemInteractSelectionListAdapterBinding((ConstraintLayout) rootView, flAd,
          imgPreView, imgVipTag, imgWallpaperType, lottieAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
