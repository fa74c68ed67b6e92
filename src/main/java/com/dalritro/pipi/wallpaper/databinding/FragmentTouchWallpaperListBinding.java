/*
 * Binds the touch-wallpaper list layout: a SmartRefreshLayout with a RecyclerView, and a
 * no-network group made of a ConstraintLayout, an ImageView and two TextViews. The inflate
 * overloads inflate the layout resource and pass its root to bind. bind resolves the six child
 * views in a fixed order and stops at the first one that is absent. It builds the binding only
 * after every lookup succeeds, so each public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentTouchWallpaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  /**
   * All fields are final and set only here, so the bound views stay fixed for the lifetime of the
   * binding.
   */
  private FragmentTouchWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ImageView imgNoNet,
      @NonNull RecyclerView rcvList, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.imgNoNet = imgNoNet;
    this.rcvList = rcvList;
    this.refreshView = refreshView;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached;
    // the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added explicitly below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_touch_wallpaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the shared error path.
    // For example, if refreshView is missing, clNoNetRoot, imgNoNet and rcvList are found first,
    // and id holds refreshView's id at the break.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView imgNoNet = (ImageView) rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.refreshView;
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView tvNoNet1 = (TextView) rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView tvNoNet2 = (TextView) rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even when all children were found.
      return new FragmentTouchWallpaperListBinding((ConstraintLayout) rootView, clNoNetRoot,
          imgNoNet, rcvList, refreshView, tvNoNet1, tvNoNet2);
    }
    // getResourceName turns the numeric id into its resource name, which is appended to the
    // decoded prefix so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
