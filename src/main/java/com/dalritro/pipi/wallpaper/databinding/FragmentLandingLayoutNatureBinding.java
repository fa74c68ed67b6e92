/*
 * Wraps the fragment_landing_layout_nature layout: a ConstraintLayout root with an ad FrameLayout,
 * a header FrameLayout, an included VIP header and an included tab layout. bind resolves the four
 * by id in that order and wraps the two includes with NatureTabHeadBinding.bind and
 * BaseTabLayoutBinding.bind. It throws with the resource name of the first id missing. The inflate
 * overloads inflate detached, optionally add the root to a parent, then call bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentLandingLayoutNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout flHomeHeader;

  /**
   * Nested binding built from the view found under flHomeHeaderVip.
   */
  @NonNull
  public final NatureTabHeadBinding flHomeHeaderVip;

  @NonNull
  public final BaseTabLayoutBinding tabLayoutInclude;

  private FragmentLandingLayoutNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout flHomeHeader,
      @NonNull NatureTabHeadBinding flHomeHeaderVip,
      @NonNull BaseTabLayoutBinding tabLayoutInclude) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.flHomeHeader = flHomeHeader;
    this.flHomeHeaderVip = flHomeHeaderVip;
    this.tabLayoutInclude = tabLayoutInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingLayoutNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingLayoutNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing_layout_nature, parent, false);
    // addView runs on parent directly, so attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingLayoutNatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // As in the landing layout, the ad container is looked up under flDetailVideoAd rather than
      // an adContainer id.
      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout flHomeHeader = (FrameLayout) rootView.findViewById(id);
      if (flHomeHeader == null) {
        break missingId;
      }

      id = R.id.flHomeHeaderVip;
      View flHomeHeaderVip = rootView.findViewById(id);
      if (flHomeHeaderVip == null) {
        break missingId;
      }
      // Binding the include here means a throw from NatureTabHeadBinding.bind comes before any
      // report that tabLayoutInclude is missing.
      NatureTabHeadBinding binding_flHomeHeaderVip = NatureTabHeadBinding.bind(flHomeHeaderVip);

      id = R.id.tabLayoutInclude;
      View tabLayoutInclude = rootView.findViewById(id);
      if (tabLayoutInclude == null) {
        break missingId;
      }
      BaseTabLayoutBinding binding_tabLayoutInclude = BaseTabLayoutBinding.bind(tabLayoutInclude);

      return new FragmentLandingLayoutNatureBinding((ConstraintLayout) rootView, adContainer,
          flHomeHeader, binding_flHomeHeaderVip, binding_tabLayoutInclude);
    }
    // Example: if only flHomeHeader is absent, id is left at R.id.flHomeHeader and the message
    // ends with its package:id/flHomeHeader name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
