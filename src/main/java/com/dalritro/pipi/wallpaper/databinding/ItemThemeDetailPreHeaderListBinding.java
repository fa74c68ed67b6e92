/*
 * Wraps the item_theme_detail_pre_header_list layout so code can reach its root ConstraintLayout
 * and the imgPreView image, exposed as the field preview. Every holder comes from bind, called
 * either directly on an existing view or through inflate. bind refuses to build a holder when
 * imgPreView is absent.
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

public final class ItemThemeDetailPreHeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView preview;

  private ItemThemeDetailPreHeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false gives the root layout parameters suited to parent
    // without adding it. attachToParent then decides the adding, and needs a non-null parent when
    // true.
    View root = inflater.inflate(R.layout.item_theme_detail_pre_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      return new ItemThemeDetailPreHeaderListBinding((ConstraintLayout) rootView, preview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix followed by the name of the missing resource.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
