/*
 * Builds a typed holder for the activity_permission_for_charge layout, whose root must be a
 * ConstraintLayout. The inflate methods create the view tree and pass it to bind, which looks up
 * seventeen child views by id in a fixed order and stores them in public final fields that callers
 * read directly. The first view that cannot be found stops the search and ends in a
 * NullPointerException whose message carries that view's resource name. Most ids are read from the
 * com.wallpaper.sxbz R class and three from this package's R class.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityPermissionForChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, set once by the constructor with a value bind has already checked
   * for null, so callers can use it without null checks.
   */
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgOpenFloatOk;

  @NonNull
  public final ImageView imgOpenLockOk;

  @NonNull
  public final ImageView imgOpenPopOk;

  @NonNull
  public final RelativeLayout rlFloat;

  @NonNull
  public final RelativeLayout rlLockShow;

  @NonNull
  public final RelativeLayout rlPopByBackground;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvOpenFloatPermission;

  @NonNull
  public final TextView tvOpenLockShow;

  @NonNull
  public final TextView tvOpenPop;

  /**
   * Private so instances come only from bind, which passes views in the same order as the field
   * list.
   */
  private ActivityPermissionForChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgOpenFloatOk, @NonNull ImageView imgOpenLockOk,
      @NonNull ImageView imgOpenPopOk, @NonNull RelativeLayout rlFloat,
      @NonNull RelativeLayout rlLockShow, @NonNull RelativeLayout rlPopByBackground,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tvHintInfo,
      @NonNull TextView tvOpenFloatPermission, @NonNull TextView tvOpenLockShow,
      @NonNull TextView tvOpenPop) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgOpenFloatOk = imgOpenFloatOk;
    this.imgOpenLockOk = imgOpenLockOk;
    this.imgOpenPopOk = imgOpenPopOk;
    this.rlFloat = rlFloat;
    this.rlLockShow = rlLockShow;
    this.rlPopByBackground = rlPopByBackground;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvHintInfo = tvHintInfo;
    this.tvOpenFloatPermission = tvOpenFloatPermission;
    this.tvOpenLockShow = tvOpenLockShow;
    this.tvOpenPop = tvOpenPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionForChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params,
    // and the result is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionForChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView below does the
    // attaching, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_permission_for_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionForChargeBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the missing view. For
    // example, if imgBack and imgOpenFloatOk are found but imgOpenLockOk is not, the block exits
    // at that check and the remaining fourteen ids are never searched.
    missingId: {
      // findViewById checks the root itself and then its whole subtree, and its generic result is
      // cast by the assignment, so a view of another type under this id throws ClassCastException
      // rather than breaking.
      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgOpenFloatOk;
      ImageView imgOpenFloatOk = rootView.findViewById(id);
      if (imgOpenFloatOk == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgOpenLockOk;
      ImageView imgOpenLockOk = rootView.findViewById(id);
      if (imgOpenLockOk == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgOpenPopOk;
      ImageView imgOpenPopOk = rootView.findViewById(id);
      if (imgOpenPopOk == null) {
        break missingId;
      }

      // This lookup and the next two take their ids from this package's R class instead of
      // com.wallpaper.sxbz.
      id = R.id.rlFloat;
      RelativeLayout rlFloat = rootView.findViewById(id);
      if (rlFloat == null) {
        break missingId;
      }

      id = R.id.rlLockShow;
      RelativeLayout rlLockShow = rootView.findViewById(id);
      if (rlLockShow == null) {
        break missingId;
      }

      id = R.id.rlPopByBackground;
      RelativeLayout rlPopByBackground = rootView.findViewById(id);
      if (rlPopByBackground == null) {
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

      id = com.wallpaper.sxbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvOpenFloatPermission;
      TextView tvOpenFloatPermission = rootView.findViewById(id);
      if (tvOpenFloatPermission == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvOpenLockShow;
      TextView tvOpenLockShow = rootView.findViewById(id);
      if (tvOpenLockShow == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvOpenPop;
      TextView tvOpenPop = rootView.findViewById(id);
      if (tvOpenPop == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityPermissionForChargeBinding((ConstraintLayout) rootView, imgBack,
          imgOpenFloatOk, imgOpenLockOk, imgOpenPopOk, rlFloat, rlLockShow, rlPopByBackground, tv1,
          tv2, tv21, tv22, tv31, tv32, tvHintInfo, tvOpenFloatPermission, tvOpenLockShow,
          tvOpenPop);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry form so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("" ).concat(missingId));
  }
}
