/*
 * Binds the simple dial layout, a RelativeLayout root with a background image, to typed fields.
 * Callers can inflate through either overload or pass an existing root to bind. bind checks for
 * the single child and throws, naming its resource, if it is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetDialSimple221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * bind passes the same object as rootView and contentLayout, so both fields refer to the root.
   */
  private LayoutWidgetDialSimple221Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself;
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_widget_dial_simple_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialSimple221Binding bind(@NonNull View rootView) {
    int id;
    // ivBg is the only lookup, so whenever the block is left early, id holds that ID and the
    // exception names it.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root doubles as the content layout, so no lookup is made for it.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new LayoutWidgetDialSimple221Binding((RelativeLayout) rootView, backgroundImage,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
