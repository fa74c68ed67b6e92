/*
 * Binds the views of the layout_fragment_mine_nature layout, whose root is a NestedScrollView, to
 * thirteen typed final fields so callers need no further lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child id in a fixed order and calls the
 * private constructor only when every lookup succeeds. The first id that is not found stops the
 * lookups and is named in a NullPointerException, so no instance ever holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutFragmentMineNatureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout clMineQQ;

  @NonNull
  public final ConstraintLayout clMineVip;

  @NonNull
  public final RelativeLayout clSet;

  @NonNull
  public final RelativeLayout clSwitch;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to every view it
   * references.
   */
  @NonNull
  public final Group gpMineLogin;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final CircleImageView imgMineHead;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CaseNumberTextView tvCase;

  @NonNull
  public final TextView tvGrantVip;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMineName;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each final
   * field refers to a view inside rootView.
   */
  private LayoutFragmentMineNatureBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout clMineQQ, @NonNull ConstraintLayout clMineVip,
      @NonNull RelativeLayout clSet, @NonNull RelativeLayout clSwitch, @NonNull Group gpMineLogin,
      @NonNull ImageView img1, @NonNull CircleImageView imgMineHead, @NonNull ImageView imgVip1,
      @NonNull LinearLayout llRoot, @NonNull CaseNumberTextView tvCase,
      @NonNull TextView tvGrantVip, @NonNull TextView tvInfo, @NonNull TextView tvMineName) {
    this.rootView = rootView;
    this.clMineQQ = clMineQQ;
    this.clMineVip = clMineVip;
    this.clSet = clSet;
    this.clSwitch = clSwitch;
    this.gpMineLogin = gpMineLogin;
    this.img1 = img1;
    this.imgMineHead = imgMineHead;
    this.imgVip1 = imgVip1;
    this.llRoot = llRoot;
    this.tvCase = tvCase;
    this.tvGrantVip = tvGrantVip;
    this.tvInfo = tvInfo;
    this.tvMineName = tvMineName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMineNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMineNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // bind needs; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_fragment_mine_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMineNatureBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves this block with id still holding the lookup that failed. For example, if
    // clMineQQ and clMineVip are found but clSet is not, id equals the clSet id when control
    // reaches the throw.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clMineQQ;
      RelativeLayout clMineQQ = rootView.findViewById(id);
      if (clMineQQ == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineVip;
      ConstraintLayout clMineVip = rootView.findViewById(id);
      if (clMineVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clSet;
      RelativeLayout clSet = rootView.findViewById(id);
      if (clSet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clSwitch;
      RelativeLayout clSwitch = rootView.findViewById(id);
      if (clSwitch == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpMineLogin;
      Group gpMineLogin = rootView.findViewById(id);
      if (gpMineLogin == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgMineHead;
      CircleImageView imgMineHead = rootView.findViewById(id);
      if (imgMineHead == null) {
        break missingId;
      }

      id = R.id.imgVip1;
      ImageView imgVip1 = rootView.findViewById(id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvCase;
      CaseNumberTextView tvCase = rootView.findViewById(id);
      if (tvCase == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGrantVip;
      TextView tvGrantVip = rootView.findViewById(id);
      if (tvGrantVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMineName;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a NestedScrollView, even when every child was
      // found.
      return new LayoutFragmentMineNatureBinding((NestedScrollView) rootView, clMineQQ, clMineVip,
          clSet, clSwitch, gpMineLogin, img1, imgMineHead, imgVip1, llRoot, tvCase, tvGrantVip,
          tvInfo, tvMineName);
    }
    // getResourceName turns the failed id into its full package:type/entry name, which is appended
    // to the decoded text to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(""
        ).concat(missingId));
  }
}
