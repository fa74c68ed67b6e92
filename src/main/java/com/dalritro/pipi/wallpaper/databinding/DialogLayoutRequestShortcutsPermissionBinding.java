/*
 * Binds the views of a dialog layout with a close image and four text views to typed final fields.
 * The inflate methods inflate the layout resource and pass its root to bind; bind can also be
 * called on a tree inflated elsewhere. bind looks up each child by id in a fixed order and either
 * returns a fully populated instance or throws a NullPointerException naming the first id it could
 * not find.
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

public final class DialogLayoutRequestShortcutsPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is a view found in
   * the same tree as rootView.
   */
  private DialogLayoutRequestShortcutsPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tvContext, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvContext = tvContext;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutRequestShortcutsPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutRequestShortcutsPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_layout_request_shortcuts_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutRequestShortcutsPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is reported in the exception below.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvContext;
      TextView tvContext = rootView.findViewById(com.wallpaper.sxbz.R.id.tvContext);
      if (tvContext == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(com.wallpaper.sxbz.R.id.tvLeft);
      if (tvLeft == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvRight;
      TextView tvRight = rootView.findViewById(com.wallpaper.sxbz.R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root means a tree whose root is not a ConstraintLayout throws
      // ClassCastException instead.
      return new DialogLayoutRequestShortcutsPermissionBinding((ConstraintLayout) rootView,
          imgClose, tvContext, tvLeft, tvRight, tvTitle);
    }
    // Reached only through a break, with id holding the first missing view: if imgClose is found
    // but tvContext is not, the message ends with tvContext's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
