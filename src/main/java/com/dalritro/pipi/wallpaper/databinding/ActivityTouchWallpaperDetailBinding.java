/*
 * Binds the touch-wallpaper detail layout to typed fields. Inflation goes through bind, which
 * finds seven views by id in a fixed order. The view under the lottieView id is not stored as-is:
 * it is wrapped by the nested LayoutMagicPreviewGuideBinding. If every lookup succeeds, bind
 * builds a binding with final fields. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that was missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityTouchWallpaperDetailBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, exposed only through getRoot. The other fields are children
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView checkMoreText;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final RelativeLayout guideAnimContainer;

  @NonNull
  public final ImageView defaultImage;

  /**
   * Holds a nested binding built from the view found under the lottieView id, not that view
   * itself. Its contents come from LayoutMagicPreviewGuideBinding.bind.
   */
  @NonNull
  public final LayoutMagicPreviewGuideBinding guideBinding;

  @NonNull
  public final TextView setWallpaperText;

  private ActivityTouchWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerFrame, @NonNull ImageView backImage,
      @NonNull ImageView defaultImage, @NonNull LayoutMagicPreviewGuideBinding guideBinding,
      @NonNull RelativeLayout guideAnimContainer, @NonNull TextView checkMoreText,
      @NonNull TextView setWallpaperText) {
    this.rootView = rootView;
    this.containerFrame = containerFrame;
    this.backImage = backImage;
    this.defaultImage = defaultImage;
    this.guideBinding = guideBinding;
    this.guideAnimContainer = guideAnimContainer;
    this.checkMoreText = checkMoreText;
    this.setWallpaperText = setWallpaperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, even when a parent is given, so the returned view is the new root rather
    // than the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_touch_wallpaper_detail, parent, false);
    // Attaching is done by hand after inflation. This needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the return to the throw below, and id keeps the id that failed.
    // If glContainer and imgBack are both missing, for example, only glContainer is named, because
    // the search stops at the first miss.
    missingId: {
      id = com.wallpaper.sxbz.R.id.glContainer;
      FrameLayout containerFrame = rootView.findViewById(id);
      if (containerFrame == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imgDefaultView;
      ImageView defaultImage = rootView.findViewById(id);
      if (defaultImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lottieView;
      // Only checks that the view exists. It is found as a plain View because its concrete type
      // matters only to the nested binding.
      View lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }
      // Runs after the null check, so a missing included view is reported here under this id. It
      // is not left to the nested binding to report.
      LayoutMagicPreviewGuideBinding guideBinding = LayoutMagicPreviewGuideBinding.bind(lottieView);

      id = com.wallpaper.sxbz.R.id.rlGuideAnimContainer;
      RelativeLayout guideAnimContainer = rootView.findViewById(id);
      if (guideAnimContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCheckMore;
      TextView checkMoreText = rootView.findViewById(id);
      if (checkMoreText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      TextView setWallpaperText = rootView.findViewById(id);
      if (setWallpaperText == null) {
        break missingId;
      }

      // The rootView cast requires the layout's root to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown here.
      return new ActivityTouchWallpaperDetailBinding((ConstraintLayout) rootView, containerFrame,
          backImage, defaultImage, guideBinding, guideAnimContainer, checkMoreText,
          setWallpaperText);
    }
    // The exception message is a decoded prefix followed by the resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
