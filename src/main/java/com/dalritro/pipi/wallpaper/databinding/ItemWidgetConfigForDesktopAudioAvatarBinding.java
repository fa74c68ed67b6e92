/*
 * Binds a FrameLayout-rooted layout with two ImageViews, ivAvatar and ivSelected, and a plain
 * View, vSelected. Inflation passes the root to bind, which looks the three ids up in that order
 * and stops at the first one that is absent, so the thrown NullPointerException names only that
 * one. A binding exists only once all three are found.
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

public final class ItemWidgetConfigForDesktopAudioAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vSelected;

  private ItemWidgetConfigForDesktopAudioAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivSelected, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelected = ivSelected;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is left to the addView below, so bind gets
    // the inflated FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_widget_config_for_desktop_audio_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      // Example: if ivAvatar and ivSelected exist but vSelected does not, id holds vSelected's id
      // at the break and the message ends in its resource name.
      id = com.wallpaper.sxbz.R.id.vSelected;
      View vSelected = rootView.findViewById(id);
      if (vSelected == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemWidgetConfigForDesktopAudioAvatarBinding((FrameLayout) rootView, ivAvatar,
          ivSelected, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
