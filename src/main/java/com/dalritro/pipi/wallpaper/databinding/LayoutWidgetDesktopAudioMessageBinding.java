/*
 * Binds the layout_widget_desktop_audio_message layout, rooted at a ConstraintLayout, to an avatar
 * card, an avatar image and two text views. Callers either inflate the layout through an inflate
 * overload or pass an existing root to bind, and both routes end in bind. bind resolves the four
 * children by id in order. It stops at the first missing one with a NullPointerException carrying
 * that id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 这是LayoutWidgetDesktopAudioMessageBinding类自动代码生成类。
 */
public final class LayoutWidgetDesktopAudioMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Card around the avatar; bind searches for avatarImage from the root, not from inside this
   * card.
   */
  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView componentText;

  @NonNull
  public final TextView messageText;

  private LayoutWidgetDesktopAudioMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarCard, @NonNull ImageView avatarImage,
      @NonNull TextView componentText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.avatarCard = avatarCard;
    this.avatarImage = avatarImage;
    this.componentText = componentText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDesktopAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDesktopAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; with attachToParent true
    // the root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_widget_desktop_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDesktopAudioMessageBinding bind(@NonNull View rootView) {

    // The avatar ids resolve through the com.wallpaper.sxbz R class and the text ids through this
    // package's R; each must exist under the inflated root.
    CardView avatarCard = (CardView) rootView.findViewById(com.wallpaper.sxbz.R.id.cdAvatar);
    if (avatarCard == null) {
      // The message is a decoded prefix followed by the resource name, for example one ending in
      // id/cdAvatar, which identifies the view the layout lacked.
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.cdAvatar)));
    }
    ImageView avatarImage = (ImageView) rootView.findViewById(com.wallpaper.sxbz.R.id.ivAvatar);
    if (avatarImage == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.ivAvatar)));
    }
    TextView componentText = (TextView) rootView.findViewById(R.id.tvComponentText);
    if (componentText == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.tvComponentText)));
    }
    TextView messageText = (TextView) rootView.findViewById(R.id.tvMessageText);
    if (messageText == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.tvMessageText)));
    }
    // The root is cast only after all four lookups succeed; a root that is not a ConstraintLayout
    // throws ClassCastException here.
    return new LayoutWidgetDesktopAudioMessageBinding((ConstraintLayout) rootView, avatarCard,
      avatarImage, componentText, messageText);
  }
}
