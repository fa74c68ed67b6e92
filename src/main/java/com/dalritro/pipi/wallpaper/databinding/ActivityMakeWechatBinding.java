/*
 * Gives typed, final references to the views of the activity_make_wechat layout, so callers use
 * fields instead of repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each expected child by id, wraps the two included sub-layouts in their
 * own binding objects, and hands everything to the private constructor. Each field is set once, so
 * a binding always reflects the tree it was bound to. If any id is absent, bind throws rather than
 * returning a partly filled object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

/**
 * The constructor is private, so instances come only from bind, and every field has passed a null
 * check before an object is returned.
 */
public final class ActivityMakeWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbQqChoose;

  @NonNull
  public final CheckBox cbWxChoose;

  @NonNull
  public final DragProgressBar dragProgress;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgSwitchDetail;

  /**
   * Holds a nested binding rather than a View, so children of the included layout are reached
   * through includeMakeBase's own fields.
   */
  @NonNull
  public final ActivityMakeBaseBinding includeMakeBase;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final TextureView makeWeChatPlayerView;

  @NonNull
  public final RadioButton rbQq;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rgDecorate;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvAlphaNum;

  private ActivityMakeWechatBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbQqChoose,
      @NonNull CheckBox cbWxChoose, @NonNull DragProgressBar dragProgress,
      @NonNull ImageView imgPreView, @NonNull ImageView imgSwitchDetail,
      @NonNull ActivityMakeBaseBinding includeMakeBase, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull TextureView makeWeChatPlayerView, @NonNull RadioButton rbQq, @NonNull RadioButton rbWx,
      @NonNull RadioGroup rgDecorate, @NonNull TextView tv11, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tvAlphaNum) {
    this.rootView = rootView;
    this.cbQqChoose = cbQqChoose;
    this.cbWxChoose = cbWxChoose;
    this.dragProgress = dragProgress;
    this.imgPreView = imgPreView;
    this.imgSwitchDetail = imgSwitchDetail;
    this.includeMakeBase = includeMakeBase;
    this.includeTitle = includeTitle;
    this.makeWeChatPlayerView = makeWeChatPlayerView;
    this.rbQq = rbQq;
    this.rbWx = rbWx;
    this.rgDecorate = rgDecorate;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvAlphaNum = tvAlphaNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the top of the tree all the
    // other fields belong to.
    return rootView;
  }

  @NonNull
  public static ActivityMakeWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can generate layout parameters suited to it. Passing
    // false keeps the view detached until the check below decides whether to add it.
    View root = inflater.inflate(R.layout.activity_make_wechat, parent, false);
    if (attachToParent) {
      // The parent is used only here, so a null parent is accepted whenever attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeWechatBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Any break in this labeled block jumps past the return to the throw at the end, and id still
    // holds the id whose lookup failed. For example, if cbQqChoose and cbWxChoose are found but
    // dragProgress is null, id equals dragProgress's id when the break happens, so that is the
    // name reported.
    missingId: {
      // id is assigned before each lookup. If the assignment came after the lookup, a failure
      // would report the name of the previous view instead.
      id = com.wallpaper.sxbz.R.id.cbQqChoose;
      CheckBox cbQqChoose = rootView.findViewById(com.wallpaper.sxbz.R.id.cbQqChoose);
      if (cbQqChoose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbWxChoose;
      CheckBox cbWxChoose = rootView.findViewById(com.wallpaper.sxbz.R.id.cbWxChoose);
      if (cbWxChoose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.dragProgress;
      DragProgressBar dragProgress = rootView.findViewById(com.wallpaper.sxbz.R.id.dragProgress);
      if (dragProgress == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(com.wallpaper.sxbz.R.id.imgPreView);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSwitchDetail;
      ImageView imgSwitchDetail = rootView.findViewById(com.wallpaper.sxbz.R.id.imgSwitchDetail);
      if (imgSwitchDetail == null) {
        break missingId;
      }

      id = R.id.includeMakeBase;
      View includeMakeBase = rootView.findViewById(R.id.includeMakeBase);
      if (includeMakeBase == null) {
        break missingId;
      }
      // The included layout's root is passed to the nested binding's bind, which performs its own
      // child lookups on that subtree.
      ActivityMakeBaseBinding binding_includeMakeBase = ActivityMakeBaseBinding.bind(includeMakeBase);

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(R.id.includeTitle);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.wallpaper.sxbz.R.id.makeWeChatPlayerView;
      TextureView makeWeChatPlayerView = rootView.findViewById(com.wallpaper.sxbz.R.id.makeWeChatPlayerView);
      if (makeWeChatPlayerView == null) {
        break missingId;
      }

      id = R.id.rbQq;
      RadioButton rbQq = rootView.findViewById(R.id.rbQq);
      if (rbQq == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton rbWx = rootView.findViewById(R.id.rbWx);
      if (rbWx == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rgDecorate;
      RadioGroup rgDecorate = rootView.findViewById(com.wallpaper.sxbz.R.id.rgDecorate);
      if (rgDecorate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv11);
      if (tv11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv21);
      if (tv21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv22);
      if (tv22 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAlphaNum;
      TextView tvAlphaNum = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAlphaNum);
      if (tvAlphaNum == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type would fail
      // here with a ClassCastException, not with the NullPointerException below.
      return new ActivityMakeWechatBinding((ConstraintLayout) rootView, cbQqChoose, cbWxChoose,
          dragProgress, imgPreView, imgSwitchDetail, binding_includeMakeBase, binding_includeTitle,
          makeWeChatPlayerView, rbQq, rbWx, rgDecorate, tv11, tv21, tv22, tvAlphaNum);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/tvAlphaNum when that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the result of StringDecoder.decode with the resource name from the
    // line above appended.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
