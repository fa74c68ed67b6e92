/*
 * Binds the view_widget_quick_start_alipay_or_wechat_42 layout, whose ConstraintLayout root holds
 * a single background image view. The inflate methods inflate the layout and call bind. With only
 * one lookup, bind needs no labelled block: it throws a NullPointerException naming ivBg at once,
 * or returns the binding.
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

public final class ViewWidgetQuickStartAlipayOrWechat42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private ViewWidgetQuickStartAlipayOrWechat42Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload uses a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToParent is false. A true flag then attaches
    // it with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_quick_start_alipay_or_wechat_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding bind(@NonNull View rootView) {
    // The id comes from com.wallpaper.sxbz.R, not this package's R, and must match a view in the
    // inflated layout.
    int id = com.wallpaper.sxbz.R.id.ivBg;
    ImageView ivBg = (ImageView) rootView.findViewById(id);
    if (ivBg == null) {
      throw new NullPointerException(StringDecoder.decode("")
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ViewWidgetQuickStartAlipayOrWechat42Binding((ConstraintLayout) rootView, ivBg);
  }
}
