/*
 * Binds the item_multi_wallpaper_select_list layout and holds its selection CheckBox and its cover
 * ImageView. Either inflate overload ends in bind, which finds imgCheckState and then imgCover by
 * id. It builds the binding only when both exist; otherwise it throws NullPointerException
 * carrying the missing view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMultiWallpaperSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox imgCheckState;

  @NonNull
  public final ImageView imgCover;

  private ItemMultiWallpaperSelectListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox imgCheckState, @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.imgCheckState = imgCheckState;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached item with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout parameters here. Attaching happens through
    // addView, so the returned root is the item itself.
    View root = inflater.inflate(R.layout.item_multi_wallpaper_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiWallpaperSelectListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgCheckState;
      // findViewById searches rootView and all its descendants, so the CheckBox may sit at any
      // depth.
      CheckBox imgCheckState = rootView.findViewById(id);
      if (imgCheckState == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemMultiWallpaperSelectListBinding((ConstraintLayout) rootView, imgCheckState,
          imgCover);
    }
    // Reached through break, with id holding whichever view was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
