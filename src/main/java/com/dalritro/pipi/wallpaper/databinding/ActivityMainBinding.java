/*
 * Wraps the main screen's inflated layout in a holder whose final fields point at its views, so
 * callers use fields instead of repeated lookups. Either inflate overload turns the main layout
 * into a view tree, and bind resolves every view by id in a fixed order. Lookup stops at the first
 * id that finds nothing, and a NullPointerException names that view's resource. The instance is
 * immutable and holds views from one tree only. The included free-and-promotional section gets its
 * own nested binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it, and it is the same object that clMain exposes.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesk;

  @NonNull
  public final ConstraintLayout clDeskVip;

  /**
   * Binding for the included free-and-promotional section, built from the view with that include's
   * id, not a plain view.
   */
  @NonNull
  public final LayoutFreeAndPromotionalBinding freeAndPromotional;

  @NonNull
  public final ImageView imgDesk4NoVip;

  @NonNull
  public final ImageView imgDesk4Vip;

  @NonNull
  public final ImageView imgDeskClose;

  @NonNull
  public final ImageView imgDeskVipClose;

  @NonNull
  public final ImageView imgFeedback;

  @NonNull
  public final RelativeLayout rlFeedback;

  /**
   * Not looked up by id: it is the root view cast to ConstraintLayout, so it always equals
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView themeHint;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDesk,
      @NonNull ConstraintLayout clDeskVip, @NonNull LayoutFreeAndPromotionalBinding freeAndPromotional,
      @NonNull ImageView imgDesk4NoVip, @NonNull ImageView imgDesk4Vip,
      @NonNull ImageView imgDeskClose, @NonNull ImageView imgDeskVipClose,
      @NonNull ImageView imgFeedback, @NonNull RelativeLayout rlFeedback,
      @NonNull ConstraintLayout clMain, @NonNull TabLayout tabLayout, @NonNull ImageView themeHint,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clDesk = clDesk;
    this.clDeskVip = clDeskVip;
    this.freeAndPromotional = freeAndPromotional;
    this.imgDesk4NoVip = imgDesk4NoVip;
    this.imgDesk4Vip = imgDesk4Vip;
    this.imgDeskClose = imgDeskClose;
    this.imgDeskVipClose = imgDeskVipClose;
    this.imgFeedback = imgFeedback;
    this.rlFeedback = rlFeedback;
    this.clMain = clMain;
    this.tabLayout = tabLayout;
    this.themeHint = themeHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; with a non-null parent it still uses it to
    // build layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break the id names the view that failed;
    // views before it were found, and views after it were never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clDesk;
      ConstraintLayout clDesk = rootView.findViewById(id);
      if (clDesk == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clDeskVip;
      ConstraintLayout clDeskVip = rootView.findViewById(id);
      if (clDeskVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.free_and_promotional;
      View freeAndPromotional = rootView.findViewById(id);
      if (freeAndPromotional == null) {
        break missingId;
      }
      // Runs the nested binding's own checks on the included layout, which may throw before the
      // later ids here are searched.
      LayoutFreeAndPromotionalBinding binding_freeAndPromotional = LayoutFreeAndPromotionalBinding.bind(freeAndPromotional);

      id = com.wallpaper.sxbz.R.id.imgDesk4NoVip;
      ImageView imgDesk4NoVip = rootView.findViewById(id);
      if (imgDesk4NoVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgDesk4Vip;
      ImageView imgDesk4Vip = rootView.findViewById(id);
      if (imgDesk4Vip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgDeskClose;
      ImageView imgDeskClose = rootView.findViewById(id);
      if (imgDeskClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgDeskVipClose;
      ImageView imgDeskVipClose = rootView.findViewById(id);
      if (imgDeskVipClose == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      ImageView imgFeedback = rootView.findViewById(id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlFeedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = com.wallpaper.sxbz.R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeHint;
      ImageView themeHint = rootView.findViewById(id);
      if (themeHint == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, as rootView and as
      // clMain.
      return new ActivityMainBinding((ConstraintLayout) rootView, clDesk, clDeskVip,
          binding_freeAndPromotional, imgDesk4NoVip, imgDesk4Vip, imgDeskClose, imgDeskVipClose,
          imgFeedback, rlFeedback, clMain, tabLayout, themeHint, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, which the exception message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
							.concat(missingId));
  }
}
