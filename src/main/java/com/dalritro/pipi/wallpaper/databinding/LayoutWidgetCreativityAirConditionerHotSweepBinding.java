/*
 * Binds the view tree of the layout_widget_creativity_air_conditioner_hot_sweep layout to typed
 * fields. inflate builds the tree from that resource and hands the root to bind. bind locates the
 * bg ImageView and keeps it, together with the root, in final fields. A root that is not a
 * FrameLayout or lacks that child makes bind throw instead of returning a partial binding. Callers
 * can bind a tree they inflated themselves as long as it has the same shape.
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

/**
 * 创意小组件：暖风扫风
 */
public final class LayoutWidgetCreativityAirConditionerHotSweepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Background image resolved in bind; it is non-null for every constructed binding.
   */
  @NonNull
  public final ImageView bg;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private LayoutWidgetCreativityAirConditionerHotSweepBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bg, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.bg = bg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCreativityAirConditionerHotSweepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityAirConditionerHotSweepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_widget_creativity_air_conditioner_hot_sweep, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityAirConditionerHotSweepBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // Casting the root again yields rootLayout; a non-FrameLayout root throws
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new LayoutWidgetCreativityAirConditionerHotSweepBinding((FrameLayout) rootView, bg,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is completed with the resource name of the missing id held in id.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
