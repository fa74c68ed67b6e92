/*
 * Wraps the header_wallpaper_list_for_hot_list layout, whose only required child is a
 * RecyclerView. The two inflate overloads build the tree and delegate to bind. bind either returns
 * a holder with the root and that list, or throws naming the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class HeaderWallpaperListForHotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hotListView;

  /**
   * Private, so instances come only from bind after the lookup has succeeded.
   */
  private HeaderWallpaperListForHotListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hotListView) {
    this.rootView = rootView;
    this.hotListView = hotListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the root is added to it here only
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static HeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_wallpaper_list_for_hot_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the cast below to succeed.
   */
  @NonNull
  public static HeaderWallpaperListForHotListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view that is missing.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.rcvListHot;
      RecyclerView hotListView = rootView.findViewById(id);
      if (hotListView == null) {
        break missingId;
      }

      // Reached only when the list view was found under the root.
      return new HeaderWallpaperListForHotListBinding((ConstraintLayout) rootView, hotListView);
    }
    // The resource name of rcvListHot becomes the tail of the exception message, after the
    // StringDecoder.decode result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
