/*
 * Gives typed access to the activity_charge_anim layout. It binds one child, a FrameLayout, under
 * a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind resolves the
 * child by id, throws a message naming the id if it is absent, and otherwise builds the binding.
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

public final class ActivityChargeAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose id is fl; the field name differs from the id.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActivityChargeAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent supplies only layout parameters; a null parent with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.activity_charge_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeAnimBinding bind(@NonNull View rootView) {
    int id;
// id is set before the lookup so that, after a break, it still names the view that was not found.
missingId:
    {
      id = R.id.fl;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The root is cast, so the layout's top element must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ActivityChargeAnimBinding((ConstraintLayout) rootView, flContainer);
    }
    // The failed id is converted to its resource name and appended to the decoded prefix for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
