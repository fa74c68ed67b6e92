/*
 * Binds an inflated item layout holding an ImageView and a TextureView under a ConstraintLayout
 * root, exposing both as typed fields. The inflate overloads build the view tree and hand it to
 * bind, which resolves each child in a fixed order and throws on the first one it cannot find. The
 * two views are kept together so callers reach both from one object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemAssortedWallpaperVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView surfaceImageView;

  @NonNull
  public final TextureView surfaceView;

  private ItemAssortedWallpaperVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView surfaceImageView, @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.surfaceImageView = surfaceImageView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added by hand rather than by
    // the inflater.
    View root = inflater.inflate(R.layout.item_assorted_wallpaper_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss: if surfaceImageView is
      // absent, id keeps that value, surfaceView is never searched, and the message names
      // surfaceImageView.
      id = com.wallpaper.sxbz.R.id.surfaceImageView;
      ImageView surfaceImageView = (ImageView) rootView.findViewById(id);
      if (surfaceImageView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.surfaceView;
      TextureView surfaceView = (TextureView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemAssortedWallpaperVideoBinding((ConstraintLayout) rootView, surfaceImageView,
          surfaceView);
    }
    // id here is always the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
