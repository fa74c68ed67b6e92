/*
 * Binds the layout_widget_woodenfish2_preview_22_1 layout, whose root is a ConstraintLayout, to
 * seven typed child views: two frame containers, three images and two texts. Inflation creates the
 * root detached, attaches it to the parent only when asked, and hands it to bind. bind looks up
 * the children in a fixed order and stops at the first one that is absent, reporting that id's
 * resource name in a NullPointerException. Otherwise, the private constructor stores all eight
 * references in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenfish2Preview221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout woodenFishContainer;

  @NonNull
  public final FrameLayout woodenFishTextContainer;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView enlargeImage;

  @NonNull
  public final ImageView woodenFishImage;

  @NonNull
  public final TextView todayClickText;

  @NonNull
  public final TextView woodenFishText;

  private LayoutWidgetWoodenfish2Preview221Binding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout woodenFishContainer, @NonNull FrameLayout woodenFishTextContainer,
      @NonNull ImageView bgImage, @NonNull ImageView enlargeImage,
      @NonNull ImageView woodenFishImage, @NonNull TextView todayClickText,
      @NonNull TextView woodenFishText) {
    this.root = root;
    this.woodenFishContainer = woodenFishContainer;
    this.woodenFishTextContainer = woodenFishTextContainer;
    this.bgImage = bgImage;
    this.enlargeImage = enlargeImage;
    this.woodenFishImage = woodenFishImage;
    this.todayClickText = todayClickText;
    this.woodenFishText = woodenFishText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutWidgetWoodenfish2Preview221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWoodenfish2Preview221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // params. When attachToParent is true, parent must not be null because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.layout_widget_woodenfish2_preview_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWoodenfish2Preview221Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Child ids come from two R classes, and each must match a view inside this layout, or the
    // lookup returns null and the block exits.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flWoodenFish;
      FrameLayout woodenFishContainer = rootView.findViewById(id);
      if (woodenFishContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flWoodenFishText;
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

      id = com.wallpaper.sxbz.R.id.ivWoodenFish;
      ImageView woodenFishImage = rootView.findViewById(id);
      if (woodenFishImage == null) {
        break missingId;
      }

      id = R.id.tvTodayClick;
      TextView todayClickText = rootView.findViewById(id);
      if (todayClickText == null) {
        break missingId;
      }

      id = R.id.tvWoodenFishText;
      TextView woodenFishText = rootView.findViewById(id);
      if (woodenFishText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutWidgetWoodenfish2Preview221Binding((ConstraintLayout) rootView,
          woodenFishContainer, woodenFishTextContainer, bgImage, enlargeImage, woodenFishImage,
          todayClickText, woodenFishText);
    }
    // id is the last value assigned before the break. For example, if ivWoodenFish is absent, four
    // lookups have passed and the message ends with ivWoodenFish's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
