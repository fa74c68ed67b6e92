/*
 * Wraps the guide_look_pet layout: a ConstraintLayout root holding img1, imgHomePet and the text
 * view tv1. Callers either inflate a fresh tree or pass an existing one to bind, and both paths
 * end in bind. bind resolves the three children in order and builds the binding only when all are
 * present.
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

public final class GuideLookPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomePet;

  @NonNull
  public final TextView tv1;

  private GuideLookPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgHomePet, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgHomePet = imgHomePet;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.guide_look_pet, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookPetBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHomePet;
      ImageView imgHomePet = rootView.findViewById(id);
      if (imgHomePet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      // tv1 is looked up as a TextView, so a view with this id of another type fails at this
      // assignment with ClassCastException.
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new GuideLookPetBinding((ConstraintLayout) rootView, img1, imgHomePet, tv1);
    }
    // getResourceName yields the full package:type/entry form, so the message names the exact
    // missing view. For example, it names the tv1 id when img1 and imgHomePet were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
