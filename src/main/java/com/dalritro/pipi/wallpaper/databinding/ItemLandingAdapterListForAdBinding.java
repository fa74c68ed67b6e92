/*
 * Binds the item_landing_adapter_list_for_ad layout to typed fields: the same preview image, type
 * label and Lottie view as the landing item above, plus an ad frame. Both inflate overloads funnel
 * into bind. bind requires all four children to exist under a ConstraintLayout root and otherwise
 * throws a NullPointerException carrying the resource name of the first missing id.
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

public final class ItemLandingAdapterListForAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout without flAd is reported as missing flAd even if other views are
   * also absent.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView landingPreviewImage;

  @NonNull
  public final ImageView landingTypeLabel;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  private ItemLandingAdapterListForAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAd, @NonNull ImageView landingPreviewImage,
      @NonNull ImageView landingTypeLabel, @NonNull LottieAnimationView lottieAnimView) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.landingPreviewImage = landingPreviewImage;
    this.landingTypeLabel = landingTypeLabel;
    this.lottieAnimView = lottieAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingAdapterListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingAdapterListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached by the inflater itself; attachment, if asked for,
    // is done by addView just below.
    View root = inflater.inflate(R.layout.item_landing_adapter_list_for_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingAdapterListForAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingPreviewImage;
      ImageView landingPreviewImage = rootView.findViewById(id);
      if (landingPreviewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingTypeLabel;
      ImageView landingTypeLabel = rootView.findViewById(id);
      if (landingTypeLabel == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      // All four children were found, so every public field of the returned holder is non-null.
      return new ItemLandingAdapterListForAdBinding((ConstraintLayout) rootView, flAd,
          landingPreviewImage, landingTypeLabel, lottieAnimView);
    }
    // The id left by the break is turned into its full resource name and appended to the text from
    // StringDecoder.decode to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
