/*
 * Inflates layout_permission_warning_dialog, or takes an existing ConstraintLayout root, and keeps
 * an image view and two text views as typed fields. bind looks them up by id in a fixed order and
 * either returns the filled binding or throws an exception whose message ends with the resource
 * name of the first id not found. Both inflate overloads delegate to bind.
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

public final class LayoutPermissionWarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Reached only from bind, so all three references are non-null.
   */
  private LayoutPermissionWarningDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionWarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionWarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so bind receives the inflated root; attachToParent true
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_permission_warning_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionWarningDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Field names differ from the ids: iconImage holds the view with id iv1 and titleText the view
    // with id tv1.
    missingId: {
      id = R.id.iv1;
      ImageView iconImage = rootView.findViewById(R.id.iv1);
      if (iconImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView titleText = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (titleText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMessage;
      TextView messageText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMessage);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, which only
      // happens after all three lookups pass.
      return new LayoutPermissionWarningDialogBinding((ConstraintLayout) rootView, iconImage,
          titleText, messageText);
    }
    // Only a break leads here, so id names the failed lookup; if iv1 is found but tv1 is not, the
    // message ends with tv1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
      .concat(missingId));
  }
}
