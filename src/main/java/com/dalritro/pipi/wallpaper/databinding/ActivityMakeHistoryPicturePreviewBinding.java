/*
 * Binds the preview screen for previously made pictures: a close icon and the RecyclerView that
 * lists the pictures. Both inflate overloads build the layout and hand its root to bind. bind
 * finds the two views by id, and the first one that is missing ends the lookup with a
 * NullPointerException carrying that view's resource name.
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

public final class ActivityMakeHistoryPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makeHistoryPictureClose;

  @NonNull
  public final RecyclerView makeHistoryPicturePreviewRecyclerView;

  private ActivityMakeHistoryPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeHistoryPictureClose,
      @NonNull RecyclerView makeHistoryPicturePreviewRecyclerView) {
    this.rootView = rootView;
    this.makeHistoryPictureClose = makeHistoryPictureClose;
    this.makeHistoryPicturePreviewRecyclerView = makeHistoryPicturePreviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachToParent alone decides, and true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.activity_make_history_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Looked up first, so if both views are missing the exception names this close icon.
      id = R.id.MakeHistoryPictureClose;
      ImageView makeHistoryPictureClose = rootView.findViewById(id);
      if (makeHistoryPictureClose == null) {
        break missingId;
      }

      id = R.id.MakeHistoryPicturePreviewRecyclerView;
      RecyclerView makeHistoryPicturePreviewRecyclerView = rootView.findViewById(id);
      if (makeHistoryPicturePreviewRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-ConstraintLayout root throws
      // ClassCastException here even after both views were found.
      return new ActivityMakeHistoryPicturePreviewBinding((ConstraintLayout) rootView,
          makeHistoryPictureClose, makeHistoryPicturePreviewRecyclerView);
    }
    // getResourceName maps the failed numeric id to its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
							.concat(missingId));
  }
}
