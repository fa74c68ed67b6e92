/*
 * Binds the view_xpanel_astronaut_22_1_layer1 layout, a RelativeLayout containing an ImageView, a
 * ProgressBar and a TextView exposed as imgBg, pbBattery and tvBattery. inflate creates the tree
 * and passes it to bind, which finds the three children in order and returns a binding holding
 * them, or throws naming the first one missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewXpanelAstronaut221Layer1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ProgressBar pbBattery;

  @NonNull
  public final TextView tvBattery;

  private ViewXpanelAstronaut221Layer1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBg, @NonNull ProgressBar pbBattery, @NonNull TextView tvBattery) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.pbBattery = pbBattery;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_22_1_layer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three ids in this class are read from com.wallpaper.sxbz.R; if one does not exist in
      // the inflated tree, findViewById returns null and bind throws with that id's name.
      id = com.wallpaper.sxbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pbBattery;
      ProgressBar pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ViewXpanelAstronaut221Layer1Binding((RelativeLayout) rootView, imgBg, pbBattery,
          tvBattery);
    }
    // id still holds the id whose lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
