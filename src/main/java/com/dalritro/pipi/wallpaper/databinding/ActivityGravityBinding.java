/*
 * Binds the activity_gravity layout to a holder of typed view references. inflate builds the tree,
 * and bind finds each child by ID in a fixed order, stopping at the first one that is absent. When
 * all are found, they go into the final fields of one instance. The layout must hold every child
 * at once: two ConstraintLayouts, two ImageViews, a RecyclerView, a SmartRefreshLayout and two
 * TextViews.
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

public final class ActivityGravityBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final RecyclerView recyclerView4D;

  /**
   * The cast in bind requires the view under this ID to be the smartrefresh library's
   * SmartRefreshLayout or a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout refresh4D;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private ActivityGravityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView imgClose, @NonNull ImageView imgNoNet,
      @NonNull RecyclerView recyclerView4D, @NonNull SmartRefreshLayout refresh4D,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.imgNoNet = imgNoNet;
    this.recyclerView4D = recyclerView4D;
    this.refresh4D = refresh4D;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGravityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGravityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself; any parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_gravity, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException before
    // any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGravityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, and that
    // value feeds the error message below.
    missingId: {
      // The IDs are read from com.wallpaper.sxbz.R or this package's R as written; both must
      // resolve to views inside rootView.
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView imgNoNet = (ImageView) rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.recyclerView4D;
      RecyclerView recyclerView4D = (RecyclerView) rootView.findViewById(id);
      if (recyclerView4D == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.refresh4D;
      SmartRefreshLayout refresh4D = (SmartRefreshLayout) rootView.findViewById(id);
      if (refresh4D == null) {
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

      // Reached only after all eight lookups succeed; the bound view itself must be a
      // ConstraintLayout or the cast throws.
      return new ActivityGravityBinding((ConstraintLayout) rootView, clNoNetRoot, clTitle, imgClose,
          imgNoNet, recyclerView4D, refresh4D, tvNoNet1, tvNoNet2);
    }
    // The failed ID is turned into its resource name, and the thrown message ends with it, so the
    // first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
