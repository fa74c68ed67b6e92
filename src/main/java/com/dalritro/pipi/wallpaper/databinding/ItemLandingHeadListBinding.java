/*
 * Wraps a view inflated from item_landing_head_list and exposes its preview image and type label
 * as typed fields. Callers either use inflate, which inflates the layout and passes the result to
 * bind, or call bind on a view already built from that layout. bind looks up each child by id, and
 * it throws as soon as one is absent. Because of that, a returned binding always holds non-null
 * views.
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

public final class ItemLandingHeadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView landingHeadPreviewImage;

  @NonNull
  public final ImageView landingTypeLabel;

  private ItemLandingHeadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView landingHeadPreviewImage, @NonNull ImageView landingTypeLabel) {
    this.rootView = rootView;
    this.landingHeadPreviewImage = landingHeadPreviewImage;
    this.landingTypeLabel = landingTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLandingHeadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLandingHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, while attaching is done
    // by hand below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_landing_head_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLandingHeadListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, so the
    // constructor is skipped.
    missingId: {
      id = com.wallpaper.sxbz.R.id.landingHeadPreviewImage;
      ImageView landingHeadPreviewImage = rootView.findViewById(id);
      if (landingHeadPreviewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.landingTypeLabel;
      ImageView landingTypeLabel = rootView.findViewById(id);
      if (landingTypeLabel == null) {
        break missingId;
      }

      return new ItemLandingHeadListBinding((ConstraintLayout) rootView, landingHeadPreviewImage,
          landingTypeLabel);
    }
    // getResourceName gives the full package:type/entry name. For example, if landingTypeLabel is
    // absent, the preview lookup succeeds, the label lookup breaks out, and the message ends with
    // ":id/landingTypeLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
