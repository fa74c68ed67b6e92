/*
 * Binds the decorate-detail layout's views to typed, final fields so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers that already have an
 * inflated root can call bind directly. bind resolves every view by id before it builds the
 * object. An instance therefore exists only when all twenty child views and the included title
 * view were found; otherwise bind throws, naming the first missing id. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

public final class ActivityDecorateDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view object that was passed to
   * bind, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox qqCheckBox;

  @NonNull
  public final CheckBox wxCheckBox;

  @NonNull
  public final ConstraintLayout downloadProgressLayout;

  @NonNull
  public final DragProgressBar dragProgressBar;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout downloadProgressBgLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView switchImage;

  /**
   * A nested binding over the included title layout rather than a plain view. Its own bind runs
   * inside this class's bind, so a view missing from the title layout fails there, before this
   * object is built.
   */
  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final RadioButton qqRadioButton;

  @NonNull
  public final RadioButton wxRadioButton;

  @NonNull
  public final RadioGroup decorateRadioGroup;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwentyOne;

  @NonNull
  public final TextView textTwentyTwo;

  @NonNull
  public final TextView alphaNumText;

  @NonNull
  public final TextView downloadProgressHintText;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView setText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor stores the references as given without further checks.
   */
  private ActivityDecorateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox qqCheckBox, @NonNull CheckBox wxCheckBox,
      @NonNull ConstraintLayout downloadProgressLayout, @NonNull DragProgressBar dragProgressBar,
      @NonNull FrameLayout adLayout, @NonNull FrameLayout downloadProgressBgLayout,
      @NonNull ImageView previewImage, @NonNull ImageView switchImage,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextureView playerView, @NonNull RadioButton qqRadioButton,
      @NonNull RadioButton wxRadioButton, @NonNull RadioGroup decorateRadioGroup,
      @NonNull TextView textEleven, @NonNull TextView textTwentyOne,
      @NonNull TextView textTwentyTwo, @NonNull TextView alphaNumText,
      @NonNull TextView downloadProgressHintText, @NonNull TextView downloadProgressText,
      @NonNull TextView setText) {
    this.rootView = rootView;
    this.qqCheckBox = qqCheckBox;
    this.wxCheckBox = wxCheckBox;
    this.downloadProgressLayout = downloadProgressLayout;
    this.dragProgressBar = dragProgressBar;
    this.adLayout = adLayout;
    this.downloadProgressBgLayout = downloadProgressBgLayout;
    this.previewImage = previewImage;
    this.switchImage = switchImage;
    this.titleBinding = titleBinding;
    this.loadingAnimation = loadingAnimation;
    this.playerView = playerView;
    this.qqRadioButton = qqRadioButton;
    this.wxRadioButton = wxRadioButton;
    this.decorateRadioGroup = decorateRadioGroup;
    this.textEleven = textEleven;
    this.textTwentyOne = textTwentyOne;
    this.textTwentyTwo = textTwentyTwo;
    this.alphaNumText = alphaNumText;
    this.downloadProgressHintText = downloadProgressHintText;
    this.downloadProgressText = downloadProgressText;
    this.setText = setText;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container; the caller must add it to a view tree.
   */
  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent then only supplies layout
    // parameters, and inflate returns the layout root itself rather than the parent, which is what
    // bind needs. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_decorate_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break out of this labelled block
    // leaves it naming the first view that was not found. Lookups run in the fixed order below,
    // and any lookups after a failure are skipped.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cbQqChoose;
      CheckBox qqCheckBox = rootView.findViewById(com.wallpaper.sxbz.R.id.cbQqChoose);
      if (qqCheckBox == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbWxChoose;
      CheckBox wxCheckBox = rootView.findViewById(com.wallpaper.sxbz.R.id.cbWxChoose);
      if (wxCheckBox == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clDecorateDetailDownloadProgress;
      ConstraintLayout downloadProgressLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.clDecorateDetailDownloadProgress);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.dragProgress;
      DragProgressBar dragProgressBar = rootView.findViewById(com.wallpaper.sxbz.R.id.dragProgress);
      if (dragProgressBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flDetailDecorateAd;
      FrameLayout adLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.flDetailDecorateAd);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.flDownloadProgressBg;
      FrameLayout downloadProgressBgLayout = rootView.findViewById(R.id.flDownloadProgressBg);
      if (downloadProgressBgLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView previewImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgPreView);
      if (previewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSwitchDetail;
      ImageView switchImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgSwitchDetail);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(R.id.includeTitle);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is first found as a plain View, and only its presence is checked here.
      // ViewCommentTitleBinding.bind may then throw on its own for views inside the include.
      ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);

      id = R.id.pb;
      LottieAnimationView loadingAnimation = rootView.findViewById(R.id.pb);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      TextureView playerView = rootView.findViewById(com.wallpaper.sxbz.R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rbQq;
      RadioButton qqRadioButton = rootView.findViewById(R.id.rbQq);
      if (qqRadioButton == null) {
        break missingId;
      }

      id = R.id.rbWx;
      RadioButton wxRadioButton = rootView.findViewById(R.id.rbWx);
      if (wxRadioButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rgDecorate;
      RadioGroup decorateRadioGroup = rootView.findViewById(com.wallpaper.sxbz.R.id.rgDecorate);
      if (decorateRadioGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView textEleven = rootView.findViewById(com.wallpaper.sxbz.R.id.tv11);
      if (textEleven == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView textTwentyOne = rootView.findViewById(com.wallpaper.sxbz.R.id.tv21);
      if (textTwentyOne == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv22;
      TextView textTwentyTwo = rootView.findViewById(com.wallpaper.sxbz.R.id.tv22);
      if (textTwentyTwo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAlphaNum;
      TextView alphaNumText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvAlphaNum);
      if (alphaNumText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDownLoadProgressHint;
      TextView downloadProgressHintText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDownLoadProgressHint);
      if (downloadProgressHintText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDownloadProgress;
      TextView downloadProgressText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDownloadProgress);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSet;
      TextView setText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvSet);
      if (setText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the root is a ConstraintLayout
      // and throws ClassCastException otherwise, for example if bind is given some other view that
      // happens to contain these ids.
      return new ActivityDecorateDetailBinding((ConstraintLayout) rootView, qqCheckBox, wxCheckBox,
          downloadProgressLayout, dragProgressBar, adLayout, downloadProgressBgLayout, previewImage,
          switchImage, titleBinding, loadingAnimation, playerView, qqRadioButton, wxRadioButton,
          decorateRadioGroup, textEleven, textTwentyOne, textTwentyTwo, alphaNumText,
          downloadProgressHintText, downloadProgressText, setText);
    }
    // Reached only through a break, so id is always assigned here. It is turned back into its full
    // resource name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with that resource name. A layout that drops or
    // renames one of these ids therefore fails at bind time rather than at first use of the field.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
