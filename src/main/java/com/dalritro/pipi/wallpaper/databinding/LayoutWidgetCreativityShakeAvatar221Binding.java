/*
 * Wraps the shake-avatar widget layout. inflate builds the view tree and hands its root to bind,
 * which finds the background image, the animation frame and the avatar image by id and stores them
 * with the root. A missing child stops bind with a NullPointerException that carries that child's
 * resource name, and the root must be a FrameLayout.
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

public final class LayoutWidgetCreativityShakeAvatar221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout flAnimation;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Same object as rootLayout, exposed as a public field.
   */
  @NonNull
  public final FrameLayout rootView;

  private LayoutWidgetCreativityShakeAvatar221Binding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout flAnimation,
      @NonNull ImageView ivAvatar, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.flAnimation = flAnimation;
    this.ivAvatar = ivAvatar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetCreativityShakeAvatar221Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityShakeAvatar221Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards, so bind always
    // works on the inflated root.
    View root = inflater.inflate(R.layout.layout_widget_creativity_shake_avatar_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityShakeAvatar221Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. For example, with bg
    // present and flAnimation missing, the message names flAnimation and ivAvatar is never
    // searched.
    missingId: {
      // bg and ivAvatar use ids from a second R class, while flAnimation uses the app's own R.
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView backgroundImage = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.flAnimation;
      FrameLayout flAnimation = rootView.findViewById(R.id.flAnimation);
      if (flAnimation == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(com.wallpaper.sxbz.R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a missing child is reported before a root type
      // mismatch.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new LayoutWidgetCreativityShakeAvatar221Binding((FrameLayout) rootView, backgroundImage,
          flAnimation, ivAvatar, rootView1);
    }
    // Reached only through a break out of the labeled block; the failing view's resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
