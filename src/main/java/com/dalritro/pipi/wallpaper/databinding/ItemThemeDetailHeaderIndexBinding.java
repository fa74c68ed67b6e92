/*
 * Gives typed access to the item_theme_detail_header_index layout: its root ConstraintLayout, and
 * the ImageView with id imgIndex as the public field index. The inflate overloads create the view
 * from the layout and then call bind. bind is the only path that builds a holder, because the
 * constructor is private.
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

public final class ItemThemeDetailHeaderIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView index;

  private ItemThemeDetailHeaderIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView index) {
    this.rootView = rootView;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. The
    // one-argument inflate passes a null parent and false, so its root is never attached.
    View root = inflater.inflate(R.layout.item_theme_detail_header_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any failure reports imgIndex.
      id = com.wallpaper.sxbz.R.id.imgIndex;
      ImageView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      return new ItemThemeDetailHeaderIndexBinding((ConstraintLayout) rootView, index);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
