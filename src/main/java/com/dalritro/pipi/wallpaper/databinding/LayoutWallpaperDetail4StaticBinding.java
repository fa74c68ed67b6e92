/*
 * Binds the static wallpaper detail layout to typed fields for eighteen child views under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind fetches each
 * child by id in declaration order and passes them all to the private constructor. At the first
 * missing child it stops and throws a NullPointerException named after that resource. Callers then
 * read the public final fields and attach or inspect the tree through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutWallpaperDetail4StaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView moveIntegralEntrance;

  /**
   * rcvDetailTag is only located here. Its adapter and layout manager must be set elsewhere before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView rcvDetailTag;

  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVipTag4Wallpaper;

  @NonNull
  public final TextView tvWallpaperType;

  /**
   * Nineteen references, root first, are stored unchanged. The parameter order must match the call
   * in bind: most share the type TextView or ImageView, so a swap would still compile.
   */
  private LayoutWallpaperDetail4StaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView ivCollect,
      @NonNull ImageView ivDetail, @NonNull ImageView ivDownload, @NonNull ImageView ivShare,
      @NonNull ImageView moveIntegralEntrance, @NonNull RecyclerView rcvDetailTag,
      @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor,
      @NonNull TextView tvCollect, @NonNull TextView tvDesc, @NonNull TextView tvDownload,
      @NonNull BoomTextView tvSetWallpaper, @NonNull TextView tvShare,
      @NonNull TextView tvVipTag4Wallpaper, @NonNull TextView tvWallpaperType) {
    this.rootView = rootView;
    this.clFloat = clFloat;
    this.flRoot = flRoot;
    this.imgAuthor = imgAuthor;
    this.ivCollect = ivCollect;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivShare = ivShare;
    this.moveIntegralEntrance = moveIntegralEntrance;
    this.rcvDetailTag = rcvDetailTag;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvShare = tvShare;
    this.tvVipTag4Wallpaper = tvVipTag4Wallpaper;
    this.tvWallpaperType = tvWallpaperType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself and uses parent only
    // for its layout params.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_static, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4StaticBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by its resource name.
    int id;
    // id is reassigned just before each search, so after a break it still holds the id that came
    // back null. For example, if tvShare is absent, fifteen lookups succeed, the sixteenth breaks,
    // and the message names tvShare.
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

      id = com.wallpaper.sxbz.R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.moveIntegralEntrance;
      ImageView moveIntegralEntrance = rootView.findViewById(id);
      if (moveIntegralEntrance == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvDetailTag;
      RecyclerView rcvDetailTag = rootView.findViewById(id);
      if (rcvDetailTag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Searched as tv_author even though the field is tvAuthor.
      id = com.wallpaper.sxbz.R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // This id and those for tvShare and tvWallpaperType are read from this package's R. The
      // other lookups use com.wallpaper.sxbz.R.
      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipTag4Wallpaper;
      TextView tvVipTag4Wallpaper = rootView.findViewById(id);
      if (tvVipTag4Wallpaper == null) {
        break missingId;
      }

      id = R.id.tvWallpaperType;
      TextView tvWallpaperType = rootView.findViewById(id);
      if (tvWallpaperType == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. A root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new LayoutWallpaperDetail4StaticBinding((ConstraintLayout) rootView, clFloat, flRoot,
          imgAuthor, ivCollect, ivDetail, ivDownload, ivShare, moveIntegralEntrance, rcvDetailTag,
          surfaceView, tvAuthor, tvCollect, tvDesc, tvDownload, tvSetWallpaper, tvShare,
          tvVipTag4Wallpaper, tvWallpaperType);
    }
    // Resolving the saved id gives the message a readable resource name. If these resources do not
    // know the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined to that name and thrown, so bind never returns a binding with a
    // null field.
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
