/*
 * Binds the layout_widget_special_effects layout to a typed holder for its ConstraintLayout root
 * and one LottieAnimationView. The one-argument inflate delegates to the three-argument form,
 * which inflates, optionally attaches and then calls bind. bind resolves the animation view by ID
 * and either builds the holder or throws a NullPointerException that names the absent view.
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

public final class LayoutWidgetSpecialEffectsBinding implements ViewBinding {
  /**
   * Holds the root view given to bind after its cast to ConstraintLayout; getRoot returns it as
   * is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private LayoutWidgetSpecialEffectsBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutWidgetSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent's layout parameters without attaching.
    // addView then attaches once, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_widget_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetSpecialEffectsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookup covers rootView itself and every descendant; null means no view in the tree
      // carries this ID.
      LottieAnimationView animationView = rootView.findViewById(R.id.animationView);
      if (animationView == null) {
        id = R.id.animationView;
        break missingId;
      }
      // The root is cast only after the child is found, so a wrong root type shows up as
      // ClassCastException rather than the missing-view exception.
      return new LayoutWidgetSpecialEffectsBinding((ConstraintLayout) rootView, animationView);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message ends with the
    // name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
