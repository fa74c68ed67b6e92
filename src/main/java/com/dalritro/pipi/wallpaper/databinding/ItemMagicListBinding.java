/*
 * Binds item_magic_list, exposing a Lottie animation view, a preview image and a type label on a
 * ConstraintLayout root. inflate builds the view, optionally attaches it to the parent, and passes
 * it to bind. bind looks up the three children in order and stops at the first one missing,
 * throwing with its resource name. A binding is only constructed once all three are found, so its
 * fields are never null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMagicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from the Lottie library. A view with this id must be a LottieAnimationView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final ImageView magicPreviewImage;

  /**
   * Uses the same id name as the label in ItemMagicHeadListBinding, but it is looked up here
   * within this layout's root.
   */
  @NonNull
  public final ImageView magictypeLabel;

  private ItemMagicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull ImageView magicPreviewImage,
      @NonNull ImageView magictypeLabel) {
    this.rootView = rootView;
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
  public static ItemMagicListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the single addView below as the only attach.
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_magic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order fixes which name is reported. If the animation view and the preview image are both
    // missing, only lottieAnimView appears in the message.
    missingId: {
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

      // Reached only when all three lookups return non-null. The root cast can still throw if the
      // layout root is not a ConstraintLayout.
      return new ItemMagicListBinding((ConstraintLayout) rootView, lottieAnimView,
          magicPreviewImage, magictypeLabel);
    }
    // id is left at the failed lookup, and getResourceName expands it to the full
    // package:type/entry form appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
