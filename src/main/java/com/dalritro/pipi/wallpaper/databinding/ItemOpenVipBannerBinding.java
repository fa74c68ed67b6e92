/*
 * Binds the item_open_vip_banner layout to a circular author photo and two text views. Both
 * inflate overloads inflate the layout and call bind. bind resolves the three children in order
 * and either returns a binding with every field set or throws on the first missing one. getRoot
 * returns the outer ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ItemOpenVipBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Assigned straight from findViewById's generic result, so the view with id imgAuthorPhoto must
   * be a CircleImageView or subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView authorPhoto;

  @NonNull
  public final TextView vipTitleText;

  @NonNull
  public final TextView authorName;

  private ItemOpenVipBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView authorPhoto, @NonNull TextView vipTitleText,
      @NonNull TextView authorName) {
    this.rootView = rootView;
    this.authorPhoto = authorPhoto;
    this.vipTitleText = vipTitleText;
    this.authorName = authorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored until the caller sets
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the parent-derived LayoutParams and
    // returns the item root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_open_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipBannerBinding bind(@NonNull View rootView) {
    // Looks up each child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks here with id left at that view's id. If imgAuthorPhoto and tv1
    // resolve but tvAuthorName does not, the exception names tvAuthorName.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgAuthorPhoto;
      CircleImageView authorPhoto = rootView.findViewById(id);
      if (authorPhoto == null) {
        break missingId;
      }

      // The id tv1 feeds the field vipTitleText; a rename of either side must be carried into this
      // line.
      id = com.wallpaper.sxbz.R.id.tv1;
      TextView vipTitleText = rootView.findViewById(id);
      if (vipTitleText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAuthorName;
      TextView authorName = rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      return new ItemOpenVipBannerBinding((ConstraintLayout) rootView, authorPhoto, vipTitleText,
          authorName);
    }
    // Converts the failing id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
