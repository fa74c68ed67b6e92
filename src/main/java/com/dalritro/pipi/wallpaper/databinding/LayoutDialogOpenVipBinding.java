/*
 * Binds layout_dialog_open_vip to a typed holder whose root is a ConstraintLayout. It holds
 * sixteen child references, one of which is a nested binding for an included pay-type section. As
 * with the other bindings, inflate expands the layout and delegates to bind. Bind resolves each id
 * in order, stops at the first id that is missing, and throws with that id's resource name. The
 * included section is resolved by finding its root view and passing it to that layout's own bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogOpenVipBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it with the ConstraintLayout type that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout protocolLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final LinearLayout timerLayout;

  /**
   * Holds a binding object rather than a view. Its own children are reached through its fields,
   * not through this class.
   */
  @NonNull
  public final IncludePayTypeForOpenVipDialogBinding payTypeBinding;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView grantVipText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView productInfoText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipRenewText;

  @NonNull
  public final View dividerView;

  /**
   * Only bind calls this, and it does so after every lookup, including the nested binding, has
   * produced a value.
   */
  private LayoutDialogOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout protocolLayout,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView closeImage,
      @NonNull RecyclerView vipList, @NonNull LinearLayout timerLayout,
      @NonNull IncludePayTypeForOpenVipDialogBinding payTypeBinding, @NonNull TextView text21,
      @NonNull TextView grantVipText, @NonNull TextView hourText,
      @NonNull TextView productInfoText, @NonNull TextView secondText,
      @NonNull TextView vipAgreementText, @NonNull TextView vipRenewText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.protocolLayout = protocolLayout;
    this.image1 = image1;
    this.image2 = image2;
    this.closeImage = closeImage;
    this.vipList = vipList;
    this.timerLayout = timerLayout;
    this.payTypeBinding = payTypeBinding;
    this.text21 = text21;
    this.grantVipText = grantVipText;
    this.hourText = hourText;
    this.productInfoText = productInfoText;
    this.secondText = secondText;
    this.vipAgreementText = vipAgreementText;
    this.vipRenewText = vipRenewText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the root view, which callers attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams.
   */
  @NonNull
  public static LayoutDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the LayoutParams match the parent.
    // Attachment then happens only through the addView below, and that call requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order under rootView. Only the first missing id is reported, so
   * when several views are absent the error names the earliest one in this sequence.
   */
  @NonNull
  public static LayoutDialogOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds exactly the id that returned
    // null.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout protocolLayout = rootView.findViewById(id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listVip;
      RecyclerView vipList = rootView.findViewById(id);
      if (vipList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llTimer;
      LinearLayout timerLayout = rootView.findViewById(id);
      if (timerLayout == null) {
        break missingId;
      }

      // The included layout is found by the id of its root, rlPayRoot. The found view is then
      // passed to IncludePayTypeForOpenVipDialogBinding.bind, which resolves that section's
      // children. A null here is reported under rlPayRoot, before the nested bind is ever called.
      id = com.wallpaper.sxbz.R.id.rlPayRoot;
      View payTypeView = rootView.findViewById(id);
      if (payTypeView == null) {
        break missingId;
      }
      IncludePayTypeForOpenVipDialogBinding payTypeBinding = IncludePayTypeForOpenVipDialogBinding.bind(payTypeView);

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView text21 = rootView.findViewById(id);
      if (text21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGrantVip;
      TextView grantVipText = rootView.findViewById(id);
      if (grantVipText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHour;
      TextView hourText = rootView.findViewById(id);
      if (hourText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProductInfo;
      TextView productInfoText = rootView.findViewById(id);
      if (productInfoText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSecond;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipAgreement;
      TextView vipAgreementText = rootView.findViewById(id);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipRenew;
      TextView vipRenewText = rootView.findViewById(id);
      if (vipRenewText == null) {
        break missingId;
      }

      // Found as a plain View, so any view type at this id is accepted.
      id = R.id.v1;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new LayoutDialogOpenVipBinding((ConstraintLayout) rootView, containerLayout,
          protocolLayout, image1, image2, closeImage, vipList, timerLayout, payTypeBinding, text21,
          grantVipText, hourText, productInfoText, secondText, vipAgreementText, vipRenewText,
          dividerView);
    }
    // getResourceName maps the failing id to its full package:id/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
