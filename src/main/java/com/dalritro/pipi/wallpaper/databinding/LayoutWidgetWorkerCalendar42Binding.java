/*
 * Binds the 4x2 worker-calendar widget layout. Its root FrameLayout doubles as contentLayout, and
 * bind resolves a single ImageView child by the ivBg id from com.wallpaper.sxbz.R. inflate and its
 * parent-less overload both build the tree with attach false and pass its root to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWorkerCalendar42Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout contentLayout;

  private LayoutWidgetWorkerCalendar42Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, the root is added to the parent with addView only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.layout_widget_worker_calendar_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWorkerCalendar42Binding bind(@NonNull View rootView) {
    // Only one id is looked up, so after a break id is always ivBg.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the root element of this layout must be a FrameLayout
      // or a ClassCastException is thrown.
      FrameLayout contentLayout = (FrameLayout) rootView;

      return new LayoutWidgetWorkerCalendar42Binding((FrameLayout) rootView, backgroundImage,
          contentLayout);
    }
    String missingId = StringDecoder.decodeStringInternal("");
    // The message is the decoded prefix followed by the resource name of the missing ivBg id.
    throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
  }
}
