/*
 * Binds the empty_mine_set_wallpaper_history layout, an image view and a text view under a
 * ConstraintLayout root, and exposes them as imgEmpty and tvEmpty. inflate creates the view tree,
 * and bind resolves both children. If either is absent, bind throws a NullPointerException
 * carrying the missing id's resource name.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * <p>
 * 空布局
 */
public final class EmptyMineSetWallpaperHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final TextView tvEmpty;

  private EmptyMineSetWallpaperHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMineSetWallpaperHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMineSetWallpaperHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: the parent, when given, only supplies layout params until attachToParent
    // adds the root, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_mine_set_wallpaper_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMineSetWallpaperHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgEmpty is checked before tvEmpty, so if both are missing the message names imgEmpty.
      // Both ids resolve through this package's R.
      id = R.id.imgEmpty;
      ImageView imgEmpty = rootView.findViewById(R.id.imgEmpty);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(R.id.tvEmpty);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyMineSetWallpaperHistoryBinding((ConstraintLayout) rootView, imgEmpty, tvEmpty);
    }
    // Only reachable after a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
