/*
 * Binding for the fragment_charge layout that exposes no child views; it only holds the inflated
 * root, typed as a FrameLayout, for getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentChargeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check left is on the root itself; null gives a
    // NullPointerException with a decoded message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentChargeBinding((FrameLayout) rootView);
  }
}
