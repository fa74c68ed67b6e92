/*
 * Wraps the root of the layout_widget_wooden_fish_42_kick_once layout, which binds no child views
 * by id, so the binding holds only the root. Inflation creates the view detached and passes it to
 * bind, which casts it to FrameLayout.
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

public final class LayoutWidgetWoodenFish42KickOnceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  private LayoutWidgetWoodenFish42KickOnceBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWidgetWoodenFish42KickOnceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWoodenFish42KickOnceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the view afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_wooden_fish_42_kick_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWoodenFish42KickOnceBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutWidgetWoodenFish42KickOnceBinding((FrameLayout) rootView);
  }
}
