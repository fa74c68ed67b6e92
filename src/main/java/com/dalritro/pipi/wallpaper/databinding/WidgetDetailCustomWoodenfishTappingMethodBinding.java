/*
 * Binds the views of a layout holding a radio group with two radio buttons and a text label, so
 * callers reach them through typed fields instead of repeated lookups. Either inflate method
 * creates the layout and hands its root to bind, which looks up each child once and fails fast if
 * any is absent. The returned object only holds references and keeps no other state.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomWoodenfishTappingMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoButton;

  @NonNull
  public final RadioGroup buttonGroup;

  @NonNull
  public final RadioButton manualButton;

  @NonNull
  public final TextView texName;

  /**
   * Parameter order (group, then auto button) differs from the field declaration order, so
   * arguments must be matched by name, not by position.
   */
  private WidgetDetailCustomWoodenfishTappingMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup buttonGroup, @NonNull RadioButton autoButton,
      @NonNull RadioButton manualButton, @NonNull TextView texName) {
    this.rootView = rootView;
    this.autoButton = autoButton;
    this.buttonGroup = buttonGroup;
    this.manualButton = manualButton;
    this.texName = texName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment waits
    // for the explicit addView below, which throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.widget_detail_custom_woodenfish_tapping_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomWoodenfishTappingMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the first absent view;
    // e.g. with rbAuto missing, id is R.id.rbAuto after the radio group has already passed.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup buttonGroup = rootView.findViewById(id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.rbAuto;
      RadioButton autoButton = rootView.findViewById(id);
      if (autoButton == null) {
        break missingId;
      }

      id = R.id.rbManual;
      RadioButton manualButton = rootView.findViewById(id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView texName = rootView.findViewById(id);
      if (texName == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other view type makes this cast throw
      // ClassCastException.
      return new WidgetDetailCustomWoodenfishTappingMethodBinding((ConstraintLayout) rootView,
          buttonGroup, autoButton, manualButton, texName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
