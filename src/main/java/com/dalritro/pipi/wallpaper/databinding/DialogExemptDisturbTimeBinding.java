/*
 * Binds the exempt-disturb-time dialog layout, which holds a confirm text, a wheel picker and two
 * label views. inflate creates the layout and passes its root to bind. bind finds the four
 * children, returns an instance holding them as final fields, or throws naming the first child it
 * could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pipi.wallpaper.view.wheel.view.WheelView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogExemptDisturbTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final TextView label1Text;

  /**
   * Typed only as View, so the layout may use any widget class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View label2View;

  private DialogExemptDisturbTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmButton, @NonNull WheelView wheelView, @NonNull TextView label1Text,
      @NonNull View label2View) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.wheelView = wheelView;
    this.label1Text = label1Text;
    this.label2View = label2View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens
    // separately, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exempt_disturb_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which id gets reported. If both confirm and the wheel are missing, only
      // confirm is named.
      id = com.wallpaper.sxbz.R.id.confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.exemptDisturbTimeWheel;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1Text = rootView.findViewById(id);
      if (label1Text == null) {
        break missingId;
      }

      id = R.id.label_2;
      View label2View = rootView.findViewById(id);
      if (label2View == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogExemptDisturbTimeBinding((ConstraintLayout) rootView, confirmButton,
          wheelView, label1Text, label2View);
    }
    // getResourceName turns the failing id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
