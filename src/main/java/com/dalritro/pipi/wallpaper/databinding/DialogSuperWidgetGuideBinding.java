/*
 * Gives typed access to the views of the super-widget guide dialog layout. inflate loads that
 * layout and passes its ConstraintLayout root to bind. bind resolves nine child views in field
 * order: an ImageView, a LinearLayout and seven TextViews, four of them the numbered step labels.
 * Success returns an instance whose fields are fixed from then on. The first missing view ends the
 * lookups with NullPointerException naming its resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogSuperWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, with all nine child references already checked for
   * null.
   */
  private DialogSuperWidgetGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStep, @NonNull LinearLayout llStep, @NonNull TextView tvCheck,
      @NonNull TextView tvClose, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.llStep = llStep;
    this.tvCheck = tvCheck;
    this.tvClose = tvClose;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, the view to add to a dialog or container.
    return rootView;
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so layout params from a container are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_super_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Views are found in field order, and a null result breaks out with id still set. For example,
    // if ivStep and llStep are found but tvCheck is missing, the exception names tvCheck and the
    // step labels are not searched.
    missingId: {
      id = R.id.ivStep;
      ImageView ivStep = (ImageView) rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.llStep;
      LinearLayout llStep = (LinearLayout) rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCheck;
      TextView tvCheck = (TextView) rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvClose;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvStep1;
      TextView tvStep1 = (TextView) rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvStep2;
      TextView tvStep2 = (TextView) rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvStep3;
      TextView tvStep3 = (TextView) rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvStep4;
      TextView tvStep4 = (TextView) rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The root cast still needs rootView to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new DialogSuperWidgetGuideBinding((ConstraintLayout) rootView, ivStep, llStep, tvCheck,
          tvClose, tvStep1, tvStep2, tvStep3, tvStep4, tvTitle);
    }
    // The message is the decoded prefix followed by getResourceName for the id that failed, in the
    // form package:id/entry.
    String missingId = StringDecoder.decode("")
            .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
