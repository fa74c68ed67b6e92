/*
 * Binds the layout_widget_vertical_photo_album_44_1 layout to a holder for its FrameLayout root,
 * an ImageView named bg and one TextClock. inflate inflates the layout, optionally attaches it,
 * then calls bind. bind finds bg and then textClock1, and it throws a NullPointerException naming
 * the first of the two that is missing.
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

public final class LayoutWidgetVerticalPhotoAlbum441Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with an ID from com.wallpaper.sxbz.R rather than this package's R.
   */
  @NonNull
  public final ImageView bg;

  /**
   * The same object as rootView, typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextClock textClock1;

  private LayoutWidgetVerticalPhotoAlbum441Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bg, @NonNull FrameLayout frameLayout, @NonNull TextClock textClock1) {
    this.rootView = rootView;
    this.bg = bg;
    this.frameLayout = frameLayout;
    this.textClock1 = textClock1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_widget_vertical_photo_album_44_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // A missing bg ends the lookup at once, so textClock1 is not searched for and the message
      // names bg.
      ImageView bg = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
      if (bg == null) {
        id = com.wallpaper.sxbz.R.id.bg;
        break missingId;
      }
      // The root is cast before the clock lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when textClock1 is absent.
      FrameLayout frameLayout = (FrameLayout) rootView;
      TextClock textClock1 = rootView.findViewById(R.id.textClock1);
      if (textClock1 == null) {
        id = R.id.textClock1;
        break missingId;
      }
      return new LayoutWidgetVerticalPhotoAlbum441Binding((FrameLayout) rootView, bg, frameLayout,
          textClock1);
    }
    // Whichever ID was stored before the break is turned into its resource name for the message;
    // with bg present and textClock1 missing, that is the textClock1 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
