/*
 * Binds the home tab banner ad row, whose layout root is a SuperFrameLayout. The layout has no
 * child lookups: the root itself is the one exposed view, so rootView and superFrameLayout hold
 * the same object. Both inflate overloads end in bind, which checks only that the view is non-null
 * before building the holder.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.StringDecoder;

public final class ItemHomeTabListBannerAdBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final SuperFrameLayout superFrameLayout;

  private ItemHomeTabListBannerAdBinding(@NonNull SuperFrameLayout rootView,
      @NonNull SuperFrameLayout superFrameLayout) {
    this.rootView = rootView;
    this.superFrameLayout = superFrameLayout;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching is done by the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_tab_list_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListBannerAdBinding bind(@NonNull View rootView) {
    // This explicit check replaces the id lookups the other bindings use, because there is no
    // child to search for.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The cast throws a ClassCastException if the given view is not a SuperFrameLayout.
    SuperFrameLayout superFrameLayout = (SuperFrameLayout) rootView;

    return new ItemHomeTabListBannerAdBinding((SuperFrameLayout) rootView, superFrameLayout);
  }
}
