/*
 * Binds layout_dialog_red_package to a typed holder whose root is a RelativeLayout. The holder
 * keeps nine children, among them two LottieAnimationView fields. Both inflate overloads expand
 * the layout and pass it to bind. Bind checks each id in a fixed order and throws, naming the
 * first id that has no view, so a returned instance always has all its fields set.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogRedPackageBinding implements ViewBinding {
  /**
   * Private. It is exposed through getRoot as a RelativeLayout, which matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView closeStateImage;

  @NonNull
  public final LottieAnimationView openAnimation;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * This is a RelativeLayout found by id under the root. It is separate from rootView, although
   * findViewById would return the root itself if the root carried this id.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView openStateTitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LottieAnimationView useAnimation;

  /**
   * Private. It is reached only from bind, once all nine lookups have succeeded.
   */
  private LayoutDialogRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView closeStateImage,
      @NonNull LottieAnimationView openAnimation, @NonNull LinearLayout priceLayout,
      @NonNull RelativeLayout contentLayout, @NonNull TextView hintText,
      @NonNull TextView openStateTitleText, @NonNull TextView priceText,
      @NonNull LottieAnimationView useAnimation) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.closeStateImage = closeStateImage;
    this.openAnimation = openAnimation;
    this.priceLayout = priceLayout;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.openStateTitleText = openStateTitleText;
    this.priceText = priceText;
    this.useAnimation = useAnimation;
  }

  /**
   * Returns the root view, which callers attach to a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so LayoutParams come from parent when one is given. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_dialog_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each field's type is fixed by its local variable. For example, the view at tvUse is assigned
   * to a LottieAnimationView. If the layout's view at an id is not assignable to that type, the
   * implicit cast throws ClassCastException.
   */
  @NonNull
  public static LayoutDialogRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so it names the failing view when the block is left by
    // break.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCloseStateTitle;
      ImageView closeStateImage = rootView.findViewById(id);
      if (closeStateImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgOpen;
      LottieAnimationView openAnimation = rootView.findViewById(id);
      if (openAnimation == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llPrice;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlRootView;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHint;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvOpenStateTitle;
      TextView openStateTitleText = rootView.findViewById(id);
      if (openStateTitleText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPrice;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvUse;
      LottieAnimationView useAnimation = rootView.findViewById(id);
      if (useAnimation == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout. Otherwise ClassCastException is thrown after all
      // the children have been found.
      return new LayoutDialogRedPackageBinding((RelativeLayout) rootView, closeImage, closeStateImage,
          openAnimation, priceLayout, contentLayout, hintText, openStateTitleText, priceText,
          useAnimation);
    }
    // Turns the failing id into its package:id/entry name for the exception message. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
