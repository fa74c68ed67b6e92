/*
 * Binds the 2x2 worker-calendar widget layout: inflate builds the view tree and passes its root to
 * bind, which resolves a background image and two TextClocks by id. The root view is also exposed
 * as contentLayout. If any lookup fails, bind throws a NullPointerException carrying the missing
 * id's resource name.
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

public final class LayoutWidgetWorkerCalendar22Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextClock firstClock;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextClock secondClock;

  private LayoutWidgetWorkerCalendar22Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout contentLayout,
      @NonNull TextClock firstClock, @NonNull TextClock secondClock) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstClock = firstClock;
    this.backgroundImage = backgroundImage;
    this.secondClock = secondClock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // parameters. The view is added explicitly below only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_widget_worker_calendar_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar22Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order ivBg, textClock1, textClock2. Breaking out leaves id at the first
    // one that was missing.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a child lookup, so it can never be missing. A
      // root that is not a FrameLayout fails here with a ClassCastException.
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

      return new LayoutWidgetWorkerCalendar22Binding((FrameLayout) rootView, backgroundImage,
          contentLayout, firstClock, secondClock);
    }
    String missingId = StringDecoder.decodeStringInternal("");
    // The thrown message is StringDecoder's string followed by the resource name of the id still
    // held in id.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
