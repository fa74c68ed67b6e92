/*
 * Holds the guide_set_charge_anim_for_video_community layout's root together with
 * imgChargeGuideFinger, ivCharge and tvCharge. The inflate overloads create the tree, attach it to
 * a parent only on request, and then call bind. bind is the sole caller of the private
 * constructor; it resolves the three children in turn and fails on the first one absent.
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

public final class GuideSetChargeAnimForVideoCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChargeGuideFinger;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnimForVideoCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChargeGuideFinger, @NonNull ImageView ivCharge,
      @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.imgChargeGuideFinger = imgChargeGuideFinger;
    this.ivCharge = ivCharge;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root instead of the parent keeps the later cast in bind valid; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.guide_set_charge_anim_for_video_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children.
      id = com.wallpaper.sxbz.R.id.imgChargeGuideFinger;
      ImageView imgChargeGuideFinger = rootView.findViewById(id);
      if (imgChargeGuideFinger == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // tvCharge's id comes from this package's R, unlike the two ids above.
      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      return new GuideSetChargeAnimForVideoCommunityBinding((ConstraintLayout) rootView,
          imgChargeGuideFinger, ivCharge, tvCharge);
    }
    // id holds the last id tried: with both image views found and tvCharge absent, the thrown
    // message ends with tvCharge's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
