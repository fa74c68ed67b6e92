/*
 * Binds a dialog layout with a close image and four text views, rooted at a RelativeLayout, to
 * typed final fields. inflate inflates the layout resource and hands its root to bind. bind finds
 * each child by id in a fixed order and either builds the instance or throws a
 * NullPointerException with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogMakeSureUseMulticlassWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  /**
   * Reached only from bind once all five lookups have returned non-null views.
   */
  private DialogMakeSureUseMulticlassWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tvApply, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching happens below only when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_make_sure_use_multiclass_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is reported in the exception below.
    int id;
    // Each step records the id before looking it up, so a break always leaves id naming the view
    // just missed.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(R.id.tv0);
      if (tv0 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvApply;
      TextView tvApply = rootView.findViewById(com.wallpaper.sxbz.R.id.tvApply);
      if (tvApply == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting the root means a tree not rooted at a RelativeLayout throws ClassCastException
      // rather than the missing-view exception.
      return new DialogMakeSureUseMulticlassWallpaperBinding((RelativeLayout) rootView, imgClose,
          tv0, tv1, tvApply, tvCancel);
    }
    // For example, with imgClose, tv0 and tv1 present but tvApply missing, the message ends with
    // tvApply's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
