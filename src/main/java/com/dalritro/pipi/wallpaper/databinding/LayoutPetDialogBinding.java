/*
 * Holds typed references to the views of the pet dialog layout, so callers need no lookups of
 * their own. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * twelve required children in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root must be a
 * RelativeLayout because bind casts it, and all fields are final and set once in the private
 * constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code layout_pet_dialog.xml}.
 */
public final class LayoutPetDialogBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; every public field was found inside this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The inflated {@code cbWallpaperVoice} view.
   */
  @NonNull
  public final CheckBox wallpaperVoiceCheckBox;

  /**
   * The inflated {@code dragProgress} view.
   */
  @NonNull
  public final DragProgressBar dragProgressBar;

  /**
   * The inflated {@code img11} view.
   */
  @NonNull
  public final ImageView image11;

  /**
   * The inflated {@code img21} view.
   */
  @NonNull
  public final ImageView image21;

  /**
   * The inflated {@code imgPetDialogClose} view.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * The inflated {@code imgPetDialogClosePet} view.
   */
  @NonNull
  public final ImageView closePetImage;

  /**
   * The inflated {@code imgPetDialogWallpaper} view.
   */
  @NonNull
  public final ImageView wallpaperImage;

  /**
   * The inflated {@code tv1} view.
   */
  @NonNull
  public final TextView textView1;

  /**
   * The inflated {@code tv11} view.
   */
  @NonNull
  public final TextView textView11;

  /**
   * The inflated {@code tv21} view.
   */
  @NonNull
  public final TextView textView21;

  /**
   * The inflated {@code v1} view.
   */
  @NonNull
  public final View divider1;

  /**
   * The inflated {@code v2} view.
   */
  @NonNull
  public final View divider2;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutPetDialogBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox wallpaperVoiceCheckBox,
      @NonNull DragProgressBar dragProgressBar, @NonNull ImageView image11,
      @NonNull ImageView image21, @NonNull ImageView closeImage,
      @NonNull ImageView closePetImage, @NonNull ImageView wallpaperImage,
      @NonNull TextView textView1, @NonNull TextView textView11, @NonNull TextView textView21,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.wallpaperVoiceCheckBox = wallpaperVoiceCheckBox;
    this.dragProgressBar = dragProgressBar;
    this.image11 = image11;
    this.image21 = image21;
    this.closeImage = closeImage;
    this.closePetImage = closePetImage;
    this.wallpaperImage = wallpaperImage;
    this.textView1 = textView1;
    this.textView11 = textView11;
    this.textView21 = textView21;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and attaching happens below only when
    // asked. A given parent still supplies layout params for the root. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_pet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetDialogBinding bind(@NonNull View rootView) {
    // id always holds the id just looked up, so after a break it names the view that was missing.
    // The labelled block turns each failed lookup into a jump to the error path after it.
    int id;
    missingId: {
      // Ids here come both from this package's R and from another package's R class. Each must
      // still match a view inside this layout's tree, or findViewById returns null and binding
      // fails.
      id = com.wallpaper.sxbz.R.id.cbWallpaperVoice;
      CheckBox wallpaperVoiceCheckBox = rootView.findViewById(id);
      if (wallpaperVoiceCheckBox == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.dragProgress;
      DragProgressBar dragProgressBar = rootView.findViewById(id);
      if (dragProgressBar == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView image11 = rootView.findViewById(id);
      if (image11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView image21 = rootView.findViewById(id);
      if (image21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPetDialogClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPetDialogClosePet;
      ImageView closePetImage = rootView.findViewById(id);
      if (closePetImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPetDialogWallpaper;
      ImageView wallpaperImage = rootView.findViewById(id);
      if (wallpaperImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.v1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LayoutPetDialogBinding((RelativeLayout) rootView, wallpaperVoiceCheckBox, dragProgressBar,
          image11, image21, closeImage, closePetImage, wallpaperImage, textView1, textView11,
          textView21, divider1, divider2);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to the
    // decoded message prefix. Only the first missing view in lookup order is reported, so if both
    // tv11 and v2 are absent, the message names only tv11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
