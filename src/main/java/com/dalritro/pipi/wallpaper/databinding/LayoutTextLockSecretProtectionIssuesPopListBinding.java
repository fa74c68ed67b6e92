/*
 * Gives typed references to the two child views of the issues pop-list layout: a close image and a
 * RecyclerView. The inflate overloads build the tree and pass its root to bind. bind looks up both
 * views by id and builds the holder only if both exist; otherwise it throws NullPointerException
 * with the missing id's resource name. The root view must be a ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutTextLockSecretProtectionIssuesPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView popRecyclerView;

  /**
   * Private, so the only way to get an instance is bind, after both lookups have succeeded.
   */
  private LayoutTextLockSecretProtectionIssuesPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflater returns this layout's root. If parent is given, it is
    // used only to create fitting layout parameters.
    View root = inflater.inflate(R.layout.layout_text_lock_secret_protection_issues_pop_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by resource name.
    int id;
    // close is checked before popRecyclerView, so if both are missing only close is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.popRecyclerView;
      RecyclerView popRecyclerView = rootView.findViewById(id);
      if (popRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new LayoutTextLockSecretProtectionIssuesPopListBinding((ConstraintLayout) rootView,
          close, popRecyclerView);
    }
    // Reached only after a break, while id still holds the integer of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
