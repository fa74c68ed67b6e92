/*
 * Wraps the nature_tab_item_main layout, a RelativeLayout root with a tab TextView and a divider
 * view, as final fields. The inflate overloads inflate the layout, attach it only when asked, and
 * pass the root to bind. bind resolves both children or throws naming the missing id.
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

public final class NatureTabItemMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabItemText;

  @NonNull
  public final View divider;

  /**
   * tvTabItem is stored in tabItemText and vLine in divider, matching the order in bind's call.
   */
  private NatureTabItemMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTabItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.tabItemText = tvTabItem;
    this.divider = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureTabItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureTabItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding after inflating keeps the layout root as the returned view that bind casts.
    View root = inflater.inflate(R.layout.nature_tab_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureTabItemMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Both ids come from com.wallpaper.sxbz.R, and tvTabItem is checked before vLine.
      id = com.wallpaper.sxbz.R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vLine;
      // No cast is needed, because divider is typed as a plain View and any view type with this id
      // satisfies it.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new NatureTabItemMainBinding((RelativeLayout) rootView, tvTabItem, vLine);
    }
    // id holds the failed lookup, so its package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
