/*
 * Gives typed access to the views of the share dialog layout, so callers skip their own lookups.
 * Both inflate overloads load the layout and pass the root to bind. bind finds five child views by
 * id and wraps them, with the ConstraintLayout root, in an instance whose fields never change. The
 * lookups run in a fixed order and stop at the first view that is absent, which bind reports by
 * throwing NullPointerException.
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

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShareWxChat;

  @NonNull
  public final ImageView imgShareWxFriends;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgShareWxChat,
      @NonNull ImageView imgShareWxFriends, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.imgShareWxChat = imgShareWxChat;
    this.imgShareWxFriends = imgShareWxFriends;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. When attachToParent is true it is added by hand
    // below, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, and id still holds the id that failed. For
    // example, if both images are found but tv1 is not, the message names tv1's resource.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgShareWxChat;
      ImageView imgShareWxChat = (ImageView) rootView.findViewById(id);
      if (imgShareWxChat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgShareWxFriends;
      ImageView imgShareWxFriends = (ImageView) rootView.findViewById(id);
      if (imgShareWxFriends == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogShareBinding((ConstraintLayout) rootView, imgShareWxChat, imgShareWxFriends,
          tv1, tv2, tvCancel);
    }
    String missingId = StringDecoder.decode("")
            .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
