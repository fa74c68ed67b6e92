/*
 * Binds the 2x2 watch-face widget layout: a background image looked up by the bg id, the root
 * FrameLayout exposed as contentLayout, and three TextClocks. inflate creates the tree detached,
 * adds it to the parent only on request, and then calls bind. bind checks each child in order, and
 * the first missing one stops the lookup and is named in a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetXpanelApplewatch221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextClock firstClock;

  @NonNull
  public final TextClock secondClock;

  @NonNull
  public final TextClock thirdClock;

  private LayoutWidgetXpanelApplewatch221Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout contentLayout,
      @NonNull TextClock firstClock, @NonNull TextClock secondClock, @NonNull TextClock thirdClock) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.firstClock = firstClock;
    this.secondClock = secondClock;
    this.thirdClock = thirdClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanelApplewatch221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXpanelApplewatch221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_xpanel_applewatch_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXpanelApplewatch221Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background here uses the bg id rather than ivBg, so the layout file must declare an
      // ImageView with that id.
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is treated as the content container and is not searched for by id, so this step
      // cannot trigger the missing-id path.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // The clocks are checked in order 1, 2, 3. If textClock2 is absent, id stays textClock2 and
      // textClock3 is never looked up.
      id = R.id.textClock1;
      TextClock firstClock = (TextClock) rootView.findViewById(id);
      if (firstClock == null) {
        break missingId;
      }

      id = R.id.textClock2;
      TextClock secondClock = (TextClock) rootView.findViewById(id);
      if (secondClock == null) {
        break missingId;
      }

      id = R.id.textClock3;
      TextClock thirdClock = (TextClock) rootView.findViewById(id);
      if (thirdClock == null) {
        break missingId;
      }

      return new LayoutWidgetXpanelApplewatch221Binding((FrameLayout) rootView, backgroundImage,
          contentLayout, firstClock, secondClock, thirdClock);
    }
    // Reached only through a break. The exception message ends with the resource name of the clock
    // or background id that was not found.
    String missingId = StringDecoder.decodeStringInternal("");
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
