/*
 * Binds a layout whose root is itself an AirConditionerView, so there are no child lookups and the
 * binding only carries that root. inflate builds the view and hands it to bind, which casts it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView;

import unnamed.StringDecoder;

public final class ViewWidgetCreativityAirConditionerPreviewBinding implements ViewBinding {
  /**
   * The whole layout; getRoot returns it typed as AirConditionerView rather than a plain View.
   */
  @NonNull
  private final AirConditionerView rootView;

  private ViewWidgetCreativityAirConditionerPreviewBinding(@NonNull AirConditionerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirConditionerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException instead of producing a binding around
    // null.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast throws ClassCastException if the view handed in is not an AirConditionerView.
    return new ViewWidgetCreativityAirConditionerPreviewBinding((AirConditionerView) rootView);
  }
}
