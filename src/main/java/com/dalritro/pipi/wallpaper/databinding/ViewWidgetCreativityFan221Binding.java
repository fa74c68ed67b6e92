/*
 * Binds a FrameLayout-rooted layout with two required ImageViews, ivBg and ivFanBase. The inflate
 * overloads create the layout and pass it to bind, which looks them up in that order and throws a
 * NullPointerException naming the first one absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetCreativityFan221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivFanBase;

  private ViewWidgetCreativityFan221Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView ivFanBase) {
    this.rootView = rootView;
    this.ivBg = background;
    this.ivFanBase = ivFanBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; attaching happens through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.view_widget_creativity_fan_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it names the missing view; if ivBg is absent,
    // ivFanBase is never searched and ivBg's name is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFanBase;
      ImageView ivFanBase = rootView.findViewById(id);
      if (ivFanBase == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ViewWidgetCreativityFan221Binding((FrameLayout) rootView, ivBg, ivFanBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
