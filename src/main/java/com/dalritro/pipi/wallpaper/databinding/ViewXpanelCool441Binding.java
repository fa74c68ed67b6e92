/*
 * Binds the views of the view_xpanel_cool_44_1 layout to typed fields so callers can use them
 * without repeated findViewById calls. Either inflate method inflates the layout and passes its
 * root to bind; bind can also be called directly on a view inflated from this layout. bind walks a
 * fixed list of ids, and either returns an instance holding all of them or throws naming the first
 * id it could not find. Besides the title views, this layout carries separate value text views for
 * battery, Bluetooth, brightness, cellular and Wi-Fi.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Holds a ConstraintLayout root and twenty-two child views; every field is final and set only
 * through the private constructor.
 */
public final class ViewXpanelCool441Binding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAndroid;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivCellular;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Declared as an ImageView although its prefix suggests a progress bar; pbStorage is this
   * layout's only CircularProgressBar.
   */
  @NonNull
  public final ImageView pbBattery;

  @NonNull
  public final CircularProgressBar pbStorage;

  @NonNull
  public final TextView tvBattery;

  /**
   * Each area has a title view, such as this one, and a value view such as tvBattery; both are
   * looked up and both must exist for bind to succeed.
   */
  @NonNull
  public final TextView tvBatteryTitle;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothTitle;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final TextView tvCellular;

  @NonNull
  public final TextView tvCellularTitle;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvLastStorage;

  @NonNull
  public final TextView tvRemainingBattery;

  @NonNull
  public final TextView tvSystemType;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Reached only from bind after all twenty-two lookups succeeded, so callers can use any field
   * without a null check.
   */
  private ViewXpanelCool441Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAndroid,
      @NonNull ImageView ivBg, @NonNull ImageView ivBluetooth, @NonNull ImageView ivBrightness,
      @NonNull ImageView ivCellular, @NonNull ImageView ivWifi, @NonNull ImageView pbBattery,
      @NonNull CircularProgressBar pbStorage, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryTitle, @NonNull TextView tvBluetooth,
      @NonNull TextView tvBluetoothTitle, @NonNull TextView tvBrightness,
      @NonNull TextView tvBrightnessTitle, @NonNull TextView tvCellular,
      @NonNull TextView tvCellularTitle, @NonNull TextView tvDeviceType,
      @NonNull TextView tvLastStorage, @NonNull TextView tvRemainingBattery,
      @NonNull TextView tvSystemType, @NonNull TextView tvWifi, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.ivAndroid = ivAndroid;
    this.ivBg = ivBg;
    this.ivBluetooth = ivBluetooth;
    this.ivBrightness = ivBrightness;
    this.ivCellular = ivCellular;
    this.ivWifi = ivWifi;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.tvBattery = tvBattery;
    this.tvBatteryTitle = tvBatteryTitle;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothTitle = tvBluetoothTitle;
    this.tvBrightness = tvBrightness;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvCellular = tvCellular;
    this.tvCellularTitle = tvCellularTitle;
    this.tvDeviceType = tvDeviceType;
    this.tvLastStorage = tvLastStorage;
    this.tvRemainingBattery = tvRemainingBattery;
    this.tvSystemType = tvSystemType;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelCool441Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root loses its layout_ attributes and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelCool441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's root rather than
    // the parent, which is the view bind must receive; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.view_xpanel_cool_44_1, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelCool441Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once a break leaves the block, it still holds the id
    // that was not found.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return below, so the code
    // after the block runs only when a view is missing. Because the checks run in this fixed
    // order, if both tvCellular and tvWifi were absent only tvCellular would be reported.
    missingId: {
      id = R.id.ivAndroid;
      ImageView ivAndroid = rootView.findViewById(id);
      if (ivAndroid == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = rootView.findViewById(id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView ivBrightness = rootView.findViewById(id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView ivCellular = rootView.findViewById(id);
      if (ivCellular == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pbBattery;
      ImageView pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      CircularProgressBar pbStorage = rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryTitle;
      TextView tvBatteryTitle = rootView.findViewById(id);
      if (tvBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView tvBluetooth = rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView tvBluetoothTitle = rootView.findViewById(id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = rootView.findViewById(id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvBrightnessTitle;
      TextView tvBrightnessTitle = rootView.findViewById(id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView tvCellular = rootView.findViewById(id);
      if (tvCellular == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView tvCellularTitle = rootView.findViewById(id);
      if (tvCellularTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = rootView.findViewById(id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView tvLastStorage = rootView.findViewById(id);
      if (tvLastStorage == null) {
        break missingId;
      }

      id = R.id.tvRemainingBattery;
      TextView tvRemainingBattery = rootView.findViewById(id);
      if (tvRemainingBattery == null) {
        break missingId;
      }

      id = R.id.tvSystemType;
      TextView tvSystemType = rootView.findViewById(id);
      if (tvSystemType == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = rootView.findViewById(id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // The cast requires that the root view is a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups have passed.
      return new ViewXpanelCool441Binding((ConstraintLayout) rootView, ivAndroid, ivBg, ivBluetooth,
          ivBrightness, ivCellular, ivWifi, pbBattery, pbStorage, tvBattery, tvBatteryTitle,
          tvBluetooth, tvBluetoothTitle, tvBrightness, tvBrightnessTitle, tvCellular, tvCellularTitle,
          tvDeviceType, tvLastStorage, tvRemainingBattery, tvSystemType, tvWifi, tvWifiTitle);
    }
    // Turns the numeric id back into its package:id/name form, so the thrown message names the
    // missing view, such as one ending in ":id/tvWifiTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
            .concat(missingId));
  }
}
