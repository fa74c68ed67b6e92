/*
 * Binds the layout_free_and_promotional layout, a ConstraintLayout root holding two image views
 * and a text view, to typed fields. Each inflate overload inflates the layout and delegates to
 * bind. bind resolves freeRewardsClose, freeRewardsText and videoImageView in that order. It
 * builds the binding only if all three are found, and otherwise it throws a NullPointerException
 * carrying the first missing id's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutFreeAndPromotionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView freeRewardsClose;

  @NonNull
  public final TextView freeRewardsText;

  @NonNull
  public final ImageView videoImageView;

  private LayoutFreeAndPromotionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView freeRewardsClose, @NonNull TextView freeRewardsText,
      @NonNull ImageView videoImageView) {
    this.rootView = rootView;
    this.freeRewardsClose = freeRewardsClose;
    this.freeRewardsText = freeRewardsText;
    this.videoImageView = videoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreeAndPromotionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeAndPromotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_free_and_promotional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreeAndPromotionalBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // The block exits by return on success; any break skips it and leaves id set to the failed
    // lookup, for example the videoImageView id when only that view is absent.
    missingId: {
      id = com.wallpaper.sxbz.R.id.freeRewardsClose;
      ImageView freeRewardsClose = rootView.findViewById(id);
      if (freeRewardsClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.freeRewardsText;
      TextView freeRewardsText = rootView.findViewById(id);
      if (freeRewardsText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.videoImageView;
      ImageView videoImageView = rootView.findViewById(id);
      if (videoImageView == null) {
        break missingId;
      }

      return new LayoutFreeAndPromotionalBinding((ConstraintLayout) rootView, freeRewardsClose,
          freeRewardsText, videoImageView);
    }
    // Builds the exception message from the decoded text followed by the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(""
        ).concat(missingId));
  }
}
