/*
 * Holds typed references to the views of the activity_detail layout, so callers do not repeat
 * findViewById calls. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up eleven child views by id and hands them, with the root, to the private constructor;
 * callers that already have an inflated view can call bind directly. All references are final and
 * set once, so a binding always points at one view tree. If any child is absent, bind throws
 * instead of returning a partial binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * The layout's outermost view; it is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clDetailDownloadProgress;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final FrameLayout flCloseSetCallDialogAd;

  @NonNull
  public final FrameLayout flDownloadProgressBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final RelativeLayout lottieAnim;

  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final TextView tvDownLoadProgressHint;

  @NonNull
  public final TextView tvDownloadProgress;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout clDetailDownloadProgress,
      @NonNull RecyclerView detailRecyclerView, @NonNull FrameLayout flCloseSetCallDialogAd,
      @NonNull FrameLayout flDownloadProgressBg, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lav, @NonNull RelativeLayout lottieAnim,
      @NonNull LottieAnimationView pb, @NonNull TextView tvDownLoadProgressHint,
      @NonNull TextView tvDownloadProgress) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clDetailDownloadProgress = clDetailDownloadProgress;
    this.detailRecyclerView = detailRecyclerView;
    this.flCloseSetCallDialogAd = flCloseSetCallDialogAd;
    this.flDownloadProgressBg = flDownloadProgressBg;
    this.ivClose = ivClose;
    this.lav = lav;
    this.lottieAnim = lottieAnim;
    this.pb = pb;
    this.tvDownLoadProgressHint = tvDownLoadProgressHint;
    this.tvDownloadProgress = tvDownloadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply LayoutParams for the root without attaching it, so the
    // inflater returns the layout root itself rather than the parent; attaching is then done
    // explicitly, and bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The labeled block lets every null check share one error path: a break skips the return and
    // falls through to the throw, while success returns from inside the block.
    missingId: {
      id = com.wallpaper.sxbz.R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(com.wallpaper.sxbz.R.id.adContainer);
      if (adContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clDetailDownloadProgress;
      ConstraintLayout clDetailDownloadProgress = rootView.findViewById(com.wallpaper.sxbz.R.id.clDetailDownloadProgress);
      if (clDetailDownloadProgress == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.detailRecyclerView;
      RecyclerView detailRecyclerView = rootView.findViewById(com.wallpaper.sxbz.R.id.detailRecyclerView);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flCloseSetCallDialogAd;
      FrameLayout flCloseSetCallDialogAd = rootView.findViewById(com.wallpaper.sxbz.R.id.flCloseSetCallDialogAd);
      if (flCloseSetCallDialogAd == null) {
        break missingId;
      }

      id = R.id.flDownloadProgressBg;
      FrameLayout flDownloadProgressBg = rootView.findViewById(R.id.flDownloadProgressBg);
      if (flDownloadProgressBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = rootView.findViewById(com.wallpaper.sxbz.R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lav;
      LottieAnimationView lav = rootView.findViewById(com.wallpaper.sxbz.R.id.lav);
      if (lav == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lottieAnim;
      RelativeLayout lottieAnim = rootView.findViewById(com.wallpaper.sxbz.R.id.lottieAnim);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.pb;
      LottieAnimationView pb = rootView.findViewById(R.id.pb);
      if (pb == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDownLoadProgressHint;
      TextView tvDownLoadProgressHint = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDownLoadProgressHint);
      if (tvDownLoadProgressHint == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDownloadProgress;
      TextView tvDownloadProgress = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDownloadProgress);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      return new ActivityDetailBinding((ConstraintLayout) rootView, adContainer,
          clDetailDownloadProgress, detailRecyclerView, flCloseSetCallDialogAd, flDownloadProgressBg,
          ivClose, lav, lottieAnim, pb, tvDownLoadProgressHint, tvDownloadProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException whose message is the decoded prefix followed
    // by the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("")
				.concat(missingId));
  }
}
