/*
 * Binds the layout_widget_student_calendar_22_preview layout, which needs no child lookups, to a
 * holder whose only view is its FrameLayout root. The inflate overloads inflate the layout,
 * optionally attach it, and pass it to bind. bind rejects a null view and otherwise wraps the
 * root.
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

public final class LayoutWidgetStudentCalendar22PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, cast to FrameLayout, not to a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private LayoutWidgetStudentCalendar22PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetStudentCalendar22PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar22PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent supplies only layout parameters; attaching with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.layout_widget_student_calendar_22_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar22PreviewBinding bind(@NonNull View rootView) {
    // The explicit null check throws a NullPointerException with the decoded message before the
    // cast can run.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // A non-null root that is not a FrameLayout throws ClassCastException here.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // Both constructor arguments are the same object, so rootView and frameLayout always refer to
    // one view.
    return new LayoutWidgetStudentCalendar22PreviewBinding((FrameLayout) rootView, frameLayout);
  }
}
