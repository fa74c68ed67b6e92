/*
 * Binds a layout whose FrameLayout root has no child views to look up. The inflate overloads
 * inflate the layout and hand it to bind, which rejects a null root and casts it. getRoot returns
 * that FrameLayout.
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

public final class ItemWidgetConfigForDesktopAudioAvatarDisableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWidgetConfigForDesktopAudioAvatarDisableBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarDisableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarDisableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_config_for_desktop_audio_avatar_disable, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since addView is called on it whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarDisableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // This cast is the only check on the root's type; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ItemWidgetConfigForDesktopAudioAvatarDisableBinding((FrameLayout) rootView);
  }
}
