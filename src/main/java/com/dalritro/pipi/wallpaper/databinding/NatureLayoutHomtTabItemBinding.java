/*
 * Wraps the nature_layout_homt_tab_item layout, a RelativeLayout root with a RelativeLayout tab
 * container and a TextView, as final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds both children by id, or throws naming the missing one.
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

public final class NatureLayoutHomtTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabItemLayout;

  @NonNull
  public final TextView tabItemText;

  /**
   * The rlTabItem and tvTabItem arguments are stored in tabItemLayout and tabItemText, in that
   * order, matching bind's call.
   */
  private NatureLayoutHomtTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTabItem, @NonNull TextView tvTabItem) {
    this.rootView = rootView;
    this.tabItemLayout = rlTabItem;
    this.tabItemText = tvTabItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureLayoutHomtTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureLayoutHomtTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflating keeps the returned view as the layout root that bind casts.
    View root = inflater.inflate(R.layout.nature_layout_homt_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureLayoutHomtTabItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // rlTabItem comes from this package's R and tvTabItem from com.wallpaper.sxbz.R. rlTabItem
      // is looked up first, so if both are missing, only rlTabItem is reported.
      id = R.id.rlTabItem;
      RelativeLayout rlTabItem = (RelativeLayout) rootView.findViewById(id);
      if (rlTabItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new NatureLayoutHomtTabItemBinding((RelativeLayout) rootView, rlTabItem, tvTabItem);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into the
    // package:type/entry name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
