/*
 * Binds the VIP tab layout by resolving twenty child views under a ConstraintLayout root. Among
 * them are a CircleImageView, a RecyclerView, a ScrollView, three LinearLayouts llAliPay, llQQPay
 * and llWxPay, and the ImageViews imgPayAli, imgPayQQ and imgPayWx. The inflate overloads inflate
 * fragment_vip_tab_1 and hand its root to bind. bind looks the views up one by one and stops at
 * the first absent id. It constructs the binding only when all twenty are present, so no public
 * field is ever null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentVipTab1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView imgDes;

  @NonNull
  public final ImageView imgPayAli;

  @NonNull
  public final ImageView imgPayQQ;

  @NonNull
  public final ImageView imgPayWx;

  /**
   * The layout element under this id must be a CircleImageView, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imgPhoto;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llQQPay;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final ScrollView slView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipBtBg;

  @NonNull
  public final TextView tvVipGrant;

  /**
   * Declared as plain View, so bind accepts any widget under this id without a cast.
   */
  @NonNull
  public final View vTitleView;

  /**
   * Private; bind calls it only after all twenty lookups return non-null, in the same order as the
   * fields.
   */
  private FragmentVipTab1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clUser, @NonNull FrameLayout fl1, @NonNull ImageView imgDes,
      @NonNull ImageView imgPayAli, @NonNull ImageView imgPayQQ, @NonNull ImageView imgPayWx,
      @NonNull CircleImageView imgPhoto, @NonNull RecyclerView listVip,
      @NonNull LinearLayout llAliPay, @NonNull LinearLayout llQQPay, @NonNull LinearLayout llWxPay,
      @NonNull ScrollView slView, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvVipAgreement, @NonNull TextView tvVipBtBg,
      @NonNull TextView tvVipGrant, @NonNull View vTitleView) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clUser = clUser;
    this.fl1 = fl1;
    this.imgDes = imgDes;
    this.imgPayAli = imgPayAli;
    this.imgPayQQ = imgPayQQ;
    this.imgPayWx = imgPayWx;
    this.imgPhoto = imgPhoto;
    this.listVip = listVip;
    this.llAliPay = llAliPay;
    this.llQQPay = llQQPay;
    this.llWxPay = llWxPay;
    this.slView = slView;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipBtBg = tvVipBtBg;
    this.tvVipGrant = tvVipGrant;
    this.vTitleView = vTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is done separately below.
    View root = inflater.inflate(R.layout.fragment_vip_tab_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTab1Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before calling findViewById. When a view is missing, the
    // break therefore leaves id pointing at that view. For example, if llQQPay is absent, the
    // first ten lookups succeed, id is set to llQQPay's id, and the remaining lookups are skipped.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cl1;
      // findViewById searches rootView and its descendants. A view of the wrong type causes a
      // ClassCastException from the cast rather than the missing-view path.
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = (ConstraintLayout) rootView.findViewById(id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = (FrameLayout) rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.imgDes;
      ImageView imgDes = (ImageView) rootView.findViewById(id);
      if (imgDes == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayAli;
      ImageView imgPayAli = (ImageView) rootView.findViewById(id);
      if (imgPayAli == null) {
        break missingId;
      }

      id = R.id.imgPayQQ;
      ImageView imgPayQQ = (ImageView) rootView.findViewById(id);
      if (imgPayQQ == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayWx;
      ImageView imgPayWx = (ImageView) rootView.findViewById(id);
      if (imgPayWx == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPhoto;
      CircleImageView imgPhoto = (CircleImageView) rootView.findViewById(id);
      if (imgPhoto == null) {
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

      id = R.id.llQQPay;
      LinearLayout llQQPay = (LinearLayout) rootView.findViewById(id);
      if (llQQPay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llWxPay;
      LinearLayout llWxPay = (LinearLayout) rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.slView;
      ScrollView slView = (ScrollView) rootView.findViewById(id);
      if (slView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPrice;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipAgreement;
      TextView tvVipAgreement = (TextView) rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipBtBg;
      TextView tvVipBtBg = (TextView) rootView.findViewById(id);
      if (tvVipBtBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipGrant;
      TextView tvVipGrant = (TextView) rootView.findViewById(id);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vTitleView;
      // No cast is applied here, so the only failure for this id is absence.
      View vTitleView = rootView.findViewById(id);
      if (vTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; this is checked only after
      // every child has been found.
      return new FragmentVipTab1Binding((ConstraintLayout) rootView, cl1, clUser, fl1, imgDes,
          imgPayAli, imgPayQQ, imgPayWx, imgPhoto, listVip, llAliPay, llQQPay, llWxPay, slView,
          tvDes, tvName, tvPrice, tvVipAgreement, tvVipBtBg, tvVipGrant, vTitleView);
    }
    // The numeric id of the first missing view is turned into its resource name and appended to
    // the decoded prefix. The resulting NullPointerException is the only way bind fails for an
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
