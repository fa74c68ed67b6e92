/*
 * Wraps the root of the layout_widget_creativity_fan_22_2_preview layout, which has no child views
 * bound. inflate builds the tree from that resource and passes its root to bind. bind does nothing
 * beyond a null check and a FrameLayout cast. Callers reach the tree only through getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 创意小组件：风扇
 */
public final class LayoutWidgetCreativityFan222PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the root is stored, because this layout binds no children.
   */
  private LayoutWidgetCreativityFan222PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCreativityFan222PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityFan222PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; any attaching is done below.
    View root = inflater.inflate(R.layout.layout_widget_creativity_fan_22_2_preview, parent, false);
    // With a null parent, a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityFan222PreviewBinding bind(@NonNull View rootView) {
    // A null root is refused with a NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new LayoutWidgetCreativityFan222PreviewBinding((FrameLayout) rootView);
  }
}
