/*
 * Wraps the views of the layout_widget_custom_remote_temple_44 layout in a typed holder. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up the background
 * image by id and throws a NullPointerException if it is absent. It then reuses the root
 * FrameLayout as the content layout.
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

/**
 * 这是LayoutWidgetCustomRemoteTemple44Binding类自动代码生成类。
 */
public final class LayoutWidgetCustomRemoteTemple44Binding implements ViewBinding {
  /**
   * getRoot returns this root, and bind also stores the same object in contentLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final FrameLayout contentLayout;

  private LayoutWidgetCustomRemoteTemple44Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bgView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so bind always gets the layout's own root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_custom_remote_temple_44, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple44Binding bind(@NonNull View rootView) {

    // This id is resolved through the com.wallpaper.sxbz R class, not this package's R.
    ImageView bgView = (ImageView) rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
    if (bgView == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.bg)));
    }
    // contentLayout is not looked up: it is the root itself, so a root that is not a FrameLayout
    // throws ClassCastException here.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new LayoutWidgetCustomRemoteTemple44Binding((FrameLayout) rootView, bgView,
        contentLayout);
  }
}
