/*
 * Binds the progress text and divider view of item_layout_new_people_vip_set_list to typed fields
 * behind a ConstraintLayout root. inflate builds the view, optionally attaches it, and delegates
 * to bind. bind checks the two ids in order and returns a binding only when both are present,
 * otherwise throwing with the name of the first missing id.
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

public final class ItemLayoutNewPeopleVipSetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vLine;

  private ItemLayoutNewPeopleVipSetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProgress, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the actual attach is done by hand afterwards. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_new_people_vip_set_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If tvProgress is missing, vLine is never looked up, because the first failure breaks out
    // immediately.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout can throw ClassCastException, but only after both
      // lookups succeed.
      return new ItemLayoutNewPeopleVipSetListBinding((ConstraintLayout) rootView, tvProgress,
          vLine);
    }
    // For example, a layout with tvProgress but no vLine produces a message ending ":id/vLine".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
