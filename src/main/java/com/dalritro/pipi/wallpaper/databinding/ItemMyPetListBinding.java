/*
 * Binds the item_my_pet_list layout to typed fields: a container, a preview image and three text
 * views. inflate creates the layout and delegates to bind. bind looks up the five children in a
 * fixed order and builds the binding only if every one is present; otherwise it throws. The fields
 * are final, and getRoot gives the outer ConstraintLayout.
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

public final class ItemMyPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView cancelOpenPetText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView useStatusText;

  private ItemMyPetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView previewImage,
      @NonNull TextView cancelOpenPetText, @NonNull TextView nameText,
      @NonNull TextView useStatusText) {
    this.rootView = rootView;
    this.container = container;
    this.previewImage = previewImage;
    this.cancelOpenPetText = cancelOpenPetText;
    this.nameText = nameText;
    this.useStatusText = useStatusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are dropped, so the caller supplies
    // LayoutParams when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct LayoutParams and returns the item
    // root for bind. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_my_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetListBinding bind(@NonNull View rootView) {
    // Looks up each child; the first missing one is reported by its resource name.
    int id;
    // The field names differ from the layout ids (cl1 becomes container, tvUseIng becomes
    // useStatusText), so find views in the layout by id, not by field name. A failed lookup breaks
    // out with id set to that view's id.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancelOpenPet;
      TextView cancelOpenPetText = rootView.findViewById(id);
      if (cancelOpenPetText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvUseIng;
      TextView useStatusText = rootView.findViewById(id);
      if (useStatusText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast needs a ConstraintLayout root, or it
      // throws ClassCastException.
      return new ItemMyPetListBinding((ConstraintLayout) rootView, container, previewImage,
          cancelOpenPetText, nameText, useStatusText);
    }
    // The message ends with the full resource name of the first view not found, for example the
    // tvName entry if only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
