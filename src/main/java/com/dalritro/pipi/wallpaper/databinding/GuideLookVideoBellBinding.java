/*
 * Provides the guide_look_video_bell layout's root and its two image views, img1 and imgVideoBell,
 * as fields. Inflation and binding are split: inflate only builds the tree and optionally attaches
 * it. bind alone checks the children and calls the private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideLookVideoBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgVideoBell;

  private GuideLookVideoBellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgVideoBell) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgVideoBell = imgVideoBell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and returning the root rather than the parent
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.guide_look_video_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookVideoBellBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break skips the return, so the code after it runs only when a lookup
    // failed.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgVideoBell;
      ImageView imgVideoBell = rootView.findViewById(id);
      if (imgVideoBell == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must itself be a ConstraintLayout or the cast throws.
      return new GuideLookVideoBellBinding((ConstraintLayout) rootView, img1, imgVideoBell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
