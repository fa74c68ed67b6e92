/*
 * Wraps the fragment_landing_item_layout layout: a ConstraintLayout root with an included
 * no-network block, a RecyclerView and a SmartRefreshLayout. bind finds the three by id in that
 * order and binds the included block through NoNetLayoutBinding.bind. It then either builds the
 * object or throws naming the first id it missed. Both inflate overloads inflate the layout
 * detached and route the root through bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentLandingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under clNoNetRoot, not a plain view.
   */
  @NonNull
  public final NoNetLayoutBinding clNoNetRoot;

  @NonNull
  public final RecyclerView recyclerViewLandingItem;

  @NonNull
  public final SmartRefreshLayout refreshLandingItem;

  private FragmentLandingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoNetLayoutBinding clNoNetRoot, @NonNull RecyclerView recyclerViewLandingItem,
      @NonNull SmartRefreshLayout refreshLandingItem) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.recyclerViewLandingItem = recyclerViewLandingItem;
    this.refreshLandingItem = refreshLandingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      View clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }
      // The included view is bound before the later lookups, so a throw from
      // NoNetLayoutBinding.bind comes before any report of a missing list or refresh layout.
      NoNetLayoutBinding binding_clNoNetRoot = NoNetLayoutBinding.bind(clNoNetRoot);

      id = com.wallpaper.sxbz.R.id.recyclerViewLandingItem;
      RecyclerView recyclerViewLandingItem = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewLandingItem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.refreshLandingItem;
      // Checked last, so this id appears in the error only when the no-network root and the
      // RecyclerView were both found.
      SmartRefreshLayout refreshLandingItem = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLandingItem == null) {
        break missingId;
      }

      return new FragmentLandingItemLayoutBinding((ConstraintLayout) rootView, binding_clNoNetRoot,
          recyclerViewLandingItem, refreshLandingItem);
    }
    // id holds the last value assigned before the break, which is the first lookup in the order
    // above that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
