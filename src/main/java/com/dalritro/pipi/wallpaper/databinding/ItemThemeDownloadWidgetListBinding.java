/*
 * Binds the item_theme_download_widget_list layout, exposing its root ConstraintLayout and the
 * widgetImageView image as widgetImage. inflate turns the layout into a detached view, adds it to
 * a parent if asked, and passes it to bind. bind checks that widgetImageView exists before
 * building the holder.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemThemeDownloadWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView widgetImage;

  private ItemThemeDownloadWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView widgetImage) {
    this.rootView = rootView;
    this.widgetImage = widgetImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the one-argument overload, this one lets the root receive layout parameters from
   * parent.
   */
  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_theme_download_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so widgetImageView may sit at any
      // depth under the root.
      id = com.wallpaper.sxbz.R.id.widgetImageView;
      ImageView widgetImage = rootView.findViewById(id);
      if (widgetImage == null) {
        break missingId;
      }

      return new ItemThemeDownloadWidgetListBinding((ConstraintLayout) rootView, widgetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: no holder is ever returned with a null
    // widgetImage.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
