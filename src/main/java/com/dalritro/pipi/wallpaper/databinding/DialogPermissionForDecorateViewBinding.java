/*
 * Binds the dialog_permission_for_decorate_view layout to typed view references. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up fourteen child views by id, stops at the
 * first one it cannot find and reports that view by resource name, so a finished binding never
 * holds a null view. Every field is final and set once in the private constructor, and getRoot
 * returns the layout's root.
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

public final class DialogPermissionForDecorateViewBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and handed out through getRoot, which returns it typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccessible;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAccessible;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvFloat;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null before calling it.
   */
  private DialogPermissionForDecorateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccessible, @NonNull ConstraintLayout clFloat,
      @NonNull ImageView close, @NonNull ImageView img21, @NonNull ImageView img31,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvAccessible, @NonNull TextView tvCourse, @NonNull TextView tvFloat) {
    this.rootView = rootView;
    this.clAccessible = clAccessible;
    this.clFloat = clFloat;
    this.close = close;
    this.img21 = img21;
    this.img31 = img31;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvCourse = tvCourse;
    this.tvFloat = tvFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout parameters built from a
   * parent.
   */
  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters from it.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_permission_for_decorate_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // A break leaves this labelled block before its return and falls through to the error path
    // below. Reaching the return means all fourteen lookups succeeded.
    missingId: {
      // Lookups run in field order and stop at the first null. If both close and tvFloat are
      // missing, only close is reported.
      id = com.wallpaper.sxbz.R.id.clAccessible;
      ConstraintLayout clAccessible = rootView.findViewById(com.wallpaper.sxbz.R.id.clAccessible);
      if (clAccessible == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(com.wallpaper.sxbz.R.id.clFloat);
      if (clFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(com.wallpaper.sxbz.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = rootView.findViewById(com.wallpaper.sxbz.R.id.img21);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img31;
      ImageView img31 = rootView.findViewById(com.wallpaper.sxbz.R.id.img31);
      if (img31 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv11);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = rootView.findViewById(R.id.tv12);
      if (tv12 == null) {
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

      id = com.wallpaper.sxbz.R.id.tvAccessible;
      TextView tvAccessible = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAccessible);
      if (tvAccessible == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCourse);
      if (tvCourse == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(com.wallpaper.sxbz.R.id.tvFloat);
      if (tvFloat == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new DialogPermissionForDecorateViewBinding((ConstraintLayout) rootView, clAccessible,
          clFloat, close, img21, img31, tv11, tv12, tv21, tv22, tv31, tv32, tvAccessible, tvCourse,
          tvFloat);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/tvCourse. That name is appended to the decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws here and never returns null, which keeps the @NonNull contract on bind.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
