/*
 * Binds the item_island_main_pet layout's two image views, petIcon and petLayout, to fields next
 * to the ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and hands
 * it to bind. bind finds both images by id and throws a NullPointerException with the first
 * missing id's name if either is absent.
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

public final class ItemIslandMainPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView petIcon;

  /**
   * Must resolve to an ImageView in the layout, as bind assigns it to an ImageView-typed local.
   */
  @NonNull
  public final ImageView petLayout;

  private ItemIslandMainPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView petIcon,
      @NonNull ImageView petLayout) {
    this.rootView = rootView;
    this.petIcon = petIcon;
    this.petLayout = petLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIslandMainPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIslandMainPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_island_main_pet, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIslandMainPetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // petIcon is checked before petLayout, so when neither is present only petIcon is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.petIcon;
      ImageView petIcon = rootView.findViewById(id);
      if (petIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.petLayout;
      ImageView petLayout = rootView.findViewById(id);
      if (petLayout == null) {
        break missingId;
      }

      // Both images are non-null here, matching the NonNull contract on the fields.
      return new ItemIslandMainPetBinding((ConstraintLayout) rootView, petIcon, petLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
