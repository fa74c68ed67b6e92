/*
 * Binds item_magic_head_list, exposing its head preview image and type label as typed ImageView
 * fields on a ConstraintLayout root. inflate always inflates without attaching, adds the root to
 * the parent only when asked, and then calls bind. bind validates both children in order. It
 * either returns a fully populated binding or throws, naming the first absent id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMagicHeadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView magicHeadPreviewImage;

  /**
   * The field and id are spelled magictypeLabel, and bind looks the view up under that exact id.
   */
  @NonNull
  public final ImageView magictypeLabel;

  private ItemMagicHeadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView magicHeadPreviewImage, @NonNull ImageView magictypeLabel) {
    this.rootView = rootView;
    this.magicHeadPreviewImage = magicHeadPreviewImage;
    this.magictypeLabel = magictypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicHeadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params. The root is attached solely by the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_magic_head_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicHeadListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The label is never looked up if the preview image is missing, since the first null breaks
    // out of the block.
    missingId: {
      id = com.wallpaper.sxbz.R.id.magicHeadPreviewImage;
      ImageView magicHeadPreviewImage = rootView.findViewById(id);
      if (magicHeadPreviewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.magictypeLabel;
      ImageView magictypeLabel = rootView.findViewById(id);
      if (magictypeLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a wrong root type
      // surfaces as ClassCastException.
      return new ItemMagicHeadListBinding((ConstraintLayout) rootView, magicHeadPreviewImage,
          magictypeLabel);
    }
    // Converts the id left by the failed lookup into its resource name, such as
    // ":id/magictypeLabel", to end the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
