/*
 * Binds the interact layout, which holds a search area, an add button, a tab strip, a pager and a
 * set of no-network views. Callers inflate it through either overload or hand an existing root to
 * bind. bind walks ten child ids in the same order as the fields. On the first null it stops and
 * throws with that id's resource name. If every view is found, it returns a new binding whose
 * final fields are fixed for its lifetime. Like the other bindings, it requires the layout root to
 * be a ConstraintLayout.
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

public final class LayoutFragmentInteractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, separate from rootView, though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgNoNet;

  /**
   * A ConstraintLayout found by its own id, distinct from the root.
   */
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

  private LayoutFragmentInteractBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull FrameLayout flSearch, @NonNull ImageView img1,
      @NonNull ImageView imgAdd, @NonNull ImageView imgNoNet,
      @NonNull ConstraintLayout rlSearchRootView, @NonNull MinAbleTabLayout tbHome,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.flSearch = flSearch;
    this.img1 = img1;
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
  public static LayoutFragmentInteractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_interact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentInteractBinding bind(@NonNull View rootView) {
    // On the first missing child, jump out with its id for the error message.
    int id;
    // Every lookup first stores its id, so the value left after a break names the child that was
    // missing. For example, if imgAdd is absent, id holds imgAdd's id and the six later lookups,
    // from imgNoNet to vpHome, are skipped.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flSearch;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      // Unlike most ids here, this one and img1, imgNoNet, tvNoNet1 and tvNoNet2 come from the
      // app's own R class.
      id = R.id.rlSearchRootView;
      ConstraintLayout rlSearchRootView = rootView.findViewById(id);
      if (rlSearchRootView == null) {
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutFragmentInteractBinding((ConstraintLayout) rootView, clNoNetRoot, flSearch,
          img1, imgAdd, imgNoNet, rlSearchRootView, tbHome, tvNoNet1, tvNoNet2, vpHome);
    }
    // Reached only when a lookup returned null; the numeric id is turned into a readable resource
    // name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
