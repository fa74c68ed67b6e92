/*
 * Inflates layout_permission_dialog, or takes an existing RelativeLayout root, and keeps four of
 * its text views as typed fields. bind looks up tvCancel, tvMessage, tvSet and tvTitle in that
 * order and stops at the first one missing, throwing an exception whose message ends with that
 * id's resource name. Both inflate overloads go through bind, so each instance holds four non-null
 * text views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is through bind, after all four lookups have
   * succeeded.
   */
  private LayoutPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView messageText, @NonNull TextView confirmText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; attaching happens below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView cancelText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCancel);
      if (cancelText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMessage;
      TextView messageText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMessage);
      if (messageText == null) {
        break missingId;
      }

      // The field confirmText holds the view whose id is tvSet.
      id = com.wallpaper.sxbz.R.id.tvSet;
      TextView confirmText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvSet);
      if (confirmText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException, but only
      // after all four views were found.
      return new LayoutPermissionDialogBinding((RelativeLayout) rootView, cancelText, messageText,
          confirmText, titleText);
    }
    // For example, a layout without tvTitle reaches here with id set to tvTitle, since the three
    // earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
      .concat(missingId));
  }
}
