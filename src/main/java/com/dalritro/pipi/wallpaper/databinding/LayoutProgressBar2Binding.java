/*
 * Gives typed access to a loading indicator layout: a LottieAnimationView and a TextView under a
 * ConstraintLayout root. inflate creates the tree, attaching it to a parent only on request, and
 * passes it to bind. bind looks up the animation view and then the text view, throwing a
 * NullPointerException naming the first absent id. If the root is not a ConstraintLayout, the
 * final cast throws instead.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_progress_bar2.xml}.
 */
public final class LayoutProgressBar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The inflated {@code label} view.
   */
  @NonNull
  public final LottieAnimationView labelAnimationView;

  /**
   * The inflated {@code loadingName} view.
   */
  @NonNull
  public final TextView loadingNameText;

  private LayoutProgressBar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView labelAnimationView, @NonNull TextView loadingNameText) {
    this.rootView = rootView;
    this.labelAnimationView = labelAnimationView;
    this.loadingNameText = loadingNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_progress_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBar2Binding bind(@NonNull View rootView) {
    // id is updated before each lookup, so the error path names whichever view was not found.
    // label is checked first, so if both views are absent only label is reported.
    int id;
    missingId: {
      id = R.id.label;
      LottieAnimationView labelAnimationView = rootView.findViewById(id);
      if (labelAnimationView == null) {
        break missingId;
      }

      // This id is read from another package's R class and must match the TextView in this layout
      // for the lookup to succeed.
      id = com.wallpaper.sxbz.R.id.loadingName;
      TextView loadingNameText = rootView.findViewById(id);
      if (loadingNameText == null) {
        break missingId;
      }

      return new LayoutProgressBar2Binding((ConstraintLayout) rootView, labelAnimationView,
          loadingNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
