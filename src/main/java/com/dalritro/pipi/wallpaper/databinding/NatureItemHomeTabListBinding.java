/*
 * Wraps the nature_item_home_tab_list layout, a CardView holding a like area, an ad container, a
 * tag RecyclerView, five images and two texts, so callers reach each child through a final field
 * instead of repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up every child by id in a fixed order, then either builds the binding through
 * the private constructor or throws an exception naming the first id it could not find. An
 * instance only holds view references and keeps no other state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class NatureItemHomeTabListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as the CardView that bind
   * cast it to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView homeTabListItemImage;

  @NonNull
  public final ConstraintLayout likeRoot;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final ImageView textLockImage;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView wallpaperNameText;

  @NonNull
  public final ImageView wallpaperTypeImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final ImageView image21;

  /**
   * The parameter order must match the argument order in bind's constructor call; rcvListTag
   * arrives ninth and is stored in tagList.
   */
  private NatureItemHomeTabListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout likeRoot, @NonNull FrameLayout adContainer,
      @NonNull ImageView image21, @NonNull ImageView homeTabListItemImage,
      @NonNull ImageView textLockImage, @NonNull ImageView wallpaperTypeImage,
      @NonNull ImageView wechatImage, @NonNull RecyclerView rcvListTag,
      @NonNull TextView likeCountText, @NonNull TextView wallpaperNameText) {
    this.rootView = rootView;
    this.likeRoot = likeRoot;
    this.adContainer = adContainer;
    this.image21 = image21;
    this.homeTabListItemImage = homeTabListItemImage;
    this.textLockImage = textLockImage;
    this.wallpaperTypeImage = wallpaperTypeImage;
    this.wechatImage = wechatImage;
    this.tagList = rcvListTag;
    this.likeCountText = likeCountText;
    this.wallpaperNameText = wallpaperNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes inflate return the
    // layout's own root rather than the parent, and a non-null parent still supplies layout
    // params; bind needs that root.
    View root = inflater.inflate(R.layout.nature_item_home_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureItemHomeTabListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // All ids come from com.wallpaper.sxbz.R except rcvListTag, which uses this package's R. The
      // lookups run in this order, and id always holds the one last tried.
      id = com.wallpaper.sxbz.R.id.clLikeRoot;
      ConstraintLayout likeRoot = (ConstraintLayout) rootView.findViewById(id);
      if (likeRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flHomeListItemAd;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView image21 = (ImageView) rootView.findViewById(id);
      if (image21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHomeTabListItem;
      ImageView homeTabListItemImage = (ImageView) rootView.findViewById(id);
      if (homeTabListItemImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTextLock;
      ImageView textLockImage = (ImageView) rootView.findViewById(id);
      if (textLockImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWallpaperType;
      ImageView wallpaperTypeImage = (ImageView) rootView.findViewById(id);
      if (wallpaperTypeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWechat;
      ImageView wechatImage = (ImageView) rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = R.id.rcvListTag;
      RecyclerView rcvListTag = (RecyclerView) rootView.findViewById(id);
      if (rcvListTag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLikeCount;
      TextView likeCountText = (TextView) rootView.findViewById(id);
      if (likeCountText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWallpaperName;
      TextView wallpaperNameText = (TextView) rootView.findViewById(id);
      if (wallpaperNameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new NatureItemHomeTabListBinding((CardView) rootView, likeRoot, adContainer, image21,
          homeTabListItemImage, textLockImage, wallpaperTypeImage, wechatImage, rcvListTag,
          likeCountText, wallpaperNameText);
    }
    // id still holds the id that failed, so the message names that view. For example, if only
    // imgTextLock is missing, the first five lookups succeed, id stays at imgTextLock, and
    // getResourceName returns its package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
