/*
 * Binds the effects fragment layout, a ConstraintLayout root holding two ConstraintLayouts, a
 * FrameLayout, two ImageViews, a MinAbleTabLayout, two TextViews and a ViewPager2, to final public
 * fields. inflate creates the view tree and bind finds the nine children by id in declaration
 * order; the binding exists only if none of them is missing. On the first id with no matching
 * view, bind stops and throws a NullPointerException whose message ends with that id's resource
 * name. The tab layout and pager are stored separately, so any linking between them happens
 * outside this class.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class LayoutFragmentEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field here, it is set once in the private constructor and always refers to a view
   * found under the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final FrameLayout flHomeHeader;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final ConstraintLayout rlSearchRootView;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  @NonNull
  public final ViewPager2 vpHome;

  private LayoutFragmentEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull FrameLayout flHomeHeader,
      @NonNull ImageView imgAdd, @NonNull ImageView imgNoNet,
      @NonNull ConstraintLayout rlSearchRootView, @NonNull MinAbleTabLayout tbHome,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.flHomeHeader = flHomeHeader;
    this.imgAdd = imgAdd;
    this.imgNoNet = imgNoNet;
    this.rlSearchRootView = rlSearchRootView;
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
  public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent relies on attachToRoot being false; the
    // explicit addView attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fragment_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentEffectsBinding bind(@NonNull View rootView) {
    // Each id is noted before its lookup so that a missing view can be named in the exception.
    int id;
    // Breaking out on the first null leaves that lookup's id in the variable, and the remaining
    // lookups are never tried.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(com.wallpaper.sxbz.R.id.clNoNetRoot);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout flHomeHeader = rootView.findViewById(R.id.flHomeHeader);
      if (flHomeHeader == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(com.wallpaper.sxbz.R.id.imgAdd);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(R.id.imgNoNet);
      if (imgNoNet == null) {
        break missingId;
      }

      // rlSearchRootView is looked up as a ConstraintLayout, so the layout must declare that type
      // for this id.
      id = R.id.rlSearchRootView;
      ConstraintLayout rlSearchRootView = rootView.findViewById(R.id.rlSearchRootView);
      if (rlSearchRootView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbHome;
      MinAbleTabLayout tbHome = rootView.findViewById(com.wallpaper.sxbz.R.id.tbHome);
      if (tbHome == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(R.id.tvNoNet1);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(R.id.tvNoNet2);
      if (tvNoNet2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(com.wallpaper.sxbz.R.id.vpHome);
      if (vpHome == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed; the cast requires the layout's top view to be a
      // ConstraintLayout.
      return new LayoutFragmentEffectsBinding((ConstraintLayout) rootView, clNoNetRoot, flHomeHeader,
          imgAdd, imgNoNet, rlSearchRootView, tbHome, tvNoNet1, tvNoNet2, vpHome);
    }
    // Converts the recorded numeric id into its package:type/entry resource name, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
