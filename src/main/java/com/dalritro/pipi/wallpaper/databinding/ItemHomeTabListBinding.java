/*
 * Binds a home tab list card: a CardView root with eleven children, including a ConstraintLayout,
 * a FrameLayout, six ImageViews, a RecyclerView and two TextViews, each kept as a final field. The
 * inflate overloads inflate item_home_tab_list, optionally add it to a parent by hand, and pass it
 * to bind. bind looks up each child in declaration order and breaks to a single error path at the
 * first null. That path throws with the resource name of the failed id. A holder is therefore
 * built only when all eleven lookups succeed, and it adds no listeners, adapters or data of its
 * own.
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

public final class ItemHomeTabListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clLikeRoot;

  @NonNull
  public final FrameLayout flHomeListItemAd;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView imgHomeTabListItem;

  @NonNull
  public final ImageView imgTextLock;

  @NonNull
  public final ImageView imgWallpaperType;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView natureImgWallpaperType;

  /**
   * Only the RecyclerView instance is stored here; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvListTag;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvWallpaperName;

  /**
   * The argument order must match the order bind passes the found views in.
   */
  private ItemHomeTabListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clLikeRoot, @NonNull FrameLayout flHomeListItemAd,
      @NonNull ImageView img21, @NonNull ImageView imgHomeTabListItem,
      @NonNull ImageView imgTextLock, @NonNull ImageView imgWallpaperType,
      @NonNull ImageView imgWechat, @NonNull ImageView natureImgWallpaperType,
      @NonNull RecyclerView rcvListTag, @NonNull TextView tvLikeCount,
      @NonNull TextView tvWallpaperName) {
    this.rootView = rootView;
    this.clLikeRoot = clLikeRoot;
    this.flHomeListItemAd = flHomeListItemAd;
    this.img21 = img21;
    this.imgHomeTabListItem = imgHomeTabListItem;
    this.imgTextLock = imgTextLock;
    this.imgWallpaperType = imgWallpaperType;
    this.imgWechat = imgWechat;
    this.natureImgWallpaperType = natureImgWallpaperType;
    this.rcvListTag = rcvListTag;
    this.tvLikeCount = tvLikeCount;
    this.tvWallpaperName = tvWallpaperName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means the returned binding's root is the card, never
    // the parent.
    View root = inflater.inflate(R.layout.item_home_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups share one id variable, which is overwritten before each search. After a
    // break, it identifies exactly the child that failed. For example, if imgWechat is missing,
    // the first six lookups have succeeded, id equals imgWechat's id, and the remaining four are
    // never tried.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clLikeRoot;
      // Each cast needs the view with that id to be of the declared type; a view of another type
      // throws a ClassCastException, not the missing-id exception.
      ConstraintLayout clLikeRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clLikeRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flHomeListItemAd;
      FrameLayout flHomeListItemAd = (FrameLayout) rootView.findViewById(id);
      if (flHomeListItemAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = (ImageView) rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHomeTabListItem;
      ImageView imgHomeTabListItem = (ImageView) rootView.findViewById(id);
      if (imgHomeTabListItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTextLock;
      ImageView imgTextLock = (ImageView) rootView.findViewById(id);
      if (imgTextLock == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWallpaperType;
      ImageView imgWallpaperType = (ImageView) rootView.findViewById(id);
      if (imgWallpaperType == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWechat;
      ImageView imgWechat = (ImageView) rootView.findViewById(id);
      if (imgWechat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.natureImgWallpaperType;
      ImageView natureImgWallpaperType = (ImageView) rootView.findViewById(id);
      if (natureImgWallpaperType == null) {
        break missingId;
      }

      // This id comes from com.dalritro.pipi.wallpaper.R, and the others in this method come from
      // com.wallpaper.sxbz.R; each must match the int id used in the inflated layout.
      id = R.id.rcvListTag;
      RecyclerView rcvListTag = (RecyclerView) rootView.findViewById(id);
      if (rcvListTag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLikeCount;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWallpaperName;
      TextView tvWallpaperName = (TextView) rootView.findViewById(id);
      if (tvWallpaperName == null) {
        break missingId;
      }

      // The root cast requires the given view to be a CardView, whether it came from inflate or
      // from a caller of bind.
      return new ItemHomeTabListBinding((CardView) rootView, clLikeRoot, flHomeListItemAd, img21,
          imgHomeTabListItem, imgTextLock, imgWallpaperType, imgWechat, natureImgWallpaperType,
          rcvListTag, tvLikeCount, tvWallpaperName);
    }
    // Only the first missing child is reported, so fixing one id can expose the next missing one
    // on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
