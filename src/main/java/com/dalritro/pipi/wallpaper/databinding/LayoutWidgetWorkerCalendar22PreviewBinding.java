/*
 * Binds the preview variant of the 2x2 worker-calendar layout, whose only exposed view is its root
 * FrameLayout. That root is reached both through getRoot() and through contentLayout. No child
 * lookups happen, so bind can fail only on a null or non-FrameLayout root.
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

public final class LayoutWidgetWorkerCalendar22PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private LayoutWidgetWorkerCalendar22PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and is added to the parent only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_widget_worker_calendar_22_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22PreviewBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because, unlike the other bindings, this bind never calls
    // findViewById, which would otherwise fail first on null.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decodeStringInternal(""));
    }

    // contentLayout and rootView are the same object, so both fields point to one view.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new LayoutWidgetWorkerCalendar22PreviewBinding((FrameLayout) rootView, contentLayout);
  }
}
