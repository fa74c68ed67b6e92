/*
 * Binds the view_widget_xpanel_vintage_clock_44_1 layout: a ConstraintLayout root holding two
 * ImageViews and six TextViews. inflate builds the tree and delegates to bind, which looks the
 * eight children up in a fixed order and stops at the first one absent. The returned binding
 * exposes each child as a final public field, so callers set images and text directly without
 * repeating lookups.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetXpanelVintageClock441Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvStorage;

  @NonNull
  public final TextView tvTemperature;

  private ViewWidgetXpanelVintageClock441Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivTemperature, @NonNull TextView tvBattery,
      @NonNull TextView tvLunar, @NonNull TextView tvStep, @NonNull TextView tvStepTitle,
      @NonNull TextView tvStorage, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivTemperature = ivTemperature;
    this.tvBattery = tvBattery;
    this.tvLunar = tvLunar;
    this.tvStep = tvStep;
    this.tvStepTitle = tvStepTitle;
    this.tvStorage = tvStorage;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelVintageClock441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelVintageClock441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it by hand below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_xpanel_vintage_clock_44_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelVintageClock441Binding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; a null result breaks out of the labelled block with
    // id still set to that view, so the code after the block can name it.
    int id;
    missingId: {
      // Ids come from two R classes: ivBg, tvBattery and tvTemperature from com.wallpaper.sxbz.R,
      // the other five from the app's own R.
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The lookup order decides which view is reported when several are absent: if ivTemperature
      // and tvStep are both missing, only ivTemperature appears in the exception.
      id = R.id.ivTemperature;
      ImageView ivTemperature = rootView.findViewById(id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvLunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = rootView.findViewById(id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView tvStorage = rootView.findViewById(id);
      if (tvStorage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eight children were found.
      return new ViewWidgetXpanelVintageClock441Binding((ConstraintLayout) rootView, ivBg,
          ivTemperature, tvBattery, tvLunar, tvStep, tvStepTitle, tvStorage, tvTemperature);
    }
    // Reached only through a break, so id names the one child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
