/*
 * Binds the item_theme_list layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up seven child views by id and returns an instance that holds them
 * together with the root. The lookups run in a fixed order inside one labelled block, and the
 * first absent view sends control to a throw that names it. So an instance exists only when every
 * child was found, and its final fields stay tied to that one tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemThemeListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCover;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseInfo;

  @NonNull
  public final ImageView vipLogo;

  /**
   * Private, so bind is the only way an instance gets built, and only after every lookup
   * succeeded.
   */
  private ItemThemeListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdCover,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgCover, @NonNull TextView tvAuthor,
      @NonNull TextView tvName, @NonNull TextView tvUseInfo, @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.imgAuthor = imgAuthor;
    this.imgCover = imgCover;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvUseInfo = tvUseInfo;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams; attaching is
    // done by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id keeps the value of the last lookup tried, so a break reports exactly that view; for
    // example, if cdCover is found but imgAuthor is not, id still holds the imgAuthor id when
    // control reaches the throw.
    missingId: {
      id = R.id.cdCover;
      CardView cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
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

      id = com.wallpaper.sxbz.R.id.vipLogo;
      ImageView vipLogo = rootView.findViewById(id);
      if (vipLogo == null) {
        break missingId;
      }

      return new ItemThemeListBinding((ConstraintLayout) rootView, cdCover, imgAuthor, imgCover,
          tvAuthor, tvName, tvUseInfo, vipLogo);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, and the
    // exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
