/*
 * Wraps the wooden-fish preview layout, which is inflated straight into a caller-supplied parent,
 * and exposes its seven child views as typed final fields. inflate adds the layout's views under
 * the parent and then hands that same parent to bind, so the binding's root is the caller's
 * ViewGroup rather than a newly created view. bind looks up each child by id in a fixed order and
 * either builds the binding with all of them or throws naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenfishPreview421Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView enlargeImage;

  @NonNull
  public final ImageView woodenFishImage;

  @NonNull
  public final FrameLayout woodenFishLayout;

  @NonNull
  public final TextView woodenFishText;

  @NonNull
  public final FrameLayout woodenFishTextLayout;

  @NonNull
  public final TextView todayClickText;

  /**
   * Parameters are grouped as layouts, then images, then texts, which differs from the field
   * order, so callers must pass arguments in this parameter order.
   */
  private LayoutWidgetWoodenfishPreview421Binding(@NonNull View rootView,
      @NonNull FrameLayout woodenFishLayout, @NonNull FrameLayout woodenFishTextLayout,
      @NonNull ImageView backgroundImage, @NonNull ImageView enlargeImage,
      @NonNull ImageView woodenFishImage, @NonNull TextView todayClickText,
      @NonNull TextView woodenFishText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.enlargeImage = enlargeImage;
    this.woodenFishImage = woodenFishImage;
    this.woodenFishLayout = woodenFishLayout;
    this.woodenFishText = woodenFishText;
    this.woodenFishTextLayout = woodenFishTextLayout;
    this.todayClickText = todayClickText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required, so there is no overload without a parent and no attach flag.
   */
  @NonNull
  public static LayoutWidgetWoodenfishPreview421Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The exception message is whatever StringDecoder returns; nothing here depends on its
    // content.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decodeStringInternal(""));
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent, so
    // the parent now holds them and bind can search it.
    inflater.inflate(R.layout.layout_widget_woodenfish_preview_42_1, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetWoodenfishPreview421Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view.
    int id;
    missingId: {
      // Some ids come from com.wallpaper.sxbz.R and others from this app's R, so a renamed id must
      // be changed in the right class.
      id = com.wallpaper.sxbz.R.id.flWoodenFish;
      FrameLayout woodenFishLayout = (FrameLayout) rootView.findViewById(id);
      // For example, if flWoodenFish is found but flWoodenFishText is not, the break leaves id set
      // to flWoodenFishText. A view that exists but has another type causes a ClassCastException
      // on the cast, not this path.
      if (woodenFishLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flWoodenFishText;
      FrameLayout woodenFishTextLayout = (FrameLayout) rootView.findViewById(id);
      if (woodenFishTextLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ivEnlarge;
      ImageView enlargeImage = (ImageView) rootView.findViewById(id);
      if (enlargeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivWoodenFish;
      ImageView woodenFishImage = (ImageView) rootView.findViewById(id);
      if (woodenFishImage == null) {
        break missingId;
      }

      id = R.id.tvTodayClick;
      TextView todayClickText = (TextView) rootView.findViewById(id);
      if (todayClickText == null) {
        break missingId;
      }

      id = R.id.tvWoodenFishText;
      TextView woodenFishText = (TextView) rootView.findViewById(id);
      if (woodenFishText == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned non-null views.
      return new LayoutWidgetWoodenfishPreview421Binding(rootView, woodenFishLayout,
          woodenFishTextLayout, backgroundImage, enlargeImage, woodenFishImage, todayClickText,
          woodenFishText);
    }
    String missingId = StringDecoder.decodeStringInternal("");
    // getResourceName yields a name in the form package:id/entry, so the message ends with, for
    // example, ...:id/flWoodenFishText.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
