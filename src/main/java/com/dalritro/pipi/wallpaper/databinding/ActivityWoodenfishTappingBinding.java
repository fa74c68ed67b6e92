/*
 * Inflates or binds the activity_woodenfish_tapping layout and exposes typed references to its
 * root, three FrameLayout containers for waves, fish and fish text, the close and fish images, a
 * label layout and a title. The inflate overloads create the tree and call bind, which casts the
 * root first and then resolves each child by id, throwing NullPointerException that names the
 * first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityWoodenfishTappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout wavesContainer;

  @NonNull
  public final FrameLayout woodenFishContainer;

  @NonNull
  public final FrameLayout woodenFishTextContainer;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView woodenFishImage;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final TextView titleText;

  private ActivityWoodenfishTappingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout wavesContainer,
      @NonNull FrameLayout woodenFishContainer, @NonNull FrameLayout woodenFishTextContainer,
      @NonNull ImageView closeImage, @NonNull ImageView woodenFishImage,
      @NonNull ConstraintLayout labelLayout, @NonNull TextView titleText) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.wavesContainer = wavesContainer;
    this.woodenFishContainer = woodenFishContainer;
    this.woodenFishTextContainer = woodenFishTextContainer;
    this.closeImage = closeImage;
    this.woodenFishImage = woodenFishImage;
    this.labelLayout = labelLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWoodenfishTappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWoodenfishTappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the result this layout's own root; when attachToParent is true it
    // is added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_woodenfish_tapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWoodenfishTappingBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked; rootLayout is the same object as rootView.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // Each lookup stores its id first, so a break leaves id set to the view that was absent;
    // checks stop at the first missing view.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flWavesContainer;
      FrameLayout flWavesContainer = rootView.findViewById(id);
      if (flWavesContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flWoodenFish;
      FrameLayout flWoodenFish = rootView.findViewById(id);
      if (flWoodenFish == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flWoodenFishText;
      FrameLayout flWoodenFishText = rootView.findViewById(id);
      if (flWoodenFishText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivWoodenFish;
      ImageView ivWoodenFish = rootView.findViewById(id);
      if (ivWoodenFish == null) {
        break missingId;
      }

      // label1 is resolved through the app's R class, while the other ids in this method come from
      // com.wallpaper.sxbz.R.
      id = R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as root and once as rootLayout, so getRoot() and rootLayout
      // return the same instance.
      return new ActivityWoodenfishTappingBinding((ConstraintLayout) rootView, rootLayout,
          flWavesContainer, flWoodenFish, flWoodenFishText, ivClose, ivWoodenFish, label1, tvTitle);
    }
    // getResourceName converts the missing id into its package:type/entry name, which is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
