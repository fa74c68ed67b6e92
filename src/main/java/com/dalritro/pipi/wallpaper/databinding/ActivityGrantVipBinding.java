/*
 * Binds the activity_grant_vip layout. Its bind method resolves nineteen views directly plus one
 * included sub-layout, wrapped as IncludePayTypeBinding, and passes all twenty with the
 * ConstraintLayout root to the private constructor. The inflate overloads only create the view
 * tree and delegate to bind, so bind is the single place where ids are checked. Lookups run in a
 * fixed order, and the first missing view aborts with an exception that names it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ActivityGrantVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CircleImageView imgPhoto;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final Banner openVipBanner;

  /**
   * Holds a nested binding built from the view with id rlPayRoot, rather than a view reference.
   */
  @NonNull
  public final IncludePayTypeBinding includePayType;

  @NonNull
  public final ScrollView slView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipAgreementPre;

  @NonNull
  public final TextView tvVipGrant;

  @NonNull
  public final TextView tvVipRenew;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * vTitleView.
   */
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final View vTitleView;

  /**
   * The argument order must match the argument list of the call at the end of bind, since many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityGrantVipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull ConstraintLayout clProtocol, @NonNull ConstraintLayout clUser,
      @NonNull ImageView imgClose, @NonNull CircleImageView imgPhoto,
      @NonNull RecyclerView listVip, @NonNull Banner openVipBanner,
      @NonNull IncludePayTypeBinding includePayType, @NonNull ScrollView slView,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvProductInfo, @NonNull TextView tvVipAgreement,
      @NonNull TextView tvVipAgreementPre, @NonNull TextView tvVipGrant,
      @NonNull TextView tvVipRenew, @NonNull View vStatusBar, @NonNull View vTitleView) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.clProtocol = clProtocol;
    this.clUser = clUser;
    this.imgClose = imgClose;
    this.imgPhoto = imgPhoto;
    this.listVip = listVip;
    this.openVipBanner = openVipBanner;
    this.includePayType = includePayType;
    this.slView = slView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvProductInfo = tvProductInfo;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipAgreementPre = tvVipAgreementPre;
    this.tvVipGrant = tvVipGrant;
    this.tvVipRenew = tvVipRenew;
    this.vStatusBar = vStatusBar;
    this.vTitleView = vTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrantVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrantVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply LayoutParams without attaching, so the returned view is the
    // layout root that bind expects; attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_grant_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrantVipBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.cbAgree;
      CheckBox cbAgree = rootView.findViewById(com.wallpaper.sxbz.R.id.cbAgree);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.clProtocol;
      ConstraintLayout clProtocol = rootView.findViewById(R.id.clProtocol);
      if (clProtocol == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = rootView.findViewById(R.id.clUser);
      if (clUser == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPhoto;
      CircleImageView imgPhoto = rootView.findViewById(com.wallpaper.sxbz.R.id.imgPhoto);
      if (imgPhoto == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listVip;
      RecyclerView listVip = rootView.findViewById(com.wallpaper.sxbz.R.id.listVip);
      if (listVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.openVipBanner;
      Banner openVipBanner = rootView.findViewById(com.wallpaper.sxbz.R.id.openVipBanner);
      if (openVipBanner == null) {
        break missingId;
      }

      // The included layout is located by its root id rlPayRoot, not by the field name
      // includePayType, and this null check covers only that root view.
      id = com.wallpaper.sxbz.R.id.rlPayRoot;
      View rlPayRoot = rootView.findViewById(com.wallpaper.sxbz.R.id.rlPayRoot);
      if (rlPayRoot == null) {
        break missingId;
      }
      // The found root is handed to IncludePayTypeBinding.bind; any exception it throws propagates
      // from this method directly rather than through the missing-view path at the end.
      IncludePayTypeBinding includePayType = IncludePayTypeBinding.bind(rlPayRoot);

      id = com.wallpaper.sxbz.R.id.slView;
      ScrollView slView = rootView.findViewById(com.wallpaper.sxbz.R.id.slView);
      if (slView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDes;
      TextView tvDes = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDes);
      if (tvDes == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(com.wallpaper.sxbz.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProductInfo;
      TextView tvProductInfo = rootView.findViewById(com.wallpaper.sxbz.R.id.tvProductInfo);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipAgreement;
      TextView tvVipAgreement = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipAgreement);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipAgreementPre;
      TextView tvVipAgreementPre = rootView.findViewById(R.id.tvVipAgreementPre);
      if (tvVipAgreementPre == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipGrant;
      TextView tvVipGrant = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipGrant);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipRenew;
      TextView tvVipRenew = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipRenew);
      if (tvVipRenew == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      View vStatusBar = rootView.findViewById(R.id.vStatusBar);
      if (vStatusBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vTitleView;
      View vTitleView = rootView.findViewById(com.wallpaper.sxbz.R.id.vTitleView);
      if (vTitleView == null) {
        break missingId;
      }

      // Every view argument was checked non-null above; includePayType is whatever the nested bind
      // call returned.
      return new ActivityGrantVipBinding((ConstraintLayout) rootView, cbAgree, clProtocol, clUser,
          imgClose, imgPhoto, listVip, openVipBanner, includePayType, slView, tv1, tv2, tvDes,
          tvName, tvProductInfo, tvVipAgreement, tvVipAgreementPre, tvVipGrant, tvVipRenew,
          vStatusBar, vTitleView);
    }
    // Reached only by a break, so id names the first view in lookup order that was not found;
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of the missing view.
    throw new NullPointerException(StringDecoder.decode("")
				.concat(missingId));
  }
}
