/*
 * Holds typed references into the fragment_gravity_wallpaper layout: a refreshable RecyclerView, a
 * frame used as a video ad container, and a no-network group with its image and two text lines.
 * bind is the single point where references are resolved; both inflate overloads create the view
 * tree and pass its root to bind, and the constructor only stores what bind found. The fields are
 * final, so a binding stays tied to one view tree.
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

public final class FragmentGravityWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the no-network image and texts, found under clNoNetRoot.
   */
  @NonNull
  public final ConstraintLayout noNetRoot;

  @NonNull
  public final FrameLayout videoAdContainer;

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

  private FragmentGravityWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetRoot, @NonNull FrameLayout videoAdContainer,
      @NonNull ImageView noNetImage, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView noNetTitle,
      @NonNull TextView noNetSubtitle) {
    this.rootView = rootView;
    this.noNetRoot = noNetRoot;
    this.videoAdContainer = videoAdContainer;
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
  public static FragmentGravityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGravityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs; attaching is
    // handled by the branch below.
    View root = inflater.inflate(R.layout.fragment_gravity_wallpaper, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGravityWallpaperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Seven lookups run in field order and id is reassigned before each one, so a break leaves it
    // holding the ID that failed; for example, if the first three views exist but recyclerView4D
    // is absent, id equals that ID and the message ends with its resource name.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout noNetRoot = rootView.findViewById(id);
      if (noNetRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout videoAdContainer = rootView.findViewById(id);
      if (videoAdContainer == null) {
        break missingId;
      }

      // IDs here come from two R classes: the app's own R is used for imgNoNet and the two tvNoNet
      // texts, and the other R for the rest.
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

      // Built only when every lookup returned non-null; the root cast needs a ConstraintLayout.
      return new FragmentGravityWallpaperBinding((ConstraintLayout) rootView, noNetRoot,
          videoAdContainer, noNetImage, recyclerView, refreshLayout, noNetTitle, noNetSubtitle);
    }
    // Resolves the failing ID to package:type/entry form and appends it to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
