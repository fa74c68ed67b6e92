/*
 * Binds the 2x2 broken-screen clock widget layout. It resolves two background-style ImageViews
 * (ids bg and ivBg), two FrameLayouts, and two TextClocks, and it uses the root FrameLayout as
 * contentLayout. inflate produces a detached view, optionally adds it to the parent, and then
 * delegates to bind. bind returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first id it failed to find.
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

public final class LayoutWidgetXpanelBrokenScreenClock221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backdropImage;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextClock secondClock;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final FrameLayout translateLightLayout;

  @NonNull
  public final TextClock firstClock;

  /**
   * The parameter order (bg image, two layouts, ivBg image, root-as-content, clocks) is the order
   * of the lookups in bind, not the field order, so the call in bind must keep it.
   */
  private LayoutWidgetXpanelBrokenScreenClock221Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView backdropImage, @NonNull FrameLayout secondLayout,
      @NonNull FrameLayout translateLightLayout, @NonNull ImageView backgroundImage,
      @NonNull FrameLayout contentLayout, @NonNull TextClock firstClock,
      @NonNull TextClock secondClock) {
    this.rootView = rootView;
    this.backdropImage = backdropImage;
    this.contentLayout = contentLayout;
    this.secondClock = secondClock;
    this.backgroundImage = backgroundImage;
    this.secondLayout = secondLayout;
    this.translateLightLayout = translateLightLayout;
    this.firstClock = firstClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXpanelBrokenScreenClock221Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXpanelBrokenScreenClock221Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false; attachment happens only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.layout_widget_xpanel_broken_screen_clock_22_1, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXpanelBrokenScreenClock221Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // backdropImage comes from the bg id and backgroundImage from ivBg. Both ids come from
      // com.wallpaper.sxbz.R, whereas flSecond, flTranslateLight and the clocks come from this
      // app's R.
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView backdropImage = (ImageView) rootView.findViewById(id);
      if (backdropImage == null) {
        break missingId;
      }

      // After a successful bg lookup, id moves to flSecond, so a missing flSecond is the name the
      // exception reports.
      id = R.id.flSecond;
      FrameLayout secondLayout = (FrameLayout) rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.flTranslateLight;
      FrameLayout translateLightLayout = (FrameLayout) rootView.findViewById(id);
      if (translateLightLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is cast and reused as contentLayout between the ivBg lookup and the clock
      // lookups, and it is never looked up by id.
      FrameLayout contentLayout = (FrameLayout) rootView;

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

      // This line is reached only after all six findViewById calls returned non-null views.
      return new LayoutWidgetXpanelBrokenScreenClock221Binding((FrameLayout) rootView,
          backdropImage, secondLayout, translateLightLayout, backgroundImage, contentLayout,
          firstClock, secondClock);
    }
    // The message concatenates StringDecoder's string with a name such as ...:id/textClock2, taken
    // from whichever id was last assigned before the break.
    String missingId = StringDecoder.decodeStringInternal("");
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
