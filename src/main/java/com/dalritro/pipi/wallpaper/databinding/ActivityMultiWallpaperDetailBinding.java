/*
 * Binds the three views of activity_multi_wallpaper_detail (a back image, a StyledPlayerView and a
 * text view) to final fields. inflate builds the tree, and bind looks each view up by id in order
 * and passes them to the private constructor. If a view cannot be found, bind throws with the
 * resource name of the first missing one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMultiWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvAdd;

  private ActivityMultiWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull StyledPlayerView playerView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.playerView = playerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in the order imgBack, playerView, tvAdd. If imgBack is found but playerView is
    // not, id still holds playerView's id when the block is left, so that name is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(com.wallpaper.sxbz.R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(com.wallpaper.sxbz.R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAdd);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise this line throws a
      // ClassCastException.
      return new ActivityMultiWallpaperDetailBinding((ConstraintLayout) rootView, imgBack,
          playerView, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first view that was not found.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
