/*
 * Binds the views of the avatar-download success dialog: an image, a close icon and two text
 * views. Both inflate overloads end in bind, which finds each child by id, stops at the first
 * absent one and throws with its resource name, or otherwise returns an instance whose references
 * never change. The layout root must be a ConstraintLayout for the final cast to succeed.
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

public final class DialogAvatarDownloadSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id iv, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogAvatarDownloadSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarDownloadSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; because attachToRoot is false the inflated
    // root itself comes back, not the parent.
    View root = inflater.inflate(R.layout.dialog_avatar_download_success, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned root equal to the layout's top view in both cases; a
      // null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarDownloadSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The order of the checks fixes which view is reported when several are missing: with both
    // tvConfirm and tvTitle absent, only tvConfirm is named.
    missingId: {
      id = R.id.iv;
      ImageView image = rootView.findViewById(R.id.iv);
      if (image == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(com.wallpaper.sxbz.R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(com.wallpaper.sxbz.R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // All four views exist at this point; the cast is the last step that can fail.
      return new DialogAvatarDownloadSuccessBinding((ConstraintLayout) rootView, image, ivClose,
          tvConfirm, tvTitle);
    }
    // The exception message is the decoded prefix followed by the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
