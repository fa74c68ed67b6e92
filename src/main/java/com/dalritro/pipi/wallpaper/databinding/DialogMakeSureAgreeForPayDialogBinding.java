/*
 * Binds a dialog layout's eight child views, a RelativeLayout, six TextViews and a plain View, to
 * typed final fields. inflate inflates the layout resource and passes the root to bind. bind looks
 * each child up by id in the order the fields are declared, stopping at the first one missing and
 * throwing a NullPointerException with that id's resource name. Only a complete lookup produces an
 * instance, so every field is non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogMakeSureAgreeForPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAuto;

  @NonNull
  public final TextView tvAgreeVip;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which passes the views in the same order as the
   * fields.
   */
  private DialogMakeSureAgreeForPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeAuto, @NonNull TextView tvAgreeVip,
      @NonNull TextView tvCancel, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlInfo = rlInfo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAgree = tvAgree;
    this.tvAgreeAuto = tvAgreeAuto;
    this.tvAgreeVip = tvAgreeVip;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflation never attaches, and the separate addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_make_sure_agree_for_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null ends the block with id set to that
      // view's id.
      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(R.id.rlInfo);
      if (rlInfo == null) {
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

      id = com.wallpaper.sxbz.R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAgree);
      if (tvAgree == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAgreeAuto;
      TextView tvAgreeAuto = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAgreeAuto);
      if (tvAgreeAuto == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAgreeVip;
      TextView tvAgreeVip = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAgreeVip);
      if (tvAgreeVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vLine;
      View vLine = rootView.findViewById(com.wallpaper.sxbz.R.id.vLine);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException replaces the missing-view report.
      return new DialogMakeSureAgreeForPayDialogBinding((ConstraintLayout) rootView, rlInfo, tv1,
          tv2, tvAgree, tvAgreeAuto, tvAgreeVip, tvCancel, vLine);
    }
    // Example: if the first seven views exist but vLine does not, id equals the vLine id and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
