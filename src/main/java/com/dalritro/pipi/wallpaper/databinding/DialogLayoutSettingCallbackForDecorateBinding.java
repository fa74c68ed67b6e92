/*
 * Binds the views of a card-rooted dialog layout, two images and four text views, to typed final
 * fields. inflate inflates the layout resource and passes its root to bind. bind casts that root
 * to CardView, finds each child by id in a fixed order, and either returns a full instance or
 * throws naming the first id not found. The root is exposed twice, through getRoot() and through
 * the cardView field.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogLayoutSettingCallbackForDecorateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind stores the cast root here rather than looking up a child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSure;

  private DialogLayoutSettingCallbackForDecorateBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView img1, @NonNull ImageView imgSettingClose,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img1 = img1;
    this.imgSettingClose = imgSettingClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout_setting_callback_for_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is reported in the exception below.
    int id;
    missingId: {
      // The root itself is the card, so a root of any other type throws ClassCastException before
      // any lookup runs.
      CardView cardView = (CardView) rootView;

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSettingClose;
      ImageView imgSettingClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgSettingClose);
      if (imgSettingClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv3);
      if (tv3 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSure;
      TextView tvSure = rootView.findViewById(com.wallpaper.sxbz.R.id.tvSure);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogLayoutSettingCallbackForDecorateBinding((CardView) rootView, cardView, img1,
          imgSettingClose, tv1, tv2, tv3, tvSure);
    }
    // id still holds the last id assigned before the break, so with img1 and imgSettingClose
    // present but tv1 missing, the message reports tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
