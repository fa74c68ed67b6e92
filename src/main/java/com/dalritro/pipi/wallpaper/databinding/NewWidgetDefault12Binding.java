/*
 * Wraps the new_widget_default_1_2 layout, whose FrameLayout root is also the only bound view:
 * bind performs no id lookups, so contentLayout and getRoot return the same object. The inflate
 * overloads inflate the layout, attach it only on request, and pass it to bind.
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

public final class NewWidgetDefault12Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private NewWidgetDefault12Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clWidgetContent) {
    this.rootView = rootView;
    this.contentLayout = clWidgetContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the FrameLayout root that bind casts.
    View root = inflater.inflate(R.layout.new_widget_default_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetDefault12Binding bind(@NonNull View rootView) {
    // Reached only if a caller passes null despite the annotation; the exception message is
    // whatever StringDecoder.decode returns.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new NewWidgetDefault12Binding((FrameLayout) rootView, content);
  }
}
