/*
 * Holds typed references to a layout made of a SeekBar and two text views, a label and a progress
 * text, under a ConstraintLayout root. Inflating routes through bind, which finds the three
 * children in turn and stops at the first absent one with a NullPointerException naming it. No
 * listeners or values are set on the views here.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomizationBackgroundTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Declared as SeekBar, so the view found under this id must be a SeekBar or a subclass; the
   * assignment in bind fails with ClassCastException otherwise.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView progressText;

  private WidgetDetailCustomizationBackgroundTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull SeekBar progressBar,
      @NonNull TextView progressText) {
    this.rootView = rootView;
    this.label = label;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_detail_customization_background_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationBackgroundTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label, progress bar, then progress text; if both progress views are missing,
    // only the progress bar is reported because the first break ends the block.
    missingId: {
      id = R.id.label1;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.progress;
      SeekBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.progressDisplay;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationBackgroundTransparentBinding((ConstraintLayout) rootView,
          label, progressBar, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
