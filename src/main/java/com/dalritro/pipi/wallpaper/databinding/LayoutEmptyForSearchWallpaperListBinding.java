/*
 * Binds the empty-state layout shown for search wallpaper results: a RelativeLayout root holding
 * an image and a TextView. inflate builds the tree and passes it to bind. bind requires both
 * children and builds the instance through the private constructor, or throws naming the first
 * absent id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutEmptyForSearchWallpaperListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvEmptyForWallpaperList;

  private LayoutEmptyForSearchWallpaperListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvEmptyForWallpaperList) {
    this.rootView = rootView;
    this.image = image;
    this.tvEmptyForWallpaperList = tvEmptyForWallpaperList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps bind working on the layout's root in both modes;
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_empty_for_search_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyForSearchWallpaperListBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The field called image is filled from the id named img, so renaming either one means
      // updating this lookup.
      id = R.id.img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvEmptyForWallpaperList;
      TextView tvEmptyForWallpaperList = rootView.findViewById(id);
      if (tvEmptyForWallpaperList == null) {
        break missingId;
      }

      // Reached only when both lookups return views; the root must be a RelativeLayout or the cast
      // throws.
      return new LayoutEmptyForSearchWallpaperListBinding((RelativeLayout) rootView, image,
          tvEmptyForWallpaperList);
    }
    // If img is missing, id still holds R.id.img, so the message names img and
    // tvEmptyForWallpaperList is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
