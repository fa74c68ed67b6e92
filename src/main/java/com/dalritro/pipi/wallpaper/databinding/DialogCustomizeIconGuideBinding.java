/*
 * Holds the views of the customize-icon guide dialog: a close icon, tutorial and label text views,
 * a ConstraintLayout Group and a Lottie animation view. inflate creates the view tree and
 * delegates to bind, which looks up the six children in order. It throws an exception naming the
 * first missing child, or returns a holder of final references around the ConstraintLayout root.
 * The Group is a ConstraintLayout helper whose visibility applies to the views it references, so
 * code that shows or hides gpAllSelect changes several views at once.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogCustomizeIconGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView customizeViewTutorial;

  @NonNull
  public final Group gpAllSelect;

  @NonNull
  public final TextView label1;

  /**
   * Though named like a label, this field holds a LottieAnimationView, and bind requires the view
   * under label_2 to be one.
   */
  @NonNull
  public final LottieAnimationView label2;

  @NonNull
  public final TextView label3;

  private DialogCustomizeIconGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView customizeViewTutorial,
      @NonNull Group gpAllSelect, @NonNull TextView label1, @NonNull LottieAnimationView label2,
      @NonNull TextView label3) {
    this.rootView = rootView;
    this.close = close;
    this.customizeViewTutorial = customizeViewTutorial;
    this.gpAllSelect = gpAllSelect;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeIconGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeIconGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching is handled separately below so the
    // result is always the layout root.
    View root = inflater.inflate(R.layout.dialog_customize_icon_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeIconGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Six lookups run in sequence, each storing its id first; if label_1 and label_3 are both
    // missing, the break after label_1 means only label_1 is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(com.wallpaper.sxbz.R.id.close);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customizeViewTutorial;
      TextView customizeViewTutorial = rootView.findViewById(com.wallpaper.sxbz.R.id.customizeViewTutorial);
      if (customizeViewTutorial == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpAllSelect;
      Group gpAllSelect = rootView.findViewById(com.wallpaper.sxbz.R.id.gpAllSelect);
      if (gpAllSelect == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(R.id.label_1);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      LottieAnimationView label2 = rootView.findViewById(R.id.label_2);
      if (label2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.label_3;
      TextView label3 = rootView.findViewById(com.wallpaper.sxbz.R.id.label_3);
      if (label3 == null) {
        break missingId;
      }

      // Reached only when all six views exist; a root that is not a ConstraintLayout fails with
      // ClassCastException here.
      return new DialogCustomizeIconGuideBinding((ConstraintLayout) rootView, close,
          customizeViewTutorial, gpAllSelect, label1, label2, label3);
    }
    // If the id has no resource entry, Resources.NotFoundException is thrown here before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
