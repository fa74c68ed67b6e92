/*
 * Binds a dialog made of a close icon and an ExoPlayer StyledPlayerView. inflate builds the layout
 * and calls bind, which finds both views by id, throws naming the first one missing, and otherwise
 * returns the holder. Only view references are kept; no player is created or attached to the
 * player view here.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogCourseVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final StyledPlayerView playerView;

  private DialogCourseVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind then casts.
    View root = inflater.inflate(R.layout.dialog_course_video, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // imgClose is checked first, so if both views are absent the exception names imgClose.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(com.wallpaper.sxbz.R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      // Both references are non-null here; the holder does not configure the player view.
      return new DialogCourseVideoBinding((ConstraintLayout) rootView, imgClose, playerView);
    }
    // The missing view's resource name is appended to the decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
