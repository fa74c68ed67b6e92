/*
 * Binds the give-free-chance dialog layout, which has eleven required children. They include a
 * ConstraintLayout Group, a nested ConstraintLayout and several texts and images. inflate creates
 * the view tree and passes its root to bind. bind resolves every child and returns an instance
 * holding them as final fields, or throws with the resource name of the first child that was not
 * found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogGiveFreeChanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that holds no children of its own. Setting its visibility
   * applies to the views it references, but those views are still bound through their own fields.
   */
  @NonNull
  public final Group allSelectGroup;

  @NonNull
  public final ImageView closeButton;

  /**
   * A nested ConstraintLayout inside the root, found by id like any other child; it is distinct
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout label1Layout;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final ImageView label3Image;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TextView label5Text;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView doubleText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView receiveText;

  private DialogGiveFreeChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group allSelectGroup, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout label1Layout, @NonNull TextView label2Text,
      @NonNull ImageView label3Image, @NonNull TextView label4Text, @NonNull TextView label5Text,
      @NonNull ImageView videoImage, @NonNull TextView doubleText, @NonNull TextView numberText,
      @NonNull TextView receiveText) {
    this.rootView = rootView;
    this.allSelectGroup = allSelectGroup;
    this.closeButton = closeButton;
    this.label1Layout = label1Layout;
    this.label2Text = label2Text;
    this.label3Image = label3Image;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
    this.videoImage = videoImage;
    this.doubleText = doubleText;
    this.numberText = numberText;
    this.receiveText = receiveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_give_free_chance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveFreeChanceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run close, the three freeChance texts, the group, the five labels and then the
      // video image. That order differs from both field and constructor order and decides which
      // missing id is reported first.
      id = com.wallpaper.sxbz.R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.freeChanceDouble;
      TextView doubleText = rootView.findViewById(id);
      if (doubleText == null) {
        break missingId;
      }

      id = R.id.freeChanceNumber;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.freeChanceReceive;
      TextView receiveText = rootView.findViewById(id);
      if (receiveText == null) {
        break missingId;
      }

      // Group is only found if the Group tag itself carries this id in the layout, not any of the
      // views it references.
      id = com.wallpaper.sxbz.R.id.gpAllSelect;
      Group allSelectGroup = rootView.findViewById(id);
      if (allSelectGroup == null) {
        break missingId;
      }

      id = R.id.label1;
      ConstraintLayout label1Layout = rootView.findViewById(id);
      if (label1Layout == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2Text = rootView.findViewById(id);
      if (label2Text == null) {
        break missingId;
      }

      id = R.id.label3;
      ImageView label3Image = rootView.findViewById(id);
      if (label3Image == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4Text = rootView.findViewById(id);
      if (label4Text == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5Text = rootView.findViewById(id);
      if (label5Text == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.videoImageView;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      // Several parameters share the TextView type, so swapping two of them here would still
      // compile but would bind each field to the wrong view. The arguments must follow the
      // constructor's parameter order, not the lookup order.
      return new DialogGiveFreeChanceBinding((ConstraintLayout) rootView, allSelectGroup,
          closeButton, label1Layout, label2Text, label3Image, label4Text, label5Text, videoImage,
          doubleText, numberText, receiveText);
    }
    // If, say, freeChanceNumber is missing, the loop has already passed close and
    // freeChanceDouble, id equals freeChanceNumber, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
