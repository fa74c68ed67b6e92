/*
 * Holds typed references into the fragment_gravity_wallpaper_nature layout: a no-network group
 * with its image and two texts, two header frames, a refreshable RecyclerView, and a nested
 * NatureTabHeadBinding. bind resolves them in order and either returns the holder or throws with
 * the name of the first missing ID; both inflate overloads funnel into it. Unlike the plain views,
 * the nested binding is created inside bind from a found child view, so its own bind runs as part
 * of this one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentGravityWallpaperNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noNetRoot;

  @NonNull
  public final FrameLayout homeHeader;

  @NonNull
  public final FrameLayout homeHeaderVip;

  /**
   * A nested binding built by NatureTabHeadBinding.bind from the child view found in bind, rather
   * than a view itself.
   */
  @NonNull
  public final NatureTabHeadBinding headBinding;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView noNetTitle;

  @NonNull
  public final TextView noNetSubtitle;

  private FragmentGravityWallpaperNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetRoot, @NonNull FrameLayout homeHeader,
      @NonNull FrameLayout homeHeaderVip, @NonNull NatureTabHeadBinding headBinding,
      @NonNull ImageView noNetImage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView noNetTitle,
      @NonNull TextView noNetSubtitle) {
    this.rootView = rootView;
    this.noNetRoot = noNetRoot;
    this.homeHeader = homeHeader;
    this.homeHeaderVip = homeHeaderVip;
    this.headBinding = headBinding;
    this.noNetImage = noNetImage;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.noNetTitle = noNetTitle;
    this.noNetSubtitle = noNetSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGravityWallpaperNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGravityWallpaperNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_gravity_wallpaper_nature, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGravityWallpaperNatureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id tracks the lookup in progress, so the first null leaves it pointing at that view; with
    // nine lookups, a failure at the seventh (refresh4D) reports refresh4D's name even though the
    // nested binding was already built.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout noNetRoot = rootView.findViewById(id);
      if (noNetRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout homeHeader = rootView.findViewById(id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout homeHeaderVip = rootView.findViewById(id);
      if (homeHeaderVip == null) {
        break missingId;
      }

      id = R.id.flHomeHeaderVip;
      // Looked up as a plain View because only the nested binding uses it; the null check still
      // guards it before it is passed on.
      View headBinding = rootView.findViewById(id);
      if (headBinding == null) {
        break missingId;
      }
      // The nested bind runs here, after the header frames and before the remaining five lookups,
      // so its work happens even if a later view turns out to be missing.
      NatureTabHeadBinding binding_headBinding = NatureTabHeadBinding.bind(headBinding);

      id = R.id.imgNoNet;
      ImageView noNetImage = rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.recyclerView4D;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.refresh4D;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView noNetTitle = rootView.findViewById(id);
      if (noNetTitle == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView noNetSubtitle = rootView.findViewById(id);
      if (noNetSubtitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the nested bind succeed; the cast requires a
      // ConstraintLayout root.
      return new FragmentGravityWallpaperNatureBinding((ConstraintLayout) rootView, noNetRoot,
          homeHeader, homeHeaderVip, binding_headBinding, noNetImage, recyclerView, refreshLayout,
          noNetTitle, noNetSubtitle);
    }
    // Names the failing ID in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
