/*
 * Wraps the inflated activity_null_icon layout in a ViewBinding that exposes only its root. The
 * inflate methods build the view tree and pass it to bind, which checks for null and casts the
 * root to ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityNullIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNullIconBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params here; attaching happens below,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_null_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNullIconBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation; a non-null root that is not a
    // ConstraintLayout fails instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("") );
    }
    return new ActivityNullIconBinding((ConstraintLayout) rootView);
  }
}
