/*
 * Binds the dialog_permission_for_text_lock layout to typed references for ten child views. Both
 * inflate overloads end in bind, and bind can also be called on a root that was inflated
 * elsewhere. bind checks each view in field order and throws on the first missing id, so a
 * finished binding never holds a null view. The fields are final and set once.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogPermissionForTextLockBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAdPermission;

  @NonNull
  public final TextView tvFloatPermission;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private DialogPermissionForTextLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ImageView imgClose,
      @NonNull TextView tv1, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv31,
      @NonNull TextView tv32, @NonNull TextView tvAdPermission, @NonNull TextView tvFloatPermission) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAdPermission = tvAdPermission;
    this.tvFloatPermission = tvFloatPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no parent-based
   * layout parameters.
   */
  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done separately,
    // so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.dialog_permission_for_text_lock, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name the view that was missing.
    int id;
    // Any break jumps past the return to the exception below. Only a run with no nulls builds a
    // binding.
    missingId: {
      // If several views are absent, only the first in this order is reported. For example, with
      // tv1 and tvFloatPermission both missing, the message names tv1.
      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(com.wallpaper.sxbz.R.id.cl1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(R.id.cl2);
      if (cl2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv21);
      if (tv21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv22);
      if (tv22 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv31);
      if (tv31 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv32;
      TextView tv32 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv32);
      if (tv32 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAdPermission;
      TextView tvAdPermission = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAdPermission);
      if (tvAdPermission == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvFloatPermission;
      TextView tvFloatPermission = rootView.findViewById(com.wallpaper.sxbz.R.id.tvFloatPermission);
      if (tvFloatPermission == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Anything else
      // throws ClassCastException.
      return new DialogPermissionForTextLockBinding((ConstraintLayout) rootView, cl1, cl2, imgClose,
          tv1, tv21, tv22, tv31, tv32, tvAdPermission, tvFloatPermission);
    }
    // Turns the failed id into its full resource name and appends it to the decoded message, then
    // throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
