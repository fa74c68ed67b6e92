/*
 * Binds item_list_avatar_personalized, whose root is a FrameLayout, and exposes its card container
 * and avatar image as typed fields. inflate builds the view, optionally attaches it, and passes it
 * to bind. bind finds the card first, then the image, and aborts on the first id that is not
 * found. A returned binding therefore always has both children.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemListAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must really be a CardView. A differently typed view with this id fails with ClassCastException
   * at the assignment in bind.
   */
  @NonNull
  public final CardView cdAvatar;

  @NonNull
  public final ImageView ivAvatar;

  private ItemListAvatarPersonalizedBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cdAvatar, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.cdAvatar = cdAvatar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false here, and attaching is decided by the flag below. A true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_list_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup leaves id set to that view and jumps past the return to the exception
    // below.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cdAvatar;
      CardView cdAvatar = rootView.findViewById(id);
      if (cdAvatar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root is cast to FrameLayout, so this binding only accepts
      // a FrameLayout root.
      return new ItemListAvatarPersonalizedBinding((FrameLayout) rootView, cdAvatar, ivAvatar);
    }
    // The resource name of the unfound id, such as ":id/ivAvatar" when only the card exists, ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
