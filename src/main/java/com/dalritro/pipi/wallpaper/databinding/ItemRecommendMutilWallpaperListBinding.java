/*
 * Binds the item_recommend_mutil_wallpaper_list layout to a cover image and an add label. inflate
 * creates the layout and delegates to bind, which looks up both children by id. It returns a
 * binding only when both exist, otherwise it throws naming the first missing one. getRoot returns
 * the outer ConstraintLayout.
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

public final class ItemRecommendMutilWallpaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView addText;

  private ItemRecommendMutilWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView addText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.addText = addText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_* attributes, so LayoutParams come from
    // whoever adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the item root for bind while still producing parent-typed
    // LayoutParams; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_mutil_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendMutilWallpaperListBinding bind(@NonNull View rootView) {
    // Looks up each child; the first missing one is reported by its resource name.
    int id;
    // The ids imgCover and tvAdd feed the fields coverImage and addText. A failed lookup breaks
    // with id at that view, so a missing tvAdd is reported even when imgCover is present.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAdd;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemRecommendMutilWallpaperListBinding((ConstraintLayout) rootView, coverImage,
          addText);
    }
    // Turns the failing int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
