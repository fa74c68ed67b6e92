/*
 * Binds tab_has_set: a RelativeLayout root holding a TextView tvTabItem and a plain View vLine.
 * bind is reached from both inflate overloads or called on an existing root. It finds tvTabItem
 * and then vLine, and throws a NullPointerException naming the first one it cannot find.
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

public final class TabHasSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabItem;

  @NonNull
  public final View vLine;

  private TabHasSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTabItem,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.tvTabItem = tvTabItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHasSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHasSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false still yields layout params for that parent. A
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.tab_has_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHasSetBinding bind(@NonNull View rootView) {
    // On an early exit from the block, id holds the view that was not found.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvTabItem;
      TextView tvTabItem = rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vLine;
      // vLine is typed as a plain View, so any view class under this id passes the lookup without
      // a cast failure.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A non-RelativeLayout root therefore
      // fails here with ClassCastException.
      return new TabHasSetBinding((RelativeLayout) rootView, tvTabItem, vLine);
    }
    // getResourceName maps the id left by the failed lookup to its resource name, which completes
    // the exception message.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
