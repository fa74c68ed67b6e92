/*
 * Binds the call-setting dialog layout: a RelativeLayout root with nineteen required children,
 * made up of containers, image views, a circular author image and text views. inflate builds the
 * tree from the layout resource and hands it to bind. bind looks up every child in a fixed order,
 * stops at the first absent one, and otherwise builds the instance through the private
 * constructor. The fields are final, so each binding keeps the same view objects that were found
 * when bind ran.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutDialogSettingCallbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMulti;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flCloseVoice;

  @NonNull
  public final FrameLayout flOpenVoice;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img22;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final ConstraintLayout llSetCallVoiceSwitch;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSetCallSure;

  @NonNull
  public final TextView tvSetMulticlass;

  @NonNull
  public final TextView tvVoiceHint;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private LayoutDialogSettingCallbackBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMulti, @NonNull CardView cvRoot, @NonNull FrameLayout fl1,
      @NonNull FrameLayout flAd, @NonNull FrameLayout flCloseVoice, @NonNull FrameLayout flOpenVoice,
      @NonNull ImageView img21, @NonNull ImageView img22, @NonNull CircleImageView imgAuthor,
      @NonNull ImageView imgSettingClose, @NonNull ConstraintLayout llSetCallVoiceSwitch,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tvHint, @NonNull TextView tvSetCallSure,
      @NonNull TextView tvSetMulticlass, @NonNull TextView tvVoiceHint) {
    this.rootView = rootView;
    this.clMulti = clMulti;
    this.cvRoot = cvRoot;
    this.fl1 = fl1;
    this.flAd = flAd;
    this.flCloseVoice = flCloseVoice;
    this.flOpenVoice = flOpenVoice;
    this.img21 = img21;
    this.img22 = img22;
    this.imgAuthor = imgAuthor;
    this.imgSettingClose = imgSettingClose;
    this.llSetCallVoiceSwitch = llSetCallVoiceSwitch;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvHint = tvHint;
    this.tvSetCallSure = tvSetCallSure;
    this.tvSetMulticlass = tvSetMulticlass;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogSettingCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogSettingCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the view afterwards means bind always receives the
    // layout's own root rather than the parent, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.layout_dialog_setting_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogSettingCallbackBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, and a missing view leaves the block at once, so views after it
      // are never searched and the error names only the first gap.
      id = com.wallpaper.sxbz.R.id.clMulti;
      ConstraintLayout clMulti = rootView.findViewById(id);
      if (clMulti == null) {
        break missingId;
      }

      // cvRoot and fl1 take their ids from the imported R class, while the other lookups here use
      // com.wallpaper.sxbz.R; whichever class supplies an id, it must match a view inside the
      // inflated layout.
      id = R.id.cvRoot;
      CardView cvRoot = rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flCloseVoice;
      FrameLayout flCloseVoice = rootView.findViewById(id);
      if (flCloseVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flOpenVoice;
      FrameLayout flOpenVoice = rootView.findViewById(id);
      if (flOpenVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img22;
      ImageView img22 = rootView.findViewById(id);
      if (img22 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAuthor;
      // findViewById's generic return is cast to CircleImageView on assignment, so a layout that
      // declares a different widget class under this id throws ClassCastException here instead of
      // breaking out.
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSettingClose;
      ImageView imgSettingClose = rootView.findViewById(id);
      if (imgSettingClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llSetCallVoiceSwitch;
      ConstraintLayout llSetCallVoiceSwitch = rootView.findViewById(id);
      if (llSetCallVoiceSwitch == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetCallSure;
      TextView tvSetCallSure = rootView.findViewById(id);
      if (tvSetCallSure == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetMulticlass;
      TextView tvSetMulticlass = rootView.findViewById(id);
      if (tvSetMulticlass == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVoiceHint;
      TextView tvVoiceHint = rootView.findViewById(id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameter order exactly; several
      // neighbouring parameters share a type, such as four FrameLayouts and eight TextViews, so a
      // swap would still compile but bind the wrong views.
      return new LayoutDialogSettingCallbackBinding((RelativeLayout) rootView, clMulti, cvRoot, fl1,
          flAd, flCloseVoice, flOpenVoice, img21, img22, imgAuthor, imgSettingClose,
          llSetCallVoiceSwitch, tv1, tv2, tv21, tv22, tvHint, tvSetCallSure, tvSetMulticlass,
          tvVoiceHint);
    }
    // id holds the last lookup attempted; for example, if tv21 is absent, the message ends with
    // that id's full resource name in package:id/tv21 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
