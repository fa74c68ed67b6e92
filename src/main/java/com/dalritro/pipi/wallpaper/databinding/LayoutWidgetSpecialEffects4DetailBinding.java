/*
 * Binds the layout_widget_special_effects_4_detail layout, whose root is a ConstraintLayout, to a
 * typed object that holds its single LottieAnimationView. Both inflate overloads end in bind,
 * which looks up the animation view by ID. If that view is absent, bind throws a
 * NullPointerException naming the missing ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetSpecialEffects4DetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private LayoutWidgetSpecialEffects4DetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetSpecialEffects4DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSpecialEffects4DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag lets parent supply only layout parameters; the view is attached below
    // only on request, so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_widget_special_effects_4_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSpecialEffects4DetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the animation view may sit at
      // any depth.
      LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
      if (animationView == null) {
        id = R.id.animationView;
        break missingId;
      }
      // The cast throws ClassCastException when the root of the given view tree is not a
      // ConstraintLayout, even if the animation view was found.
      return new LayoutWidgetSpecialEffects4DetailBinding((ConstraintLayout) rootView, animationView);
    }
    // Turns the numeric ID into its full resource name, which is appended to the decoded text to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
