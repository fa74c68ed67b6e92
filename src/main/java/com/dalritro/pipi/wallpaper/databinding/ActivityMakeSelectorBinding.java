/*
 * Gives typed access to the make-selector activity layout: two image views and six included
 * blocks, each wrapped by LayoutMakeWallpaperBinding.bind into its own binding so the six share
 * one binding class. inflate creates the layout and hands the root to bind, which looks up
 * children in a fixed order and returns a fully filled object or throws naming the first id not
 * found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LayoutMakeWallpaperBinding makeCharge;

  @NonNull
  public final ImageView makeClose;

  @NonNull
  public final LayoutMakeWallpaperBinding makeLanding;

  @NonNull
  public final ImageView makeLogo;

  @NonNull
  public final LayoutMakeWallpaperBinding makeMagic;

  @NonNull
  public final LayoutMakeWallpaperBinding makePicture;

  @NonNull
  public final LayoutMakeWallpaperBinding makeVideo;

  @NonNull
  public final LayoutMakeWallpaperBinding makeWeChat;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private ActivityMakeSelectorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LayoutMakeWallpaperBinding makeCharge, @NonNull ImageView makeClose,
      @NonNull LayoutMakeWallpaperBinding makeLanding, @NonNull ImageView makeLogo,
      @NonNull LayoutMakeWallpaperBinding makeMagic,
      @NonNull LayoutMakeWallpaperBinding makePicture,
      @NonNull LayoutMakeWallpaperBinding makeVideo,
      @NonNull LayoutMakeWallpaperBinding makeWeChat) {
    this.rootLayout = rootLayout;
    this.makeCharge = makeCharge;
    this.makeClose = makeClose;
    this.makeLanding = makeLanding;
    this.makeLogo = makeLogo;
    this.makeMagic = makeMagic;
    this.makePicture = makePicture;
    this.makeVideo = makeVideo;
    this.makeWeChat = makeWeChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the addView call below and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_make_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id holding the lookup that failed,
    // which the code after the block reports.
    missingId: {
      id = com.wallpaper.sxbz.R.id.makeCharge;
      View makeCharge = rootView.findViewById(id);
      if (makeCharge == null) {
        break missingId;
      }
      // The nested bind runs right after each include is found, so a later missing id is reported
      // only after the earlier includes have already been bound.
      LayoutMakeWallpaperBinding binding_makeCharge = LayoutMakeWallpaperBinding.bind(makeCharge);

      id = com.wallpaper.sxbz.R.id.makeClose;
      ImageView makeClose = rootView.findViewById(id);
      if (makeClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeLanding;
      View makeLanding = rootView.findViewById(id);
      if (makeLanding == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeLanding = LayoutMakeWallpaperBinding.bind(makeLanding);

      // makeLogo is the only id here taken from the app's own R class; every other id comes from
      // com.wallpaper.sxbz.R.
      id = R.id.makeLogo;
      ImageView makeLogo = rootView.findViewById(id);
      if (makeLogo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeMagic;
      View makeMagic = rootView.findViewById(id);
      if (makeMagic == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeMagic = LayoutMakeWallpaperBinding.bind(makeMagic);

      id = com.wallpaper.sxbz.R.id.makePicture;
      View makePicture = rootView.findViewById(id);
      if (makePicture == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makePicture = LayoutMakeWallpaperBinding.bind(makePicture);

      id = com.wallpaper.sxbz.R.id.makeVideo;
      View makeVideo = rootView.findViewById(id);
      if (makeVideo == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeVideo = LayoutMakeWallpaperBinding.bind(makeVideo);

      id = com.wallpaper.sxbz.R.id.makeWeChat;
      View makeWeChat = rootView.findViewById(id);
      if (makeWeChat == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeWeChat = LayoutMakeWallpaperBinding.bind(makeWeChat);

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all eight
      // lookups succeed.
      return new ActivityMakeSelectorBinding((ConstraintLayout) rootView, binding_makeCharge,
          makeClose, binding_makeLanding, makeLogo, binding_makeMagic, binding_makePicture,
          binding_makeVideo, binding_makeWeChat);
    }
    // Example: with makeVideo absent, id holds com.wallpaper.sxbz.R.id.makeVideo, makeWeChat is
    // never looked up, and the message ends with the full resource name of makeVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
