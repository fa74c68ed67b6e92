/*
 * Binds the pet window layout, exposing its RelativeLayout root and one LottieAnimationView found
 * by the lottiePet id. inflate attaches the new tree to a parent only on request and then calls
 * bind. bind checks that the animation view exists before building the binding. Otherwise it
 * throws a NullPointerException whose message ends with the missing id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_pet_view_window.xml}.
 */
public final class LayoutPetViewWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The inflated {@code lottiePet} view.
   */
  @NonNull
  public final LottieAnimationView petAnimationView;

  private LayoutPetViewWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView petAnimationView) {
    this.rootView = rootView;
    this.petAnimationView = petAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetViewWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetViewWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, but a given parent still supplies layout params.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_pet_view_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetViewWindowBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path after this block always reports the lottiePet name.
    missingId: {
      id = R.id.lottiePet;
      LottieAnimationView petAnimationView = rootView.findViewById(id);
      if (petAnimationView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutPetViewWindowBinding((RelativeLayout) rootView, petAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
