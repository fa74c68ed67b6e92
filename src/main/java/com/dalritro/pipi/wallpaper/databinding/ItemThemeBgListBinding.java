/*
 * Binds the item_theme_bg_list layout into a holder of its root ConstraintLayout and five child
 * views: a nested ConstraintLayout, three ImageViews and a TextView, each found by id under the
 * root. inflate builds a new root and passes it to bind. bind checks the views one by one and
 * constructs the holder only once all five are found, so no field of a returned holder is null.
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

public final class ItemThemeBgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customContainer;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView selectionBorder;

  @NonNull
  public final TextView label;

  private ItemThemeBgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customContainer, @NonNull ImageView image1,
      @NonNull ImageView cover, @NonNull ImageView selectionBorder, @NonNull TextView label) {
    this.rootView = rootView;
    this.customContainer = customContainer;
    this.image1 = image1;
    this.cover = cover;
    this.selectionBorder = selectionBorder;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_bg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. If img1 and imgSelBorder are both
    // absent, id holds img1's id at the break, because the search stops at the first null.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clCustom;
      ConstraintLayout customContainer = rootView.findViewById(id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSelBorder;
      ImageView selectionBorder = rootView.findViewById(id);
      if (selectionBorder == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Every lookup searched under the same rootView, and this cast then requires that view to be
      // a ConstraintLayout.
      return new ItemThemeBgListBinding((ConstraintLayout) rootView, customContainer, image1, cover,
          selectionBorder, label);
    }
    // getResourceName resolves the id to its full resource name, so the exception names the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
