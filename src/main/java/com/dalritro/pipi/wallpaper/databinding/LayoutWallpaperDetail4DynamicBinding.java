/*
 * Keeps typed references to the views of the layout_wallpaper_detail_4_dynamic layout, so callers
 * don't have to look them up themselves. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up 26 child views by id in field order and passes them, with the root,
 * to the private constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException that carries the resource name of the missing id. Once built, the binding
 * holds only these references and no other state.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;
import com.dalritro.pipi.wallpaper.lock.LockView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * bind is the only way to create an instance, so every public field is non-null once a binding
 * exists.
 */
public final class LayoutWallpaperDetail4DynamicBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. bind casts it to
   * ConstraintLayout, so a root of another type throws ClassCastException, but only after all the
   * child lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDecorate;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMulticlass;

  @NonNull
  public final ImageView ivTextLock;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final LockView lockView;

  @NonNull
  public final ImageView moveIntegralEntrance;

  @NonNull
  public final RecyclerView rcvDetailTag;

  @NonNull
  public final BoomTextView setWallpaper;

  @NonNull
  public final StyledPlayerView surfaceView;

  /**
   * Bound to the view with id tv_author, not to an id that matches the field name.
   */
  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDecorate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvMulticlass;

  @NonNull
  public final TextView tvTextLock;

  /**
   * Bound to the view with id tvVipTag4Wallpaper.
   */
  @NonNull
  public final TextView tvVipTag;

  @NonNull
  public final TextView tvWallpaperType;

  /**
   * Only stores the references. All lookups and null checks happen in bind, which is the only
   * caller.
   */
  private LayoutWallpaperDetail4DynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView ivCharge, @NonNull ImageView ivCollect,
      @NonNull ImageView ivDecorate, @NonNull ImageView ivDetail, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMulticlass, @NonNull ImageView ivTextLock,
      @NonNull LinearLayout llSetWallpaper, @NonNull LockView lockView,
      @NonNull ImageView moveIntegralEntrance, @NonNull RecyclerView rcvDetailTag,
      @NonNull BoomTextView setWallpaper, @NonNull StyledPlayerView surfaceView,
      @NonNull TextView tvAuthorName, @NonNull TextView tvCharge, @NonNull TextView tvCollect,
      @NonNull TextView tvDecorate, @NonNull TextView tvDesc, @NonNull TextView tvDownload,
      @NonNull TextView tvMulticlass, @NonNull TextView tvTextLock, @NonNull TextView tvVipTag,
      @NonNull TextView tvWallpaperType) {
    this.rootView = rootView;
    this.clFloat = clFloat;
    this.flRoot = flRoot;
    this.imgAuthor = imgAuthor;
    this.ivCharge = ivCharge;
    this.ivCollect = ivCollect;
    this.ivDecorate = ivDecorate;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivMulticlass = ivMulticlass;
    this.ivTextLock = ivTextLock;
    this.llSetWallpaper = llSetWallpaper;
    this.lockView = lockView;
    this.moveIntegralEntrance = moveIntegralEntrance;
    this.rcvDetailTag = rcvDetailTag;
    this.setWallpaper = setWallpaper;
    this.surfaceView = surfaceView;
    this.tvAuthorName = tvAuthorName;
    this.tvCharge = tvCharge;
    this.tvCollect = tvCollect;
    this.tvDecorate = tvDecorate;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvMulticlass = tvMulticlass;
    this.tvTextLock = tvTextLock;
    this.tvVipTag = tvVipTag;
    this.tvWallpaperType = tvWallpaperType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4DynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated from it. false is passed so
    // the inflater does not attach the root, which is then attached below only on request.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_dynamic, parent, false);
    // attachToParent set to true needs a non-null parent, because otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first view not found. Lookups run in field order, so if both clFloat and flRoot
   * were missing, the error would name clFloat.
   */
  @NonNull
  public static LayoutWallpaperDetail4DynamicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before calling findViewById. When a break leaves this labeled block,
    // id still holds the id of the view that was not found.
    missingId: {
      // Most ids come from com.wallpaper.sxbz.R, but llSetWallpaper, tvCharge, tvDecorate,
      // tvDownload, tvMulticlass, tvTextLock and tvWallpaperType use the imported R. When changing
      // an id, edit it in the class that the lookup names.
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

      id = com.wallpaper.sxbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivDecorate;
      ImageView ivDecorate = rootView.findViewById(id);
      if (ivDecorate == null) {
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

      id = com.wallpaper.sxbz.R.id.ivMulticlass;
      ImageView ivMulticlass = rootView.findViewById(id);
      if (ivMulticlass == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivTextLock;
      ImageView ivTextLock = rootView.findViewById(id);
      if (ivTextLock == null) {
        break missingId;
      }

      id = R.id.llSetWallpaper;
      LinearLayout llSetWallpaper = rootView.findViewById(id);
      if (llSetWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lockView;
      LockView lockView = rootView.findViewById(id);
      if (lockView == null) {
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

      id = com.wallpaper.sxbz.R.id.tv_author;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDecorate;
      TextView tvDecorate = rootView.findViewById(id);
      if (tvDecorate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvMulticlass;
      TextView tvMulticlass = rootView.findViewById(id);
      if (tvMulticlass == null) {
        break missingId;
      }

      id = R.id.tvTextLock;
      TextView tvTextLock = rootView.findViewById(id);
      if (tvTextLock == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipTag4Wallpaper;
      TextView tvVipTag = rootView.findViewById(id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = R.id.tvWallpaperType;
      TextView tvWallpaperType = rootView.findViewById(id);
      if (tvWallpaperType == null) {
        break missingId;
      }

      // Reached only when all 26 lookups have found a view.
      return new LayoutWallpaperDetail4DynamicBinding((ConstraintLayout) rootView, clFloat, flRoot,
          imgAuthor, ivCharge, ivCollect, ivDecorate, ivDetail, ivDownload, ivMulticlass,
          ivTextLock, llSetWallpaper, lockView, moveIntegralEntrance, rcvDetailTag, setWallpaper,
          surfaceView, tvAuthorName, tvCharge, tvCollect, tvDecorate, tvDesc, tvDownload,
          tvMulticlass, tvTextLock, tvVipTag, tvWallpaperType);
    }
    // Converts the failing id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
