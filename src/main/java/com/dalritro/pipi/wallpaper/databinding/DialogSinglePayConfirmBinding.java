/*
 * Gives typed access to the views of the single-pay confirmation dialog layout. inflate loads that
 * layout under a RelativeLayout root and passes it to bind. bind resolves nine child views in a
 * set order: two images, a LinearLayout, a nested RelativeLayout and five TextViews. It returns an
 * instance only when every one is found. A missing view stops the sequence, and the
 * NullPointerException it raises names that view's resource, so a renamed or deleted id in the
 * layout shows up on first bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogSinglePayConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPayIcon;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RelativeLayout rlPayType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgreementInfo;

  @NonNull
  public final TextView tvBtnStr;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvPrice;

  /**
   * The constructor is private: bind is the only way in, and it passes only views it has already
   * checked.
   */
  private DialogSinglePayConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgPayIcon, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout rlPayType, @NonNull TextView tv1, @NonNull TextView tvAgreementInfo,
      @NonNull TextView tvBtnStr, @NonNull TextView tvPayInfo, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPayIcon = imgPayIcon;
    this.llPay = llPay;
    this.rlPayType = rlPayType;
    this.tv1 = tv1;
    this.tvAgreementInfo = tvAgreementInfo;
    this.tvBtnStr = tvBtnStr;
    this.tvPayInfo = tvPayInfo;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is also the view whose type fixes the RelativeLayout return type, so callers can
    // use its layout methods without casting.
    return rootView;
  }

  @NonNull
  public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, for example to hand getRoot to a
    // dialog as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root itself only when asked. Because
    // bind runs after addView, the root is already in parent if bind then throws.
    View root = inflater.inflate(R.layout.dialog_single_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePayConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups go in field order, and any break carries the current id to the throw below. For
    // example, if imgClose, imgPayIcon and llPay exist but rlPayType does not, the message names
    // rlPayType and the five TextViews are not looked up.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayIcon;
      ImageView imgPayIcon = (ImageView) rootView.findViewById(id);
      if (imgPayIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llPay;
      LinearLayout llPay = (LinearLayout) rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      // The id is cast to RelativeLayout, so the layout must declare this view as a RelativeLayout
      // or a subclass of it.
      id = R.id.rlPayType;
      RelativeLayout rlPayType = (RelativeLayout) rootView.findViewById(id);
      if (rlPayType == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAgreementInfo;
      TextView tvAgreementInfo = (TextView) rootView.findViewById(id);
      if (tvAgreementInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBtnStr;
      TextView tvBtnStr = (TextView) rootView.findViewById(id);
      if (tvBtnStr == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPayInfo;
      TextView tvPayInfo = (TextView) rootView.findViewById(id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPrice;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Every local here has passed its null check, so the @NonNull fields of the new instance
      // hold.
      return new DialogSinglePayConfirmBinding((RelativeLayout) rootView, imgClose, imgPayIcon,
          llPay, rlPayType, tv1, tvAgreementInfo, tvBtnStr, tvPayInfo, tvPrice);
    }
    // getResourceName yields a name such as package:id/tvPrice for the failing id. Its text
    // follows the decoded prefix in the message.
    String missingId = StringDecoder.decode("")
            .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
