/*
 * Binds the dynamic-nature wallpaper detail layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up ten child views by id and passes them, with the root,
 * to the private constructor. Every lookup must succeed: the first missing id stops the search and
 * raises a NullPointerException naming that id's resource. The resulting object only holds
 * references, so callers read the public final fields and use getRoot to place the tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutWallpaperDetail4DynamicNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgVipTag4Wallpaper;

  @NonNull
  public final BoomTextView ivDecorate;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final BoomTextView setWallpaper;

  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvDesc;

  /**
   * Only stores the references. bind has already checked every one for null, which is what the
   * NonNull markers rely on.
   */
  private LayoutWallpaperDetail4DynamicNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgVipTag4Wallpaper,
      @NonNull BoomTextView ivDecorate, @NonNull ImageView ivDetail,
      @NonNull BoomTextView setWallpaper, @NonNull StyledPlayerView surfaceView,
      @NonNull TextView tvAuthor, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.clFloat = clFloat;
    this.flRoot = flRoot;
    this.imgAuthor = imgAuthor;
    this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
    this.ivDecorate = ivDecorate;
    this.ivDetail = ivDetail;
    this.setWallpaper = setWallpaper;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params. It
    // still returns the inflated root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_dynamic_nature, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicNatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicNatureBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id, and later lookups never run. For example, if tv_author is absent, the first eight
    // lookups pass, the ninth breaks, and the error names tv_author.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgVipTag4Wallpaper;
      ImageView imgVipTag4Wallpaper = rootView.findViewById(id);
      if (imgVipTag4Wallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDecorate;
      BoomTextView ivDecorate = rootView.findViewById(id);
      if (ivDecorate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setWallpaper;
      BoomTextView setWallpaper = rootView.findViewById(id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The field is tvAuthor but the resource id searched is tv_author. Renaming one side without
      // the other makes bind throw.
      id = com.wallpaper.sxbz.R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutWallpaperDetail4DynamicNatureBinding((ConstraintLayout) rootView, clFloat,
          flRoot, imgAuthor, imgVipTag4Wallpaper, ivDecorate, ivDetail, setWallpaper, surfaceView,
          tvAuthor, tvDesc);
    }
    // getResourceName turns the saved id into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is thrown rather than returned, so bind never yields a partly filled binding.
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
