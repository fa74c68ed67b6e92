/*
 * Binds the layout_widget_creativity_fan_22_2 layout: a RelativeLayout root containing a
 * background image, a FrameLayout for the fan and two fan images. inflate produces the tree from
 * that resource and forwards its root to bind. bind searches for the four children in a fixed
 * order. It stops at the first that is absent; otherwise it stores every view in final public
 * fields. A returned binding never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 创意小组件：风扇
 */
public final class LayoutWidgetCreativityFan222Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Fan container located by the fanFrameLayout id.
   */
  @NonNull
  public final FrameLayout fanFrameLayout;

  /**
   * Fan image located by the ivFan id.
   */
  @NonNull
  public final ImageView ivFan;

  /**
   * Additional fan image located by the ivFanLayer id.
   */
  @NonNull
  public final ImageView ivFanLayer;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutWidgetCreativityFan222Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull FrameLayout fanFrameLayout, @NonNull ImageView ivFan,
      @NonNull ImageView ivFanLayer, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.fanFrameLayout = fanFrameLayout;
    this.ivFan = ivFan;
    this.ivFanLayer = ivFanLayer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCreativityFan222Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityFan222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root parent-based layout params while leaving
    // attachment to the step below.
    View root = inflater.inflate(R.layout.layout_widget_creativity_fan_22_2, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityFan222Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // id is overwritten before every lookup, so after a break it holds the id that failed.
      id = R.id.fanFrameLayout;
      FrameLayout fanFrameLayout = rootView.findViewById(id);
      if (fanFrameLayout == null) {
        break missingId;
      }

      // For example, with fanFrameLayout absent the block breaks at that step and ivFan and
      // ivFanLayer are never searched.
      id = R.id.ivFan;
      ImageView ivFan = rootView.findViewById(id);
      if (ivFan == null) {
        break missingId;
      }

      id = R.id.ivFanLayer;
      ImageView ivFanLayer = rootView.findViewById(id);
      if (ivFanLayer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException once all lookups pass.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LayoutWidgetCreativityFan222Binding((RelativeLayout) rootView, bg, fanFrameLayout,
          ivFan, ivFanLayer, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is completed with the resource name of the first missing id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
