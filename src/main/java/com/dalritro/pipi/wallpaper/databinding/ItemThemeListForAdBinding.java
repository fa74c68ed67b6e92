/*
 * Binds the item_theme_list_for_ad layout, which holds an ad container frame and a background
 * image alongside the theme cover, author and text views. inflate creates the tree and delegates
 * to bind, which resolves eight children in a fixed order. Each lookup overwrites a shared id
 * variable before it runs. A null result breaks out of the labelled block to a
 * NullPointerException carrying that id's resource name, and only when all eight are present does
 * the private constructor run.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ItemThemeListForAdBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element must be that
   * class or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCover;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseInfo;

  private ItemThemeListForAdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdCover,
      @NonNull FrameLayout flAd, @NonNull CircleImageView imgAuthor, @NonNull ImageView imgBg,
      @NonNull ImageView imgCover, @NonNull TextView tvAuthor, @NonNull TextView tvName,
      @NonNull TextView tvUseInfo) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.flAd = flAd;
    this.imgAuthor = imgAuthor;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvUseInfo = tvUseInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that LayoutParams come from it, but the view is attached, if at all,
    // by the explicit addView below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_list_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListForAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findViewById searches the root and its descendants; the order of the checks decides which id
    // is reported when several views are absent, since the first miss ends the block.
    missingId: {
      id = R.id.cdCover;
      CardView cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      // flAd is a FrameLayout, so the view at this id must be a FrameLayout or a subclass,
      // otherwise the assignment fails with ClassCastException.
      id = com.wallpaper.sxbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvUseInfo;
      TextView tvUseInfo = rootView.findViewById(id);
      if (tvUseInfo == null) {
        break missingId;
      }

      return new ItemThemeListForAdBinding((ConstraintLayout) rootView, cdCover, flAd, imgAuthor,
          imgBg, imgCover, tvAuthor, tvName, tvUseInfo);
    }
    // Reached only through a break, when id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
