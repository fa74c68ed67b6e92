/*
 * Binds a progress layout whose ConstraintLayout root is exposed twice, through getRoot and as
 * progressContainer, alongside a LottieAnimationView and a TextView. inflate creates the tree,
 * attaches it only when asked, and hands it to bind. bind casts the root first, then finds pb and
 * tvProgress in that order. It throws a NullPointerException naming the first missing id.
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
 * A view binding class for the layout {@code layout_progress_bar.xml}.
 */
public final class LayoutProgressBarBinding implements ViewBinding {
  /**
   * Same object as progressContainer; both are set from the single view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, as a {@code ConstraintLayout}.
   */
  @NonNull
  public final ConstraintLayout progressContainer;

  /**
   * The inflated {@code pb} view.
   */
  @NonNull
  public final LottieAnimationView progressAnimation;

  /**
   * The inflated {@code tvProgress} view.
   */
  @NonNull
  public final TextView progressText;

  private LayoutProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout progressContainer, @NonNull LottieAnimationView progressAnimation,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressContainer = progressContainer;
    this.progressAnimation = progressAnimation;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBarBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even when both children exist.
    ConstraintLayout progressContainer = (ConstraintLayout) rootView;

    // Holds the id just looked up, so a break leaves it naming the missing view; if both are
    // absent, pb is reported.
    int id;
    missingId: {
      id = R.id.pb;
      LottieAnimationView progressAnimation = rootView.findViewById(id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProgress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // rootView is cast again here, and both fields end up referring to the same object.
      return new LayoutProgressBarBinding((ConstraintLayout) rootView, progressContainer,
          progressAnimation, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
