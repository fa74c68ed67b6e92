/*
 * Turns the activity_grant_vip_nature layout into one holder of its child views, so callers reach
 * each child through a final field instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up every required child by ID, checks that
 * each one is present, and hands them all to the private constructor in one call. If any child is
 * missing, bind throws, so any instance it returns has every view field set. Apart from these view
 * references the class keeps no state.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ActivityGrantVipNatureBinding implements ViewBinding {

  /**
   * This is the top of the bound tree, and only getRoot exposes it; bind casts the bound view to
   * ConstraintLayout, so the layout's root has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPayAli;

  @NonNull
  public final ImageView imgPayWx;

  @NonNull
  public final CircleImageView imgPhoto;

  @NonNull
  public final ImageView imgVipInfo;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final RelativeLayout rlPayRoot;

  @NonNull
  public final RelativeLayout rlVipCard;

  @NonNull
  public final ScrollView slView;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipGrant;

  @NonNull
  public final TextView tvVipRenew;

  @NonNull
  public final View v1;

  @NonNull
  public final View vTitleView;

  /**
   * The constructor is private so that instances come only from bind, after every argument has
   * passed its null check; it only stores the references.
   */
  private ActivityGrantVipNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clProtocol,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView img1, @NonNull ImageView imgClose,
      @NonNull ImageView imgPayAli, @NonNull ImageView imgPayWx, @NonNull CircleImageView imgPhoto,
      @NonNull ImageView imgVipInfo, @NonNull RecyclerView listVip, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llWxPay, @NonNull RelativeLayout rlPayRoot,
      @NonNull RelativeLayout rlVipCard, @NonNull ScrollView slView, @NonNull TextView tv31,
      @NonNull TextView tv41, @NonNull TextView tvLimitTime, @NonNull TextView tvNickname,
      @NonNull TextView tvProductInfo, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvVipGrant, @NonNull TextView tvVipRenew, @NonNull View v1,
      @NonNull View vTitleView) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clProtocol = clProtocol;
    this.clRoot = clRoot;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.imgPayAli = imgPayAli;
    this.imgPayWx = imgPayWx;
    this.imgPhoto = imgPhoto;
    this.imgVipInfo = imgVipInfo;
    this.listVip = listVip;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.rlPayRoot = rlPayRoot;
    this.rlVipCard = rlVipCard;
    this.slView = slView;
    this.tv31 = tv31;
    this.tv41 = tv41;
    this.tvLimitTime = tvLimitTime;
    this.tvNickname = tvNickname;
    this.tvProductInfo = tvProductInfo;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipGrant = tvVipGrant;
    this.tvVipRenew = tvVipRenew;
    this.v1 = v1;
    this.vTitleView = vTitleView;
  }

  /**
   * Returns the same view that was given to bind or created by inflate, which a caller can set as
   * the content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityGrantVipNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantVipNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_grant_vip_nature, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the root is added before bind runs, so a failing bind leaves it in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere, as long as its subtree holds each ID below
   * with the matching type; findViewById also checks rootView itself.
   */
  @NonNull
  public static ActivityGrantVipNatureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // The labeled block is the single failure exit: each null check breaks out to the throw below,
    // and only a run where every lookup succeeds reaches the return.
    missingId: {
      // The IDs come from two generated R classes as written, com.wallpaper.sxbz.R and this
      // package's R; each one must name a view under rootView for its lookup to succeed.
      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = (ConstraintLayout) rootView.findViewById(id);
      if (clProtocol == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clRoot;
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayAli;
      ImageView imgPayAli = (ImageView) rootView.findViewById(id);
      if (imgPayAli == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayWx;
      ImageView imgPayWx = (ImageView) rootView.findViewById(id);
      if (imgPayWx == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPhoto;
      // The cast requires a CircleImageView from the circleimageview library; a plain ImageView
      // under this ID raises ClassCastException instead of reaching the null check.
      CircleImageView imgPhoto = (CircleImageView) rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgVipInfo;
      ImageView imgVipInfo = (ImageView) rootView.findViewById(id);
      if (imgVipInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listVip;
      RecyclerView listVip = (RecyclerView) rootView.findViewById(id);
      if (listVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llAliPay;
      LinearLayout llAliPay = (LinearLayout) rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llWxPay;
      LinearLayout llWxPay = (LinearLayout) rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlPayRoot;
      RelativeLayout rlPayRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlPayRoot == null) {
        break missingId;
      }

      id = R.id.rlVipCard;
      RelativeLayout rlVipCard = (RelativeLayout) rootView.findViewById(id);
      if (rlVipCard == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.slView;
      ScrollView slView = (ScrollView) rootView.findViewById(id);
      if (slView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv31;
      TextView tv31 = (TextView) rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = (TextView) rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLimitTime;
      TextView tvLimitTime = (TextView) rootView.findViewById(id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvNickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProductInfo;
      TextView tvProductInfo = (TextView) rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipAgreement;
      TextView tvVipAgreement = (TextView) rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipGrant;
      TextView tvVipGrant = (TextView) rootView.findViewById(id);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipRenew;
      TextView tvVipRenew = (TextView) rootView.findViewById(id);
      if (tvVipRenew == null) {
        break missingId;
      }

      id = R.id.v1;
      // No cast is applied, so any view type under this ID is accepted.
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vTitleView;
      View vTitleView = rootView.findViewById(id);
      if (vTitleView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new ActivityGrantVipNatureBinding((ConstraintLayout) rootView, cl1, clProtocol, clRoot,
          img1, imgClose, imgPayAli, imgPayWx, imgPhoto, imgVipInfo, listVip, llAliPay, llWxPay,
          rlPayRoot, rlVipCard, slView, tv31, tv41, tvLimitTime, tvNickname, tvProductInfo,
          tvVipAgreement, tvVipGrant, tvVipRenew, v1, vTitleView);
    }
    // getResourceName returns the full package:type/entry name of the failed ID; if only the
    // tvNickname lookup failed, for example, the name ends in id/tvNickname.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so it points to the first missing view
    // in lookup order; views after it are never checked.
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
