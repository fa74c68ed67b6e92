/*
 * Binds a layout that is inflated straight into an existing parent rather than as a standalone
 * tree, so the parent itself becomes the root. inflateInto adds the layout's content to the given
 * ViewGroup and then binds from that ViewGroup. Binding finds the background and icon ImageViews
 * among its descendants. There is no standalone inflate overload, and the root is kept as a plain
 * View with no cast.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_quick_start_app_bar.xml}.
 */
public final class LayoutQuickStartAppBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The inflated {@code ivBg} view.
   */
  @NonNull
  public final ImageView backgroundImage;

  /**
   * The inflated {@code ivIcon} view.
   */
  @NonNull
  public final ImageView iconImage;

  private LayoutQuickStartAppBarBinding(@NonNull View rootView, @NonNull ImageView backgroundImage,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickStartAppBarBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup view) {
    // A null parent throws NullPointerException with the decoded message before any inflation.
    if (view == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate attaches the inflated content to view, so the ImageViews end up
    // under view.
    inflater.inflate(R.layout.layout_quick_start_app_bar, view);
    // Binding from view rather than from the inflated content makes the parent the binding's root.
    return bind(view);
  }

  @NonNull
  public static LayoutQuickStartAppBarBinding bind(@NonNull View rootView) {
    // ivBg is checked before ivIcon, so if both are missing only ivBg is named in the exception.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any View holding both
      // children is accepted.
      return new LayoutQuickStartAppBarBinding(rootView, backgroundImage, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
