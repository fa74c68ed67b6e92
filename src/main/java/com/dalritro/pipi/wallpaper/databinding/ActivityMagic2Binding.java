/*
 * Binds the magic screen layout: an ad container frame plus two included sub-layouts, each wrapped
 * in its own binding class. inflate creates the tree without attaching and delegates to bind. bind
 * looks up views in field order and hands each include to its own bind method before building the
 * instance. A child missing by id ends the lookups and raises a NullPointerException naming that
 * resource.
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

public final class ActivityMagic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final BaseTabLayoutBinding tabLayoutInclude;

  private ActivityMagic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDetailVideoAd, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull BaseTabLayoutBinding tabLayoutInclude) {
    this.rootView = rootView;
    this.flDetailVideoAd = flDetailVideoAd;
    this.includeTitle = includeTitle;
    this.tabLayoutInclude = tabLayoutInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching, so the optional addView below is the only
    // attach; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_magic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagic2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = (FrameLayout) rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      // An included layout is found as a plain View by the include's id, then handed to its own
      // binding's bind, which runs its own child lookups and can throw for them.
      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = R.id.tabLayoutInclude;
      View tabLayoutInclude = rootView.findViewById(id);
      if (tabLayoutInclude == null) {
        break missingId;
      }
      BaseTabLayoutBinding binding_tabLayoutInclude = BaseTabLayoutBinding.bind(tabLayoutInclude);

      return new ActivityMagic2Binding((ConstraintLayout) rootView, flDetailVideoAd,
          binding_includeTitle, binding_tabLayoutInclude);
    }
    // This line is reached only through a break, and id still holds the id that failed. For
    // example, when the includeTitle include is absent, the message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
