/*
 * Binds the guide_set_charge_anim layout, whose only bound child is the image view ivCharge.
 * inflate builds the tree, optionally adds it to a parent, and hands the root to bind. bind looks
 * up ivCharge and either constructs the binding or throws.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideSetChargeAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCharge;

  private GuideSetChargeAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCharge) {
    this.rootView = rootView;
    this.ivCharge = ivCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_set_charge_anim, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnimBinding bind(@NonNull View rootView) {
    // Look up the child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here.
      return new GuideSetChargeAnimBinding((ConstraintLayout) rootView, ivCharge);
    }
    // id is ivCharge's id, the only one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
