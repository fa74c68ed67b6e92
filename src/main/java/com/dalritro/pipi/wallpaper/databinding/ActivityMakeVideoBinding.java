/*
 * Gives typed access to the make-video activity layout, whose only bound child is a
 * StyledPlayerView from the ExoPlayer UI library. inflate creates the layout and passes the root
 * to bind, which returns an object holding the player view or throws naming its id when it is
 * absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final StyledPlayerView makeVideoPlayer;

  private ActivityMakeVideoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull StyledPlayerView makeVideoPlayer) {
    this.rootLayout = rootLayout;
    this.makeVideoPlayer = makeVideoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached by addView below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_make_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means makeVideoPlayer was missing, so id holds its
    // id when the message is built.
    missingId: {
      id = com.wallpaper.sxbz.R.id.makeVideoPlayer;
      StyledPlayerView makeVideoPlayer = rootView.findViewById(id);
      if (makeVideoPlayer == null) {
        break missingId;
      }

      return new ActivityMakeVideoBinding((ConstraintLayout) rootView, makeVideoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
