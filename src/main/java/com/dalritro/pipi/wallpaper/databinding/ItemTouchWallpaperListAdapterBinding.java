/*
 * Binds the item_touch_wallpaper_list_adapter layout: a preview image, a tag image and a wallpaper
 * name text view under a ConstraintLayout root. inflate creates the tree and bind resolves the
 * three children in order, throwing with the resource name of the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemTouchWallpaperListAdapterBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvWallpaperName;

  private ItemTouchWallpaperListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPreView, @NonNull ImageView imgTag, @NonNull TextView tvWallpaperName) {
    this.rootView = rootView;
    this.imgPreView = imgPreView;
    this.imgTag = imgTag;
    this.tvWallpaperName = tvWallpaperName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the addView below does the attaching, so a true flag requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_touch_wallpaper_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check jumps here past the return; with imgPreView and imgTag found but
    // tvWallpaperName missing, id holds the tvWallpaperName id and that name ends up in the
    // message.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTag;
      ImageView imgTag = rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWallpaperName;
      TextView tvWallpaperName = rootView.findViewById(id);
      if (tvWallpaperName == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ItemTouchWallpaperListAdapterBinding((ConstraintLayout) rootView, imgPreView,
          imgTag, tvWallpaperName);
    }
    // Turns the numeric id of the missing view into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
