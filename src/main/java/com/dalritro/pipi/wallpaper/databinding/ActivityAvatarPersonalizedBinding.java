/*
 * Gives typed access to the activity_avatar_personalized layout, whose root is also the only bound
 * view. inflate builds the tree and passes the root to bind. bind performs no id lookups; it casts
 * the root once and stores it in both fields.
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

public final class ActivityAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ActivityAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, which is the usual form for a view that an activity sets as
    // its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // The root is the only input, so a null root is the only missing-view case; it throws at once
    // with the decoded message and no resource name.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // contentLayout is the root itself, so contentLayout and getRoot return the same object, and
    // the root must be a ConstraintLayout.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    return new ActivityAvatarPersonalizedBinding((ConstraintLayout) rootView, contentLayout);
  }
}
