/*
 * Binds no_net_layout: a ConstraintLayout root with an ImageView imgNoNet and two TextViews,
 * tvNoNet1 and tvNoNet2. Both inflate overloads pass the inflated root to bind. bind resolves the
 * three children in a fixed order and builds the holder only when every one is found; otherwise it
 * throws a NullPointerException naming the first missing view.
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

public final class NoNetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private NoNetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgNoNet,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.imgNoNet = imgNoNet;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching is done explicitly
    // after this, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.no_net_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetLayoutBinding bind(@NonNull View rootView) {
    // On an early exit from the block, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      // The lookups stop at the first null. For example, if imgNoNet exists but tvNoNet1 does not,
      // the block exits with id still set to tvNoNet1's id, and tvNoNet2 is never searched.
      id = R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups. A root of another type passes
      // them and then throws ClassCastException here.
      return new NoNetLayoutBinding((ConstraintLayout) rootView, imgNoNet, tvNoNet1, tvNoNet2);
    }
    // Only the failure path reaches this point. getResourceName converts the stored id into the
    // resource name that ends the exception message.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
