/*
 * Binds a layout whose ConstraintLayout root contains colorImageView and colorSelectLabel, both
 * ImageViews. The view flows from inflate into bind, where each id is searched under the root in
 * turn. The binding is constructed only when every lookup succeeds; otherwise the first missing id
 * ends up in a NullPointerException.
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

public final class ItemWidgetConfigForBackgroudColorListType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final ImageView colorSelectLabel;

  private ItemWidgetConfigForBackgroudColorListType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull ImageView colorSelectLabel) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectLabel = colorSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to take layout params from and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_config_for_backgroud_color_list_type1, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType1Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at the break id holds the id that returned
      // null.
      id = com.wallpaper.sxbz.R.id.colorImageView;
      ImageView colorImageView = rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.colorSelectlabel;
      ImageView colorSelectLabel = rootView.findViewById(id);
      if (colorSelectLabel == null) {
        break missingId;
      }

      return new ItemWidgetConfigForBackgroudColorListType1Binding((ConstraintLayout) rootView,
          colorImageView, colorSelectLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the decoded text, giving a package:id/name form for the
    // missing view.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
