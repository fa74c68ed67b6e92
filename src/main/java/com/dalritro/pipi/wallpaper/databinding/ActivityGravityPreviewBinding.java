/*
 * Binds the activity_gravity_preview layout to a holder of a RecyclerView, a FrameLayout and an
 * ImageView. inflate creates the tree, and bind looks up the three children in order, throwing on
 * the first one missing. Otherwise bind builds the holder through the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityGravityPreviewBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cecyclerViewPreview4D;

  /**
   * The FrameLayout cast in bind requires the view under this ID to be a FrameLayout or a subclass
   * of it.
   */
  @NonNull
  public final FrameLayout flDetailVideoAd;

  @NonNull
  public final ImageView ivClose;

  private ActivityGravityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cecyclerViewPreview4D, @NonNull FrameLayout flDetailVideoAd,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.cecyclerViewPreview4D = cecyclerViewPreview4D;
    this.flDetailVideoAd = flDetailVideoAd;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGravityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGravityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a non-null parent still provides
    // its layout params.
    View root = inflater.inflate(R.layout.activity_gravity_preview, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGravityPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried; a null result breaks out of the block with that ID ready for the
    // message.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cecyclerViewPreview4D;
      RecyclerView cecyclerViewPreview4D = (RecyclerView) rootView.findViewById(id);
      if (cecyclerViewPreview4D == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = (FrameLayout) rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a ConstraintLayout.
      return new ActivityGravityPreviewBinding((ConstraintLayout) rootView, cecyclerViewPreview4D,
          flDetailVideoAd, ivClose);
    }
    // The message ends with the failed view's resource name, so it names the first of the three
    // lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
