/*
 * Binds the view_widget_xpanel_smart_42_1 layout, resolving a background ImageView and an
 * XPanelSmartView under its root FrameLayout. inflate builds the view tree and hands it to bind.
 * bind looks each child up in turn and either returns a binding that holds all three views or
 * throws, naming the first child it could not find.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.XPanelSmartView;

import unnamed.StringDecoder;

public final class ViewWidgetXpanelSmart421Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final XPanelSmartView smartView;

  private ViewWidgetXpanelSmart421Binding(@NonNull FrameLayout rootView, @NonNull ImageView bg,
      @NonNull XPanelSmartView smartView) {
    this.rootView = rootView;
    this.bg = bg;
    this.smartView = smartView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelSmart421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelSmart421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation rather than by the inflater, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_widget_xpanel_smart_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelSmart421Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last looked up, so breaking out of this block leaves it naming the
    // missing view for the message below; reaching the return means both lookups succeeded.
    missingId: {
      // This id comes from com.wallpaper.sxbz.R, while smartView's id comes from the app's own R
      // class; findViewById returns null if an id is not present in the inflated tree.
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.smartView;
      XPanelSmartView smartView = rootView.findViewById(id);
      if (smartView == null) {
        break missingId;
      }

      return new ViewWidgetXpanelSmart421Binding((FrameLayout) rootView, bg, smartView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
