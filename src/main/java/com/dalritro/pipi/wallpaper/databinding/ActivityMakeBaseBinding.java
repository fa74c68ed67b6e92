/*
 * Binds the base layout for the wallpaper-making screens: a close icon, an included progress
 * layout and a set-wallpaper text view. Inflation goes through bind, which finds the three views
 * by id in order and wraps the included layout in its own binding. A missing view stops the lookup
 * and raises a NullPointerException naming that view's resource.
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

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class ActivityMakeBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Nested binding for the included progress layout, not the raw include view.
   */
  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  private ActivityMakeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LayoutProgressBar2Binding loadingView, @NonNull BoomTextView tvSetWallpaper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; a non-null parent only supplies layout params unless
    // attachToParent adds the root below.
    View root = inflater.inflate(R.layout.activity_make_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The ids are checked in field order, so with two views missing the error names the earlier
    // one, here the close icon before the text view.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // The progress layout's own binding checks its views before tvSetWallpaper is searched.
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMakeBaseBinding((ConstraintLayout) rootView, ivClose, binding_loadingView,
          tvSetWallpaper);
    }
    // Reached only through a break, with id still holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
							.concat(missingId));
  }
}
