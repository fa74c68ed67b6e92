/*
 * Wraps a ConstraintLayout-rooted layout holding five ImageViews and four TextViews, finding each
 * one once so callers can use fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, and bind can also take a view that is already inflated. bind checks the
 * children in a fixed order and throws a NullPointerException naming the first absent view, so a
 * binding exists only when all nine views were found.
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

/**
 * Holds no state beyond the final view references set once in the private constructor; instances
 * come only from bind.
 */
public final class ViewWidgetCreativityAirConditionerControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivWindDirection;

  @NonNull
  public final ImageView ivWindSpeed;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperature2;

  @NonNull
  public final TextView tvWindDirection;

  @NonNull
  public final TextView tvWindSpeed;

  private ViewWidgetCreativityAirConditionerControlBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivControl,
      @NonNull ImageView ivMode, @NonNull ImageView ivWindDirection,
      @NonNull ImageView ivWindSpeed, @NonNull TextView tvTemperature,
      @NonNull TextView tvTemperature2, @NonNull TextView tvWindDirection,
      @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivControl = ivControl;
    this.ivMode = ivMode;
    this.ivWindDirection = ivWindDirection;
    this.ivWindSpeed = ivWindSpeed;
    this.tvTemperature = tvTemperature;
    this.tvTemperature2 = tvTemperature2;
    this.tvWindDirection = tvWindDirection;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still uses parent to build layout params
    // while attaching, when asked, is done by the explicit addView below; either way the result is
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the id of the
    // first missing view; for example, if ivControl is absent, id equals R.id.ivControl and the
    // searches for ivMode through tvWindSpeed never run.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivControl;
      ImageView ivControl = rootView.findViewById(id);
      if (ivControl == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivMode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivWindDirection;
      ImageView ivWindDirection = rootView.findViewById(id);
      if (ivWindDirection == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivWindSpeed;
      ImageView ivWindSpeed = rootView.findViewById(id);
      if (ivWindSpeed == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTemperature2;
      TextView tvTemperature2 = rootView.findViewById(id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWindDirection;
      TextView tvWindDirection = rootView.findViewById(id);
      if (tvWindDirection == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWindSpeed;
      TextView tvWindSpeed = rootView.findViewById(id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ViewWidgetCreativityAirConditionerControlBinding((ConstraintLayout) rootView, ivBg,
          ivControl, ivMode, ivWindDirection, ivWindSpeed, tvTemperature, tvTemperature2,
          tvWindDirection, tvWindSpeed);
    }
    // Turns the numeric id into its resource name so the exception message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
