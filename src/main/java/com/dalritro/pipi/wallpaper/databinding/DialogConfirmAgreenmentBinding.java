/*
 * Wraps the agreement confirmation dialog's views: a text view plus agree and cancel text views.
 * Callers obtain it through inflate, which funnels into bind, or through bind on an existing tree.
 * bind checks each id in order and throws with the resource name of the first missing one, so a
 * successful result always carries three non-null views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogConfirmAgreenmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  private DialogConfirmAgreenmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tvAgree, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAgreenmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAgreenmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's root, whatever the
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_agreenment, parent, false);
    if (attachToParent) {
      // When attaching is requested, the parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAgreenmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of the labeled block skips construction and leaves id on the failing lookup;
    // e.g. a layout lacking only tvCancel exits with id set to the tvCancel id.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAgree);
      if (tvAgree == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new DialogConfirmAgreenmentBinding((ConstraintLayout) rootView, tv1, tvAgree, tvCancel);
    }
    // Resources.NotFoundException is thrown instead if the id cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
