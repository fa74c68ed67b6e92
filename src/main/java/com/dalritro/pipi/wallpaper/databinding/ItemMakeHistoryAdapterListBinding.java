/*
 * Binds the item_make_history_adapter_list layout and holds its preview image and type label
 * image, so a list item can set them without searching the tree again. inflate builds the view and
 * then calls bind, which checks both children before constructing the binding. A returned instance
 * therefore never has a null field.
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

public final class ItemMakeHistoryAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makeHistoryPreviewImage;

  @NonNull
  public final ImageView makeHistoryTypeLabel;

  private ItemMakeHistoryAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeHistoryPreviewImage, @NonNull ImageView makeHistoryTypeLabel) {
    this.rootView = rootView;
    this.makeHistoryPreviewImage = makeHistoryPreviewImage;
    this.makeHistoryTypeLabel = makeHistoryTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.item_make_history_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // makeHistoryPreviewImage is checked first, then makeHistoryTypeLabel. Whichever is absent
    // first decides which id is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.makeHistoryPreviewImage;
      ImageView makeHistoryPreviewImage = rootView.findViewById(id);
      if (makeHistoryPreviewImage == null) {
        break missingId;
      }

      id = R.id.makeHistoryTypeLabel;
      ImageView makeHistoryTypeLabel = rootView.findViewById(id);
      if (makeHistoryTypeLabel == null) {
        break missingId;
      }

      return new ItemMakeHistoryAdapterListBinding((ConstraintLayout) rootView,
          makeHistoryPreviewImage, makeHistoryTypeLabel);
    }
    // getResourceName turns the integer id into its full name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
