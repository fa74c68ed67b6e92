/*
 * Holds direct references to the home layout's root and eight child views, so callers skip
 * repeated lookups. The two inflate overloads build the view tree and both end in bind. A caller
 * may also hand bind a root that is already inflated. bind looks up each child by id in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws, naming the first
 * missing child. All fields are final and set once by the private constructor, so a binding
 * reflects the views present when bind ran.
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
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class LayoutFragmentHomeBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryPopLayout categoryPopLayout;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgHomeMore;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  @NonNull
  public final ViewPager2 vpHome;

  private LayoutFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryPopLayout categoryPopLayout, @NonNull ConstraintLayout clNoNetRoot,
      @NonNull ImageView imgHomeMore, @NonNull ImageView imgNoNet, @NonNull MinAbleTabLayout tbHome,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.categoryPopLayout = categoryPopLayout;
    this.clNoNetRoot = clNoNetRoot;
    this.imgHomeMore = imgHomeMore;
    this.imgNoNet = imgNoNet;
    this.tbHome = tbHome;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it; attaching
    // happens in the next step. With attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing child, jump out with its id for the error message.
    int id;
    // id is reassigned before every findViewById, so after a break it holds the id of the lookup
    // that failed. For example, if clNoNetRoot is absent, id keeps that value and the six later
    // lookups never run. Ids come from both the app's R class and com.wallpaper.sxbz.R.
    missingId: {
      id = com.wallpaper.sxbz.R.id.categoryPopLayout;
      CategoryPopLayout categoryPopLayout = rootView.findViewById(id);
      if (categoryPopLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHomeMore;
      ImageView imgHomeMore = rootView.findViewById(id);
      if (imgHomeMore == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbHome;
      MinAbleTabLayout tbHome = rootView.findViewById(id);
      if (tbHome == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // This cast needs the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutFragmentHomeBinding((ConstraintLayout) rootView, categoryPopLayout,
          clNoNetRoot, imgHomeMore, imgNoNet, tbHome, tvNoNet1, tvNoNet2, vpHome);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
