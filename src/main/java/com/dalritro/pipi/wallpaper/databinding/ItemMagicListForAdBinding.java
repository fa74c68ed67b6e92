/*
 * Binds the item_magic_list_for_ad layout and keeps direct references to its ad container, its
 * animation view and its two image views. Either inflate overload inflates the layout and hands
 * the root to bind. bind finds each child by id and passes them to the private constructor. A
 * binding can also be made from an already inflated view by calling bind directly.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMagicListForAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final ImageView magicPreviewImage;

  @NonNull
  public final ImageView magictypeLabel;

  private ItemMagicListForAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull LottieAnimationView lottieAnimView,
      @NonNull ImageView magicPreviewImage,  @NonNull ImageView magictypeLabel) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.lottieAnimView = lottieAnimView;
    this.magicPreviewImage = magicPreviewImage;
      this.magictypeLabel = magictypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the returned value the new root rather than the parent.
    // Passing parent still lets the inflater build fitting layout parameters.
    View root = inflater.inflate(R.layout.item_magic_list_for_ad, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicListForAdBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Lookups stop at the first absent view. For example, if flAd is found but lottieAnimView is
    // not, id still holds lottieAnimView's id when the block is left.
    missingId:  {
      id = com.wallpaper.sxbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.magicPreviewImage;
      ImageView magicPreviewImage = rootView.findViewById(id);
      if (magicPreviewImage == null) {
        break missingId;
      }

        id = com.wallpaper.sxbz.R.id.magictypeLabel;
        ImageView magictypeLabel = rootView.findViewById(id);
        if (magictypeLabel == null) {
            break missingId;
        }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemMagicListForAdBinding((ConstraintLayout) rootView, flAd, lottieAnimView,
              magicPreviewImage,magictypeLabel);
    }
    // The id is turned into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
