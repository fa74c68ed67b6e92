package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomeTabListTouchWallpaperBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView listItemImage;

  @NonNull
  public final ImageView wallpaperTypeImage;

  @NonNull
  public final TextView wallpaperNameText;

  private ItemHomeTabListTouchWallpaperBinding(@NonNull CardView rootView,
      @NonNull ImageView listItemImage, @NonNull ImageView wallpaperTypeImage,
      @NonNull TextView wallpaperNameText) {
    this.rootView = rootView;
    this.listItemImage = listItemImage;
    this.wallpaperTypeImage = wallpaperTypeImage;
    this.wallpaperNameText = wallpaperNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListTouchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListTouchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tab_list_touch_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListTouchWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found in the layout.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgHomeTabListItem;
      ImageView listItemImage = rootView.findViewById(id);
      if (listItemImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWallpaperType;
      ImageView wallpaperTypeImage = rootView.findViewById(id);
      if (wallpaperTypeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWallpaperName;
      TextView wallpaperNameText = rootView.findViewById(id);
      if (wallpaperNameText == null) {
        break missingId;
      }

      return new ItemHomeTabListTouchWallpaperBinding((CardView) rootView, listItemImage,
          wallpaperTypeImage, wallpaperNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException( StringDecoder.decode("") .concat(missingId));
  }
}
