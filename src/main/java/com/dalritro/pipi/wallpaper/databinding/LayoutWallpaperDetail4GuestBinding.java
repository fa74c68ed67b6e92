/*
 * Binds the guest wallpaper detail layout to typed fields: a ConstraintLayout root with five
 * required children. inflate creates the tree and passes its root to bind. bind finds flRoot,
 * group, ivDetail, surfaceView and tvSetWallpaper in that order and hands them to the private
 * constructor. If one is missing, bind aborts with a NullPointerException naming its resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class LayoutWallpaperDetail4GuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view: changing its visibility applies
   * to the views it references. It is still found by id like the rest.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  private LayoutWallpaperDetail4GuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull Group group, @NonNull ImageView ivDetail,
      @NonNull StyledPlayerView surfaceView, @NonNull BoomTextView tvSetWallpaper) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.group = group;
    this.ivDetail = ivDetail;
    this.surfaceView = surfaceView;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4GuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, happens on the next
    // lines, and a null parent with a true flag throws.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4GuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4GuestBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The order of lookups decides which id is reported when several are missing: only the first
    // one found absent is named.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new LayoutWallpaperDetail4GuestBinding((ConstraintLayout) rootView, flRoot, group,
          ivDetail, surfaceView, tvSetWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is concatenated with the resource name. Throwing means no partial binding
    // is ever returned.
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
