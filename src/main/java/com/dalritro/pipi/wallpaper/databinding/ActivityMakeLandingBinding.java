/*
 * Binds the landing layout for making a wallpaper: two ad containers, a preview image, an included
 * elements layout, a frame container, a Lottie animation and two relative layouts. Inflation hands
 * the root to bind, which looks up eight views by id in a fixed order and gives the include its
 * own nested binding. The first view not found stops the lookup and raises a NullPointerException
 * with that view's resource name. All fields are final and come from one view tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakeLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final RelativeLayout flLoadDetailAd2;

  @NonNull
  public final ImageView makeLandingImage;

  /**
   * Binding of the included elements layout, created by that layout's own bind on the include
   * view.
   */
  @NonNull
  public final ActivityMagicElementsBinding makeLandingInclude;

  @NonNull
  public final FrameLayout makeLandingView;

  /**
   * Lottie animation view, typed as LottieAnimationView because findViewById casts to the declared
   * type.
   */
  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlProgress;

  private ActivityMakeLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull RelativeLayout flLoadDetailAd2,
      @NonNull ImageView makeLandingImage, @NonNull ActivityMagicElementsBinding makeLandingInclude,
      @NonNull FrameLayout makeLandingView, @NonNull LottieAnimationView pb,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.flLoadDetailAd = flLoadDetailAd;
    this.flLoadDetailAd2 = flLoadDetailAd2;
    this.makeLandingImage = makeLandingImage;
    this.makeLandingInclude = makeLandingInclude;
    this.makeLandingView = makeLandingView;
    this.pb = pb;
    this.rl1 = rl1;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true a null parent causes a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_make_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeLandingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order of the checks decides which id the error names: with both ad containers missing it
      // names flLoadDetailAd, never flLoadDetailAd2.
      id = com.wallpaper.sxbz.R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flLoadDetailAd2;
      RelativeLayout flLoadDetailAd2 = rootView.findViewById(id);
      if (flLoadDetailAd2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeLandingImage;
      ImageView makeLandingImage = rootView.findViewById(id);
      if (makeLandingImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeLandingInclude;
      View makeLandingInclude = rootView.findViewById(id);
      if (makeLandingInclude == null) {
        break missingId;
      }
      // The nested bind runs its own lookups, so a view missing inside the include fails there
      // before makeLandingView is searched.
      ActivityMagicElementsBinding binding_makeLandingInclude = ActivityMagicElementsBinding.bind(makeLandingInclude);

      id = com.wallpaper.sxbz.R.id.makeLandingView;
      FrameLayout makeLandingView = rootView.findViewById(id);
      if (makeLandingView == null) {
        break missingId;
      }

      // This id and rl1's come from the app's own R class, while the other lookups use the fully
      // qualified R class.
      id = R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMakeLandingBinding((ConstraintLayout) rootView, flLoadDetailAd,
          flLoadDetailAd2, makeLandingImage, binding_makeLandingInclude, makeLandingView, pb, rl1,
          rlProgress);
    }
    // Reached only through a break, so id is the id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
							.concat(missingId));
  }
}
