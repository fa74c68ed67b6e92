/*
 * Holds the header row of the hot list, a RelativeLayout root with one tag TextView, and is built
 * only through inflate or bind. The inflate overloads inflate
 * item_header_wallpaper_list_for_hot_list without letting the inflater attach it, optionally add
 * it to the parent, and then delegate to bind. bind finds the TextView by id and either returns a
 * filled holder or throws naming the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHeaderWallpaperListForHotListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTag;

  private ItemHeaderWallpaperListForHotListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_wallpaper_list_for_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderWallpaperListForHotListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block and falls through to the throw with id set to the lookup
    // that failed.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvTag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast needs the given view to be a RelativeLayout; any other root type ends in a
      // ClassCastException instead of the null check.
      return new ItemHeaderWallpaperListForHotListBinding((RelativeLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
