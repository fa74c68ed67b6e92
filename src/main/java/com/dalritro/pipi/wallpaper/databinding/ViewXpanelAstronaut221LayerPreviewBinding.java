/*
 * Binds the view_xpanel_astronaut_22_1_layer_preview layout, whose root FrameLayout is also
 * exposed as contentLayout. inflate builds the tree and delegates to bind, which performs no child
 * lookups, so any FrameLayout root yields a binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewXpanelAstronaut221LayerPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private ViewXpanelAstronaut221LayerPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut221LayerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut221LayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_22_1_layer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut221LayerPreviewBinding bind(@NonNull View rootView) {
    // Only a null view is rejected here; a non-FrameLayout view passes and throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The same FrameLayout fills both parameters, so contentLayout and getRoot refer to one object
    // and views added to contentLayout become direct children of the root.
    return new ViewXpanelAstronaut221LayerPreviewBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
