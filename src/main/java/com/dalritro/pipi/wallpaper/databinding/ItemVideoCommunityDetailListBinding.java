/*
 * Binds the item_video_community_detail_list layout, which stacks a cover image, a
 * StyledPlayerView, a plain cover view and three included layouts. inflate creates the tree and
 * bind resolves the children in a fixed order. For each include, bind finds the include's root by
 * id and passes it to that include's own binding class, so the nested views are checked at that
 * point in the sequence. The first missing view at this level triggers a NullPointerException with
 * its resource name, and the instance is built only when all of them succeed.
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

public final class ItemVideoCommunityDetailListBinding implements ViewBinding {
  /**
   * Stored after bind casts the passed view to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCover;

  /**
   * A nested binding for an included layout rather than a single view, so its own child fields are
   * reached through it.
   */
  @NonNull
  public final IncludeVideoCommunityEntryStyle1Binding includeStyle1;

  @NonNull
  public final IncludeVideoCommunityEntryStyle2Binding includeStyle2;

  @NonNull
  public final IncludeVideoCommunityEntryStyle3Binding includeStyle3;

  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final View vCover;

  private ItemVideoCommunityDetailListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCover, @NonNull IncludeVideoCommunityEntryStyle1Binding includeStyle1,
      @NonNull IncludeVideoCommunityEntryStyle2Binding includeStyle2,
      @NonNull IncludeVideoCommunityEntryStyle3Binding includeStyle3,
      @NonNull StyledPlayerView surfaceView, @NonNull View vCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.includeStyle1 = includeStyle1;
    this.includeStyle2 = includeStyle2;
    this.includeStyle3 = includeStyle3;
    this.surfaceView = surfaceView;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching happens through addView when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_community_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCommunityDetailListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the first view at
    // this level that was not found.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.includeStyle1;
      View includeStyle1 = rootView.findViewById(id);
      if (includeStyle1 == null) {
        break missingId;
      }
      // The nested bind runs its own lookups at once and, if a view inside the include is absent,
      // throws its own exception before includeStyle2 is ever checked.
      IncludeVideoCommunityEntryStyle1Binding binding_includeStyle1 = IncludeVideoCommunityEntryStyle1Binding.bind(includeStyle1);

      id = com.wallpaper.sxbz.R.id.includeStyle2;
      View includeStyle2 = rootView.findViewById(id);
      if (includeStyle2 == null) {
        break missingId;
      }
      IncludeVideoCommunityEntryStyle2Binding binding_includeStyle2 = IncludeVideoCommunityEntryStyle2Binding.bind(includeStyle2);

      id = com.wallpaper.sxbz.R.id.includeStyle3;
      View includeStyle3 = rootView.findViewById(id);
      if (includeStyle3 == null) {
        break missingId;
      }
      IncludeVideoCommunityEntryStyle3Binding binding_includeStyle3 = IncludeVideoCommunityEntryStyle3Binding.bind(includeStyle3);

      // ExoPlayer's StyledPlayerView is declared here, so the view at this id must be of that type
      // or the assignment fails with ClassCastException.
      id = com.wallpaper.sxbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Plain View type, so any view class is accepted at this id.
      id = com.wallpaper.sxbz.R.id.vCover;
      View vCover = rootView.findViewById(id);
      if (vCover == null) {
        break missingId;
      }

      return new ItemVideoCommunityDetailListBinding((ConstraintLayout) rootView, imgCover,
          binding_includeStyle1, binding_includeStyle2, binding_includeStyle3, surfaceView, vCover);
    }
    // The exception names only views looked up directly here; failures inside the included layouts
    // are reported by their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
