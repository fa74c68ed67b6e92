/*
 * Binds the macaron dial layout to typed fields: a RelativeLayout root holding a frame, a
 * background image and three TextClock views. Both inflate overloads go through bind. bind checks
 * each child in order and throws with the missing resource's name if one is absent. The content
 * layout field is the root itself rather than a separate child.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetDialMacaron221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Holds the same object as rootView, because bind passes the root for this field instead of
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock clockOne;

  @NonNull
  public final TextClock clockTwo;

  @NonNull
  public final TextClock clockThree;

  private LayoutWidgetDialMacaron221Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout secondFrame, @NonNull ImageView backgroundImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextClock clockOne,
      @NonNull TextClock clockTwo, @NonNull TextClock clockThree) {
    this.rootView = rootView;
    this.secondFrame = secondFrame;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.clockOne = clockOne;
    this.clockTwo = clockTwo;
    this.clockThree = clockThree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDialMacaron221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialMacaron221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_dial_macaron_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialMacaron221Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flSecond and the three clock IDs come from com.dalritro.pipi.wallpaper.R, while ivBg comes
      // from com.wallpaper.sxbz.R.
      id = R.id.flSecond;
      FrameLayout secondFrame = rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as the content layout, so a root
      // that is not a RelativeLayout fails with a ClassCastException before the clocks are
      // searched.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.textClock;
      TextClock clockOne = rootView.findViewById(id);
      if (clockOne == null) {
        break missingId;
      }

      id = R.id.textClock2;
      TextClock clockTwo = rootView.findViewById(id);
      if (clockTwo == null) {
        break missingId;
      }

      id = R.id.textClock3;
      TextClock clockThree = rootView.findViewById(id);
      if (clockThree == null) {
        break missingId;
      }

      return new LayoutWidgetDialMacaron221Binding((RelativeLayout) rootView, secondFrame,
          backgroundImage, contentLayout, clockOne, clockTwo, clockThree);
    }
    // id holds the ID of the first lookup that returned null; for example, if textClock2 is
    // missing, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
