/*
 * Gives typed access to the root and thirty-seven child views of the mine-screen layout, so
 * callers never look views up by id themselves. Both inflate methods build the view tree and then
 * pass it to bind, and callers may also pass an already inflated tree to bind directly. bind looks
 * up every view in a fixed order and calls the private constructor only when all of them are
 * found; the constructor stores them in final fields. A missing view makes bind throw instead of
 * returning, so a caller never gets a binding with some views absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * Implementing ViewBinding lets code that knows only that interface obtain the root view through
 * getRoot.
 */
public final class LayoutFragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is typed as NestedScrollView, so the root
   * needs no cast wherever a binding is held.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final ConstraintLayout cl1Layout;

  @NonNull
  public final ConstraintLayout mineDouYinLayout;

  @NonNull
  public final ConstraintLayout mineHistoryLayout;

  @NonNull
  public final ConstraintLayout mineKuaiShouLayout;

  @NonNull
  public final ConstraintLayout mineMakeLayout;

  @NonNull
  public final ConstraintLayout mineQQLayout;

  @NonNull
  public final ConstraintLayout mineVipLayout;

  @NonNull
  public final ConstraintLayout switchLayout;

  /**
   * A ConstraintLayout Group holds no children of its own; it changes the visibility of the views
   * it references, so toggling this one field shows or hides several views together.
   */
  @NonNull
  public final Group mineLoginGroup;

  @NonNull
  public final ImageView img01;

  @NonNull
  public final ImageView img101;

  @NonNull
  public final ImageView img102;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img32;

  @NonNull
  public final ImageView img51;

  @NonNull
  public final ImageView img52;

  @NonNull
  public final ImageView img71;

  @NonNull
  public final ImageView img72;

  @NonNull
  public final ImageView img81;

  @NonNull
  public final ImageView img82;

  @NonNull
  public final ImageView img91;

  @NonNull
  public final ImageView img92;

  @NonNull
  public final ImageView mineDeskImage;

  /**
   * Typed as CircleImageView rather than ImageView, so callers can use that library's extra
   * setters without a cast.
   */
  @NonNull
  public final CircleImageView mineHeadImage;

  @NonNull
  public final ImageView mineSetImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView mineAttentionText;

  @NonNull
  public final TextView mineCollectText;

  @NonNull
  public final TextView mineDownloadText;

  @NonNull
  public final TextView mineNameText;

  @NonNull
  public final TextView vipGuideText;

  @NonNull
  public final TextView vipInfoText;

  /**
   * These four are looked up only as plain View, so callers get no subtype-specific methods
   * without casting.
   */
  @NonNull
  public final View v101;

  @NonNull
  public final View v102;

  @NonNull
  public final View vLine11;

  @NonNull
  public final View vLine12;

  /**
   * Only bind calls this constructor. The argument order must match bind's final call position by
   * position, so adding a view means adding a field, a parameter, an assignment, a lookup block
   * and a call argument.
   */
  private LayoutFragmentMineBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ConstraintLayout cl1Layout, @NonNull ConstraintLayout mineDouYinLayout,
      @NonNull ConstraintLayout mineHistoryLayout, @NonNull ConstraintLayout mineKuaiShouLayout,
      @NonNull ConstraintLayout mineMakeLayout, @NonNull ConstraintLayout mineQQLayout,
      @NonNull ConstraintLayout mineVipLayout, @NonNull ConstraintLayout switchLayout,
      @NonNull Group mineLoginGroup, @NonNull ImageView img01, @NonNull ImageView img101,
      @NonNull ImageView img102, @NonNull ImageView img11, @NonNull ImageView img31,
      @NonNull ImageView img32, @NonNull ImageView img51, @NonNull ImageView img52,
      @NonNull ImageView img71, @NonNull ImageView img72, @NonNull ImageView img81,
      @NonNull ImageView img82, @NonNull ImageView img91, @NonNull ImageView img92,
      @NonNull ImageView mineDeskImage, @NonNull CircleImageView mineHeadImage,
      @NonNull ImageView mineSetImage, @NonNull ImageView vipImage,
      @NonNull TextView mineAttentionText, @NonNull TextView mineCollectText,
      @NonNull TextView mineDownloadText, @NonNull TextView mineNameText,
      @NonNull TextView vipGuideText, @NonNull TextView vipInfoText, @NonNull View v101,
      @NonNull View v102, @NonNull View vLine11, @NonNull View vLine12) {
    this.rootScrollView = rootScrollView;
    this.cl1Layout = cl1Layout;
    this.mineDouYinLayout = mineDouYinLayout;
    this.mineHistoryLayout = mineHistoryLayout;
    this.mineKuaiShouLayout = mineKuaiShouLayout;
    this.mineMakeLayout = mineMakeLayout;
    this.mineQQLayout = mineQQLayout;
    this.mineVipLayout = mineVipLayout;
    this.switchLayout = switchLayout;
    this.mineLoginGroup = mineLoginGroup;
    this.img01 = img01;
    this.img101 = img101;
    this.img102 = img102;
    this.img11 = img11;
    this.img31 = img31;
    this.img32 = img32;
    this.img51 = img51;
    this.img52 = img52;
    this.img71 = img71;
    this.img72 = img72;
    this.img81 = img81;
    this.img82 = img82;
    this.img91 = img91;
    this.img92 = img92;
    this.mineDeskImage = mineDeskImage;
    this.mineHeadImage = mineHeadImage;
    this.mineSetImage = mineSetImage;
    this.vipImage = vipImage;
    this.mineAttentionText = mineAttentionText;
    this.mineCollectText = mineCollectText;
    this.mineDownloadText = mineDownloadText;
    this.mineNameText = mineNameText;
    this.vipGuideText = vipGuideText;
    this.vipInfoText = vipInfoText;
    this.v101 = v101;
    this.v102 = v102;
    this.vLine11 = vLine11;
    this.vLine12 = vLine12;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same instance on every call; the binding never swaps its root.
    return rootScrollView;
  }

  @NonNull
  public static LayoutFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout's root element have no parent to
    // resolve against, so LayoutInflater drops them; use the three-argument form when those
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true, LayoutInflater returns the parent instead of the
    // inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // Attaching after inflation gives the same parent link as inflating with true, while keeping
      // root as the layout's own top view.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any expected id fails at inflation time
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can report which view is missing.
    int id;
    // The labeled block has one normal exit, the return below. Any failed lookup breaks to the
    // code after the block with id still holding the failing resource. Example: if only clMineVip
    // is absent, the first six lookups succeed, id is then set to clMineVip, findViewById returns
    // null, and the exception names clMineVip.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cl1;
      // findViewById searches rootView and all its descendants and returns the first match. If the
      // found view is not of the declared type, the assignment fails with ClassCastException
      // rather than taking the missing-view path.
      ConstraintLayout cl1Layout = rootView.findViewById(com.wallpaper.sxbz.R.id.cl1);
      if (cl1Layout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineDouYin;
      ConstraintLayout mineDouYinLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineDouYin);
      if (mineDouYinLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineHistory;
      ConstraintLayout mineHistoryLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineHistory);
      if (mineHistoryLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineKuaiShou;
      ConstraintLayout mineKuaiShouLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineKuaiShou);
      if (mineKuaiShouLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineMake;
      ConstraintLayout mineMakeLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineMake);
      if (mineMakeLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineQQ;
      ConstraintLayout mineQQLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineQQ);
      if (mineQQLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clMineVip;
      ConstraintLayout mineVipLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clMineVip);
      if (mineVipLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clSwitch;
      ConstraintLayout switchLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clSwitch);
      if (switchLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpMineLogin;
      // A Group is a View subclass, so it is found in the tree like any other view even though it
      // draws nothing.
      Group mineLoginGroup = rootView.findViewById(com.wallpaper.sxbz.R.id.gpMineLogin);
      if (mineLoginGroup == null) {
        break missingId;
      }

      id = R.id.img01;
      ImageView img01 = rootView.findViewById(R.id.img01);
      if (img01 == null) {
        break missingId;
      }

      id = R.id.img101;
      ImageView img101 = rootView.findViewById(R.id.img101);
      if (img101 == null) {
        break missingId;
      }

      id = R.id.img102;
      ImageView img102 = rootView.findViewById(R.id.img102);
      if (img102 == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView img11 = rootView.findViewById(R.id.img11);
      if (img11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img31;
      ImageView img31 = rootView.findViewById(com.wallpaper.sxbz.R.id.img31);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img32;
      ImageView img32 = rootView.findViewById(R.id.img32);
      if (img32 == null) {
        break missingId;
      }

      id = R.id.img51;
      ImageView img51 = rootView.findViewById(R.id.img51);
      if (img51 == null) {
        break missingId;
      }

      id = R.id.img52;
      ImageView img52 = rootView.findViewById(R.id.img52);
      if (img52 == null) {
        break missingId;
      }

      id = R.id.img71;
      ImageView img71 = rootView.findViewById(R.id.img71);
      if (img71 == null) {
        break missingId;
      }

      id = R.id.img72;
      ImageView img72 = rootView.findViewById(R.id.img72);
      if (img72 == null) {
        break missingId;
      }

      id = R.id.img81;
      ImageView img81 = rootView.findViewById(R.id.img81);
      if (img81 == null) {
        break missingId;
      }

      id = R.id.img82;
      ImageView img82 = rootView.findViewById(R.id.img82);
      if (img82 == null) {
        break missingId;
      }

      id = R.id.img91;
      ImageView img91 = rootView.findViewById(R.id.img91);
      if (img91 == null) {
        break missingId;
      }

      id = R.id.img92;
      ImageView img92 = rootView.findViewById(R.id.img92);
      if (img92 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgMineDesk;
      ImageView mineDeskImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgMineDesk);
      if (mineDeskImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgMineHead;
      // If this id belongs to a plain ImageView in the layout, the assignment throws
      // ClassCastException, because the declared type is the CircleImageView subclass.
      CircleImageView mineHeadImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgMineHead);
      if (mineHeadImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgMineSet;
      ImageView mineSetImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgMineSet);
      if (mineSetImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgVip;
      ImageView vipImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgVip);
      if (vipImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMineAttention;
      TextView mineAttentionText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMineAttention);
      if (mineAttentionText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMineCollect;
      TextView mineCollectText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMineCollect);
      if (mineCollectText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMineDownload;
      TextView mineDownloadText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMineDownload);
      if (mineDownloadText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMineName;
      TextView mineNameText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvMineName);
      if (mineNameText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipGuide;
      TextView vipGuideText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipGuide);
      if (vipGuideText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvVipInfo;
      TextView vipInfoText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvVipInfo);
      if (vipInfoText == null) {
        break missingId;
      }

      id = R.id.v101;
      // Assigning to a plain View accepts any view type, so these last four lookups fail only when
      // the id is absent.
      View v101 = rootView.findViewById(R.id.v101);
      if (v101 == null) {
        break missingId;
      }

      id = R.id.v102;
      View v102 = rootView.findViewById(R.id.v102);
      if (v102 == null) {
        break missingId;
      }

      id = R.id.vLine11;
      View vLine11 = rootView.findViewById(R.id.vLine11);
      if (vLine11 == null) {
        break missingId;
      }

      id = R.id.vLine12;
      View vLine12 = rootView.findViewById(R.id.vLine12);
      if (vLine12 == null) {
        break missingId;
      }

      // bind accepts any View, but this cast throws ClassCastException unless the root passed in
      // is a NestedScrollView. All child lookups have already run at this point, so a wrong root
      // fails only after every id has been found.
      return new LayoutFragmentMineBinding((NestedScrollView) rootView, cl1Layout, mineDouYinLayout,
          mineHistoryLayout, mineKuaiShouLayout, mineMakeLayout, mineQQLayout, mineVipLayout,
          switchLayout, mineLoginGroup, img01, img101, img102, img11, img31, img32, img51, img52,
          img71, img72, img81, img82, img91, img92, mineDeskImage, mineHeadImage, mineSetImage,
          vipImage, mineAttentionText, mineCollectText, mineDownloadText, mineNameText, vipGuideText,
          vipInfoText, v101, v102, vLine11, vLine12);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the prefix from StringDecoder.decode followed by the
    // resource name. No partly filled binding ever escapes, and the caller learns exactly which
    // view is missing.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
