/*
 * Binds the gender-choice dialog layout: two choice images, a close image and a label text.
 * inflate builds the view tree and hands it to bind. bind resolves all four children in a fixed
 * order and either wraps them with the root in a new instance or throws naming the first absent
 * child.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogGenderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boysImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView girlImage;

  @NonNull
  public final TextView labelText;

  private DialogGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boysImage,
      @NonNull ImageView closeButton, @NonNull ImageView girlImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.boysImage = boysImage;
    this.closeButton = closeButton;
    this.girlImage = girlImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id names are used as they are spelled in the resources, so a field rename here must
      // not touch the id reference.
      id = com.wallpaper.sxbz.R.id.boysImge;
      ImageView boysImage = rootView.findViewById(id);
      if (boysImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.girlImge;
      ImageView girlImage = rootView.findViewById(id);
      if (girlImage == null) {
        break missingId;
      }

      // label_1 is also looked up by another dialog binding. This works because findViewById
      // searches only within the given root and its descendants.
      id = R.id.label_1;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // Constructor arguments follow the constructor's parameter order, which differs from the
      // lookup order above.
      return new DialogGenderBinding((ConstraintLayout) rootView, boysImage, closeButton, girlImage,
          labelText);
    }
    // id holds the child whose lookup just failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
