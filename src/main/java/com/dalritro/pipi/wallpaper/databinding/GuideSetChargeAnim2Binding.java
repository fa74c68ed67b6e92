/*
 * Exposes the guide_set_charge_anim2 layout as its root plus six typed child views: two nested
 * ConstraintLayouts, two image views and two text views. Callers inflate a new tree, optionally
 * attaching it to a parent, or bind an existing one. Either way, bind checks the six ids in a
 * fixed order and constructs the binding only when each one resolves.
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

public final class GuideSetChargeAnim2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the other children, so it may sit at any depth under the root.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnim2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clCharge, @NonNull ImageView img1,
      @NonNull ImageView ivCharge, @NonNull TextView tv1, @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clCharge = clCharge;
    this.img1 = img1;
    this.ivCharge = ivCharge;
    this.tv1 = tv1;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below, not here, so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.guide_set_charge_anim2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order: clBg, clCharge, img1, ivCharge, tv1, tvCharge, and the first
    // null stops the rest.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      // This id and those of ivCharge and tv1 come from the com.wallpaper.sxbz R class, while the
      // others come from this package's R.
      id = com.wallpaper.sxbz.R.id.clCharge;
      ConstraintLayout clCharge = rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      // Every local here is non-null, which the @NonNull fields rely on; the root cast requires a
      // ConstraintLayout root.
      return new GuideSetChargeAnim2Binding((ConstraintLayout) rootView, clBg, clCharge, img1,
          ivCharge, tv1, tvCharge);
    }
    // For instance, if clBg, clCharge and img1 are found but ivCharge is not, id is ivCharge's,
    // and tv1 and tvCharge are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
