/*
 * Holds typed references to the views of the item_multiclass_adapter_list layout, so callers skip
 * repeated lookups. Both inflate overloads create the layout and pass its root to bind. bind finds
 * the card, the add container with its image and label, the close and cover images, and a
 * TextureView, then hands them to the private constructor. bind either returns a complete binding
 * or throws, so no public field is left unset. getRoot returns the outer ConstraintLayout to add
 * to a list or parent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMulticlassAdapterListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which meets the ViewBinding contract and returns the type
   * the root is cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final TextView tvAdd;

  private ItemMulticlassAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAdd, @NonNull ImageView imgAdd,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull TextureView playerView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAdd = clAdd;
    this.imgAdd = imgAdd;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.playerView = playerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes, so the caller must
    // supply LayoutParams when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the parent but still
    // return the item's own root, which bind needs. Attaching is then done by hand. With
    // attachToParent true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_multiclass_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding bind(@NonNull View rootView) {
    // Looks up each child; the first missing one is reported by its resource name.
    int id;
    // break missingId skips the return and falls through to the throw, with id still holding the
    // last lookup tried. For example, if cardView is found but clAdd is not, id holds clAdd's id
    // and the message names clAdd.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clAdd;
      ConstraintLayout clAdd = rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMulticlassAdapterListBinding((ConstraintLayout) rootView, cardView, clAdd,
          imgAdd, imgClose, imgCover, playerView, tvAdd);
    }
    // getResourceName turns the int id into its full package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
