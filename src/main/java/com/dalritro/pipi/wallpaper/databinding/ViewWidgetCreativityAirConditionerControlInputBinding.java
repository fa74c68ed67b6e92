/*
 * Binds a FrameLayout-rooted layout with seven ImageViews, resolving them once in bind and
 * exposing them as final fields. Both inflate overloads lead into bind, which searches the
 * children in a fixed order and throws a NullPointerException carrying the resource name of the
 * first missing one. The root is exposed twice, once through getRoot and once as the rootLayout
 * field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetCreativityAirConditionerControlInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivSweep;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Parameter names differ from the field names, but their order matches the assignments below and
   * the argument order in bind.
   */
  private ViewWidgetCreativityAirConditionerControlInputBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView background, @NonNull ImageView add, @NonNull ImageView mode,
      @NonNull ImageView reduce, @NonNull ImageView speed, @NonNull ImageView state,
      @NonNull ImageView sweep, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.bg = background;
    this.ivAdd = add;
    this.ivMode = mode;
    this.ivReduce = reduce;
    this.ivSpeed = speed;
    this.ivState = state;
    this.ivSweep = sweep;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it; addView below attaches only on request.
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_control_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlInputBinding bind(@NonNull View rootView) {
    int id;
    // A failed null check breaks out of this block with id still set to the id just searched, so
    // only the first missing view is reported; if ivReduce is absent, ivSpeed, ivState and ivSweep
    // are never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivMode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ivSweep;
      ImageView ivSweep = rootView.findViewById(id);
      if (ivSweep == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new ViewWidgetCreativityAirConditionerControlInputBinding((FrameLayout) rootView, bg,
          ivAdd, ivMode, ivReduce, ivSpeed, ivState, ivSweep, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
