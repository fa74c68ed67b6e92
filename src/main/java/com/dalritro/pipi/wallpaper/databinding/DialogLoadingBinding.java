/*
 * Binds the loading dialog layout, a Lottie animation view and a progress text view, to typed
 * final fields. inflate inflates the layout and passes its root to bind, which checks both
 * children in order and throws with the resource name of the first one missing.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id pb, not under a name matching this field.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView tvProgress;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here, and it is joined below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the first view not found; it is reported in the exception below.
    int id;
    missingId: {
      id = R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(R.id.pb);
      if (progressBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(com.wallpaper.sxbz.R.id.tvProgress);
      if (tvProgress == null) {
        break missingId;
      }

      // Both children were found. The root cast fails with ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new DialogLoadingBinding((ConstraintLayout) rootView, progressBar, tvProgress);
    }
    // If pb is found but tvProgress is not, id holds tvProgress and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
