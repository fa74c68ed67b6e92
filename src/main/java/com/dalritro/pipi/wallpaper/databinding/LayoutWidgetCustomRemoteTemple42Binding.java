/*
 * Wraps the last custom remote widget layout, which has a single bound child: a background image.
 * inflate builds the tree and hands the root to bind, which looks the image up by id and stores it
 * with the root. If the image is missing, bind throws a NullPointerException carrying its resource
 * name.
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

public final class LayoutWidgetCustomRemoteTemple42Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Same root object as rootLayout, cast again in bind and kept public.
   */
  @NonNull
  public final FrameLayout rootView;

  private LayoutWidgetCustomRemoteTemple42Binding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; adding the root to it is a separate
    // step that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_custom_remote_temple_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCustomRemoteTemple42Binding bind(@NonNull View rootView) {
    // Looks up the child view; if missing, it is reported by its resource name.
    int id;
    // Only bg is looked up, so a break always reports bg's resource name.
    missingId: {
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView backgroundImage = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast runs only once bg is found, so a missing child is reported before a root type
      // mismatch raises ClassCastException.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new LayoutWidgetCustomRemoteTemple42Binding((FrameLayout) rootView, backgroundImage,
          rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
