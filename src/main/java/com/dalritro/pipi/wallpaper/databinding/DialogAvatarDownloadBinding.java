/*
 * Gives typed access to the avatar download dialog's views: a download button, a card, the avatar
 * image and a close icon. inflate builds the layout's view tree and hands it to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each child by id in declaration order
 * and either returns an instance holding final references or throws an exception naming the first
 * child it could not find. Nothing changes after construction, so a single instance can be kept
 * for the dialog's lifetime.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class DialogAvatarDownloadBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout only after every child is found, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddWidgetButton btnDownload;

  @NonNull
  public final CardView cdAvatar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClose;

  private DialogAvatarDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton btnDownload, @NonNull CardView cdAvatar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.cdAvatar = cdAvatar;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // the parent; the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_avatar_download, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException at this call, so
      // the flag needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so after a break it holds the id of the missing view: if
    // btnDownload and cdAvatar are found but ivAvatar is not, control leaves the block with id
    // equal to the ivAvatar id.
    missingId: {
      id = com.wallpaper.sxbz.R.id.btnDownload;
      AddWidgetButton btnDownload = rootView.findViewById(com.wallpaper.sxbz.R.id.btnDownload);
      if (btnDownload == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cdAvatar;
      CardView cdAvatar = rootView.findViewById(com.wallpaper.sxbz.R.id.cdAvatar);
      if (cdAvatar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(com.wallpaper.sxbz.R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(com.wallpaper.sxbz.R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new DialogAvatarDownloadBinding((ConstraintLayout) rootView, btnDownload, cdAvatar,
          ivAvatar, ivClose);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know, and
    // that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
