/*
 * Wraps the record widget preview layout, whose root is a FrameLayout with no child views bound.
 * Both inflate overloads inflate the layout and pass the root to bind, which only checks and casts
 * it.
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

public final class LayoutWidgetCreativityRecord221PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  private LayoutWidgetCreativityRecord221PreviewBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind receives the inflated root rather than the parent;
    // a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_widget_creativity_record_22_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221PreviewBinding bind(@NonNull View rootView) {
    // A null root is rejected here with NullPointerException despite the annotation; a root that
    // is not a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutWidgetCreativityRecord221PreviewBinding((FrameLayout) rootView);
  }
}
