/*
 * Binds a FrameLayout-rooted layout whose one looked-up child is an AirConditionerControlView,
 * kept in the controlView field. The inflate overloads build the layout and pass its root to bind,
 * which returns a binding only when that child is found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView;

import unnamed.StringDecoder;

public final class ViewWidgetCreativityAirConditionerControlPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AirConditionerControlView controlView;

  private ViewWidgetCreativityAirConditionerControlPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AirConditionerControlView controlView) {
    this.rootView = rootView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_control_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding bind(@NonNull View rootView) {
    String missingId;
    // Unlike the multi-view bindings, the name is resolved inside the failing branch, since only
    // one id can be missing and no id variable has to be carried out of the block.
    missingId: {
      AirConditionerControlView controlView = rootView.findViewById(R.id.controlView);
      if (controlView == null) {
        missingId = rootView.getResources().getResourceName(R.id.controlView);
        break missingId;
      }
      // Casting the root to FrameLayout throws ClassCastException when the layout root is another
      // type.
      return new ViewWidgetCreativityAirConditionerControlPreviewBinding((FrameLayout) rootView,
          controlView);
    }
    // Reached only through the break, where missingId was assigned, so the message always ends
    // with the controlView resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
