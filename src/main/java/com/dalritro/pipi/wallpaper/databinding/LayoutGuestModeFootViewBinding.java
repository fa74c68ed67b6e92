/*
 * Binds the layout_guest_mode_foot_view layout, a ConstraintLayout root with one TextView,
 * tvGetMore. Either inflate overload inflates the layout and hands the root to bind. bind finds
 * tvGetMore and returns a binding, or throws a NullPointerException naming the id when that view
 * is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutGuestModeFootViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGetMore;

  private LayoutGuestModeFootViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGetMore) {
    this.rootView = rootView;
    this.tvGetMore = tvGetMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuestModeFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuestModeFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guest_mode_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuestModeFootViewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // With one lookup, a break always leaves id as the tvGetMore id, so the exception can only
    // name that view.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvGetMore;
      TextView tvGetMore = rootView.findViewById(id);
      if (tvGetMore == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind is given a
      // different root type.
      return new LayoutGuestModeFootViewBinding((ConstraintLayout) rootView, tvGetMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(""
        ).concat(missingId));
  }
}
