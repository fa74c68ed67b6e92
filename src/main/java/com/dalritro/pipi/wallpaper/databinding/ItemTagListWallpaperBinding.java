/*
 * Inflates and binds the tag item of the wallpaper tag list, whose layout is a single TextView.
 * The holder has no child lookups: the root view and tagText are the same TextView object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemTagListWallpaperBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ItemTagListWallpaperBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_list_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListWallpaperBinding bind(@NonNull View rootView) {
    // An explicit null check is the only failure path besides the casts below; it throws a
    // NullPointerException before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The root is passed twice, so getRoot and tagText return the same view; a layout whose root
    // is not a TextView throws ClassCastException here.
    return new ItemTagListWallpaperBinding((TextView) rootView, (TextView) rootView);
  }
}
