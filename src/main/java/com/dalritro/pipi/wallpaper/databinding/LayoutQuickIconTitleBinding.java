/*
 * Binds a title bar layout with a ConstraintLayout root and one close ImageView. inflate builds
 * the tree, attaching it to the given parent only when asked, and passes it to bind. bind requires
 * the imgClose view and otherwise throws a NullPointerException ending in that id's resource name.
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

/**
 * A view binding class for the layout {@code layout_quick_icon_title.xml}.
 */
public final class LayoutQuickIconTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The inflated {@code imgClose} view.
   */
  @NonNull
  public final ImageView closeImage;

  private LayoutQuickIconTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickIconTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and a given parent still supplies layout params.
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_quick_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickIconTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a failure here always reports imgClose.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutQuickIconTitleBinding((ConstraintLayout) rootView, closeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
