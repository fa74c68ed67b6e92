/*
 * Inflates the layout_new_vip layout, or takes an already inflated root, and turns it into typed
 * references held in final fields. Both inflate overloads end in bind, which looks up thirteen
 * views by id in a fixed order. One of those views is not stored directly but wrapped in a nested
 * IncludePayTypeBinding. bind either returns a binding whose every field is non-null or throws
 * naming the first id it could not find. The fields are set once in the private constructor and
 * never reassigned, so one instance stays tied to one view tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutNewVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout protocolLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Holds a nested binding built from the view with id rlPayRoot rather than that view itself, so
   * the pay-type section's children are reached through this object.
   */
  @NonNull
  public final IncludePayTypeBinding payTypeBinding;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView productInfoText;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipAgreementPreText;

  @NonNull
  public final TextView vipGrantText;

  @NonNull
  public final TextView vipRenewText;

  private LayoutNewVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreeCheckBox, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout protocolLayout, @NonNull ImageView img1,
      @NonNull RecyclerView vipList, @NonNull StyledPlayerView playerView,
      @NonNull IncludePayTypeBinding payTypeBinding, @NonNull TextView tv1,
      @NonNull TextView productInfoText, @NonNull TextView vipAgreementText,
      @NonNull TextView vipAgreementPreText, @NonNull TextView vipGrantText,
      @NonNull TextView vipRenewText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.cl1 = cl1;
    this.protocolLayout = protocolLayout;
    this.img1 = img1;
    this.vipList = vipList;
    this.playerView = playerView;
    this.payTypeBinding = payTypeBinding;
    this.tv1 = tv1;
    this.productInfoText = productInfoText;
    this.vipAgreementText = vipAgreementText;
    this.vipAgreementPreText = vipAgreementPreText;
    this.vipGrantText = vipGrantText;
    this.vipRenewText = vipRenewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no LayoutParams from a container; whoever adds it to a view
    // group later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from parent
    // while still returning the inflated view itself; attaching separately below keeps bind
    // working on the layout root rather than on the parent. With attachToParent true a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups stop at the first miss: if cbAgree is found but cl1 is not, id still holds cl1 when
    // control leaves the block, so the error names cl1 and the remaining views are never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cbAgree;
      CheckBox agreeCheckBox = rootView.findViewById(com.wallpaper.sxbz.R.id.cbAgree);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(com.wallpaper.sxbz.R.id.cl1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout protocolLayout = rootView.findViewById(R.id.clProtocol);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listVip;
      RecyclerView vipList = rootView.findViewById(com.wallpaper.sxbz.R.id.listVip);
      if (vipList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(com.wallpaper.sxbz.R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlPayRoot;
      View rlPayRoot = rootView.findViewById(com.wallpaper.sxbz.R.id.rlPayRoot);
      if (rlPayRoot == null) {
        break missingId;
      }
      // Runs only once rlPayRoot is known to exist; any checks on the included layout's own
      // children happen inside IncludePayTypeBinding.bind.
      IncludePayTypeBinding payTypeBinding = IncludePayTypeBinding.bind(rlPayRoot);

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProductInfo;
      TextView productInfoText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvProductInfo);
      if (productInfoText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipAgreement;
      TextView vipAgreementText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipAgreement);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = R.id.tvVipAgreementPre;
      TextView vipAgreementPreText = rootView.findViewById(R.id.tvVipAgreementPre);
      if (vipAgreementPreText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipGrant;
      TextView vipGrantText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipGrant);
      if (vipGrantText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipRenew;
      TextView vipRenewText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipRenew);
      if (vipRenewText == null) {
        break missingId;
      }

      // The cast is reached only after all lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new LayoutNewVipBinding((ConstraintLayout) rootView, agreeCheckBox, cl1,
              protocolLayout, img1, vipList, playerView, payTypeBinding, tv1, productInfoText,
              vipAgreementText, vipAgreementPreText, vipGrantText, vipRenewText);
    }
    // Reached only through a break, so id is always the lookup that failed; getResourceName gives
    // it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the layout and this binding can be
    // matched up from the log.
    throw new NullPointerException(StringDecoder.decode("")
      .concat(missingId));
  }
}
