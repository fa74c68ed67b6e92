/*
 * Holds the three text views of a dialog that shows information before a permission request.
 * inflate creates the view tree and delegates to bind, which resolves each text view by id in
 * turn, throws an exception naming the first id it cannot find, and otherwise builds an immutable
 * holder around the ConstraintLayout root.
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

public final class DialogBeforeToRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private DialogBeforeToRequestPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInfo, @NonNull TextView tvKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeforeToRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeforeToRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given, so the parent contributes only
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_before_to_request_permission, parent, false);
    if (attachToParent) {
      // Attaching after inflation means the root is placed in the parent exactly once; callers
      // passing true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeforeToRequestPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups search the whole subtree under rootView, so nested children are found as well; id
    // tracks the current lookup so the failure path below can report it.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(com.wallpaper.sxbz.R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvKnow;
      TextView tvKnow = rootView.findViewById(com.wallpaper.sxbz.R.id.tvKnow);
      if (tvKnow == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once tvInfo, tvKnow and tvTitle were all found.
      return new DialogBeforeToRequestPermissionBinding((ConstraintLayout) rootView, tvInfo, tvKnow,
          tvTitle);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
