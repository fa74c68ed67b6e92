/*
 * Wraps the fragment_landing_item_default_head layout, a ConstraintLayout root with one ImageView
 * named vipLogo, in a binding object. The inflate path and the direct bind path share bind, which
 * finds the image by id or throws with the resource name of the id it missed.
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

public final class FragmentLandingItemDefaultHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipLogo;

  private FragmentLandingItemDefaultHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingItemDefaultHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingItemDefaultHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_item_default_head, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingItemDefaultHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.vipLogo;
      // findViewById searches the whole subtree of rootView, so vipLogo may sit at any depth, not
      // only as a direct child.
      ImageView vipLogo = (ImageView) rootView.findViewById(id);
      if (vipLogo == null) {
        break missingId;
      }

      return new FragmentLandingItemDefaultHeadBinding((ConstraintLayout) rootView, vipLogo);
    }
    // Only reached by the break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
