/*
 * Binds tab_item_common: a RelativeLayout root containing an ImageView imgTabItem, a nested
 * RelativeLayout rlTabItem and a TextView tvTabItem. Both inflate overloads inflate the layout and
 * hand its root to bind. bind resolves the three children in that order and returns the holder
 * only if every lookup succeeds. The first missing id ends the search, and its resource name goes
 * into a NullPointerException.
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

public final class TabItemCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTabItem;

  @NonNull
  public final RelativeLayout rlTabItem;

  @NonNull
  public final TextView tvTabItem;

  private TabItemCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTabItem,
      @NonNull RelativeLayout rlTabItem, @NonNull TextView tvTabItem) {
    this.rootView = rootView;
    this.imgTabItem = imgTabItem;
    this.rlTabItem = rlTabItem;
    this.tvTabItem = tvTabItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false to obtain layout params. The explicit addView below
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemCommonBinding bind(@NonNull View rootView) {
    // On an early exit from the block, id holds the view that was not found.
    int id;
    missingId: {
      // Order decides which view the error names. If both imgTabItem and tvTabItem are absent, the
      // exception names imgTabItem, because the block exits at the first null.
      id = com.wallpaper.sxbz.R.id.imgTabItem;
      ImageView imgTabItem = rootView.findViewById(id);
      if (imgTabItem == null) {
        break missingId;
      }

      id = R.id.rlTabItem;
      // Assigning to a RelativeLayout variable casts the result, so a view of another type with
      // this id throws ClassCastException rather than the missing-view error.
      RelativeLayout rlTabItem = rootView.findViewById(id);
      if (rlTabItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTabItem;
      TextView tvTabItem = rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      // The root cast happens last, so it runs only once all three children have been found.
      return new TabItemCommonBinding((RelativeLayout) rootView, imgTabItem, rlTabItem, tvTabItem);
    }
    // Only a failed lookup reaches this point. getResourceName turns the id into a readable
    // resource name for the message.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
