/*
 * Binds the views of a single item layout, a plain ImageView and a CircleImageView under a
 * ConstraintLayout root. The inflate overloads create the item, optionally attach it, and hand it
 * to bind, which resolves both children in order. Each instance only stores these references, so
 * one object maps to one inflated view tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class WidgetDetailCustomizationTextColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library; the view under colorSelectAble must be
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final CircleImageView colorSelectAble;

  private WidgetDetailCustomizationTextColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull CircleImageView colorSelectAble) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectAble = colorSelectAble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root the container's layout params
   * without adding it; true adds it at once and requires a non-null parent.
   */
  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_detail_customization_text_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.colorImageView;
      ImageView colorImageView = rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.colorSelectAble;
      CircleImageView colorSelectAble = rootView.findViewById(id);
      if (colorSelectAble == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationTextColorItemBinding((ConstraintLayout) rootView,
          colorImageView, colorSelectAble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
