/*
 * Binds a FrameLayout-rooted layout whose single required child is the ImageView ivBg. Both
 * inflate overloads end in bind, which either returns a binding holding the root and that image or
 * throws a NullPointerException naming ivBg's resource.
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

public final class ViewWidgetCreativityRecord221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  private ViewWidgetCreativityRecord221Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView background) {
    this.rootView = rootView;
    this.ivBg = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the view is added to parent through addView only when
    // requested.
    View root = inflater.inflate(R.layout.view_widget_creativity_record_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is assigned only on the failure path before the break, which is the sole way to
    // reach the throw below.
    missingId: {
      ImageView ivBg = rootView.findViewById(com.wallpaper.sxbz.R.id.ivBg);
      if (ivBg == null) {
        missingId = rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.ivBg);
        break missingId;
      }
      // The root is cast to FrameLayout, so a different root type throws ClassCastException.
      return new ViewWidgetCreativityRecord221Binding((FrameLayout) rootView, ivBg);
    }
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
