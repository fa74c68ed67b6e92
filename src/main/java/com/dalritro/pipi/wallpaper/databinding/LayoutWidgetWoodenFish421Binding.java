/*
 * Holds typed references to the views of the layout_widget_wooden_fish_42_1 layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout detached and
 * hands the new root to bind. bind looks up each child by id and stops at the first one it does
 * not find, throwing a NullPointerException that names that id's resource. On success, the private
 * constructor stores the root and the six found views in final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenFish421Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout woodenFishContainer;

  @NonNull
  public final FrameLayout woodenFishTextContainer;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView enlargeImage;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView todayClickText;

  private LayoutWidgetWoodenFish421Binding(@NonNull FrameLayout root,
      @NonNull FrameLayout woodenFishContainer, @NonNull FrameLayout woodenFishTextContainer,
      @NonNull ImageView bgImage, @NonNull ImageView enlargeImage,
      @NonNull FrameLayout rootLayout, @NonNull TextView todayClickText) {
    this.root = root;
    this.woodenFishContainer = woodenFishContainer;
    this.woodenFishTextContainer = woodenFishTextContainer;
    this.bgImage = bgImage;
    this.enlargeImage = enlargeImage;
    this.rootLayout = rootLayout;
    this.todayClickText = todayClickText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWidgetWoodenFish421Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWoodenFish421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // params. When attachToParent is true, parent must be non-null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.layout_widget_wooden_fish_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWoodenFish421Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.flWoodenFishContainer;
      FrameLayout woodenFishContainer = rootView.findViewById(id);
      if (woodenFishContainer == null) {
        break missingId;
      }

      id = R.id.flWoodenFishTextContainer;
      FrameLayout woodenFishTextContainer = rootView.findViewById(id);
      if (woodenFishTextContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivEnlarge;
      ImageView enlargeImage = rootView.findViewById(id);
      if (enlargeImage == null) {
        break missingId;
      }

      // The cast runs before the tvTodayClick lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if that child exists.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvTodayClick;
      TextView todayClickText = rootView.findViewById(id);
      if (todayClickText == null) {
        break missingId;
      }

      return new LayoutWidgetWoodenFish421Binding((FrameLayout) rootView, woodenFishContainer,
          woodenFishTextContainer, bgImage, enlargeImage, rootLayout, todayClickText);
    }
    // Reached only through a break, with id holding the first id not found. For example, if ivBg
    // is missing, both container lookups have passed and the message ends with ivBg's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
