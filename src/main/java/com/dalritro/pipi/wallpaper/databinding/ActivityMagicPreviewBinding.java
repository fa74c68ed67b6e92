/*
 * Binds the magic preview screen: a close image, an ad frame, a default preview image, a
 * set-wallpaper BoomTextView, a host frame and two includes (a guide overlay and the elements
 * panel). bind resolves seven children by id in field order and wraps both includes in their own
 * binding classes. It nests ActivityMagicElementsBinding, so that panel's three views become
 * reachable through magicInclude. Every lookup must succeed before the constructor runs; the first
 * failure, whether here or inside a nested bind, throws, and no partial binding is returned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class ActivityMagicPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeMagic;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  @NonNull
  public final ImageView magicDefaultPreview;

  @NonNull
  public final LayoutMagicPreviewGuideBinding magicGuide;

  @NonNull
  public final ActivityMagicElementsBinding magicInclude;

  @NonNull
  public final BoomTextView magicSetWallpaper;

  @NonNull
  public final FrameLayout magicView;

  private ActivityMagicPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeMagic, @NonNull FrameLayout flDetailVideoAd,
      @NonNull ImageView magicDefaultPreview, @NonNull LayoutMagicPreviewGuideBinding magicGuide,
      @NonNull ActivityMagicElementsBinding magicInclude,
      @NonNull BoomTextView magicSetWallpaper, @NonNull FrameLayout magicView) {
    this.rootView = rootView;
    this.closeMagic = closeMagic;
    this.flDetailVideoAd = flDetailVideoAd;
    this.magicDefaultPreview = magicDefaultPreview;
    this.magicGuide = magicGuide;
    this.magicInclude = magicInclude;
    this.magicSetWallpaper = magicSetWallpaper;
    this.magicView = magicView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagicPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagicPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it only when asked, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_magic_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagicPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.closeMagic;
      ImageView closeMagic = (ImageView) rootView.findViewById(id);
      if (closeMagic == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = (FrameLayout) rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.magicDefaultPreview;
      ImageView magicDefaultPreview = (ImageView) rootView.findViewById(id);
      if (magicDefaultPreview == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.magicGuide;
      View magicGuide = rootView.findViewById(id);
      if (magicGuide == null) {
        break missingId;
      }
      // Delegates to the guide binding's bind on the included view; any exception it raises
      // propagates unchanged, so the message may name a view inside the guide rather than one in
      // this layout.
      LayoutMagicPreviewGuideBinding binding_magicGuide = LayoutMagicPreviewGuideBinding.bind(magicGuide);

      id = com.wallpaper.sxbz.R.id.magicInclude;
      View magicInclude = rootView.findViewById(id);
      if (magicInclude == null) {
        break missingId;
      }
      // This nested bind casts the included view to ConstraintLayout and checks for
      // chooseTextView, labelVip and recyclerViewElements, so the elements include must keep those
      // ids and that root type.
      ActivityMagicElementsBinding binding_magicInclude = ActivityMagicElementsBinding.bind(magicInclude);

      id = com.wallpaper.sxbz.R.id.magicSetWallpaper;
      // BoomTextView is a custom view from the app's detail package; the cast fails if the layout
      // declares another view class under magicSetWallpaper.
      BoomTextView magicSetWallpaper = (BoomTextView) rootView.findViewById(id);
      if (magicSetWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.magicView;
      FrameLayout magicView = (FrameLayout) rootView.findViewById(id);
      if (magicView == null) {
        break missingId;
      }

      return new ActivityMagicPreviewBinding((ConstraintLayout) rootView, closeMagic, flDetailVideoAd,
          magicDefaultPreview, binding_magicGuide, binding_magicInclude, magicSetWallpaper,
          magicView);
    }
    // Only failing lookups in this method reach here; for example, a missing magicView leaves id
    // at magicView's id, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
