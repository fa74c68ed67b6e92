/*
 * Wraps the root FrameLayout of the view_widget_xpanel_fat_shark_44_1_preview layout so callers
 * can reach it through the ViewBinding interface. Both inflate overloads end in bind, which looks
 * up no child views and only stores the root it is given.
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

public final class ViewWidgetXpanelFatShark441PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewWidgetXpanelFatShark441PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching always happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_44_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441PreviewBinding bind(@NonNull View rootView) {
    // A non-null view that is not a FrameLayout passes this check and fails at the cast below with
    // a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    return new ViewWidgetXpanelFatShark441PreviewBinding((FrameLayout) rootView);
  }
}
