/*
 * Wraps the nature_layout_fragment_main layout, a ConstraintLayout with a search area, a
 * MinAbleTabLayout, a ViewPager2 and a no-network group of a layout, an image and two texts, as
 * final fields. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * the seven children in a fixed order and throws, naming the first id it cannot find, if any is
 * absent. An instance only holds the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class NatureLayoutFragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noNetRoot;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final MinAbleTabLayout tabLayout;

  @NonNull
  public final TextView noNetTitle;

  @NonNull
  public final TextView noNetSubtitle;

  /**
   * The parameter order must match bind's constructor call; rlSearchRootView is stored in
   * searchRoot, and pager arrives last even though it is declared earlier.
   */
  private NatureLayoutFragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetRoot, @NonNull ImageView noNetImage,
      @NonNull ConstraintLayout rlSearchRootView, @NonNull MinAbleTabLayout tabLayout,
      @NonNull TextView noNetTitle, @NonNull TextView noNetSubtitle, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.noNetRoot = noNetRoot;
    this.noNetImage = noNetImage;
    this.searchRoot = rlSearchRootView;
    this.tabLayout = tabLayout;
    this.noNetTitle = noNetTitle;
    this.noNetSubtitle = noNetSubtitle;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureLayoutFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureLayoutFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the return value as the layout root, which bind requires, and a
    // given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.nature_layout_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureLayoutFragmentMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // clNoNetRoot, tbHome and vpHome come from com.wallpaper.sxbz.R, and the other four ids come
      // from this package's R. Each lookup overwrites id, so after a break it holds the missing
      // one.
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout noNetRoot = (ConstraintLayout) rootView.findViewById(id);
      if (noNetRoot == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView noNetImage = (ImageView) rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = R.id.rlSearchRootView;
      ConstraintLayout rlSearchRootView = (ConstraintLayout) rootView.findViewById(id);
      if (rlSearchRootView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbHome;
      MinAbleTabLayout tabLayout = (MinAbleTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView noNetTitle = (TextView) rootView.findViewById(id);
      if (noNetTitle == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView noNetSubtitle = (TextView) rootView.findViewById(id);
      if (noNetSubtitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpHome;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NatureLayoutFragmentMainBinding((ConstraintLayout) rootView, noNetRoot, noNetImage,
          rlSearchRootView, tabLayout, noNetTitle, noNetSubtitle, pager);
    }
    // For example, if tvNoNet2 is absent, the first five lookups succeed and id holds tvNoNet2, so
    // the exception message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
