/*
 * Binds the video community screen's views into final fields, so callers reach the close image,
 * the preview image and the list without repeated lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind resolves each child by id and constructs the instance
 * only once all three are found; otherwise it throws with the missing view's resource name.
 * getRoot returns the same root that was passed to bind.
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

public final class ActivityLayoutVideoCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final RecyclerView rcvList;

  private ActivityLayoutVideoCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgPreView, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPreView = imgPreView;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the only attach is the manual addView below;
    // passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_layout_video_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after any break it names the first view that was not
    // found. For example, if imgClose is found but imgPreView is not, id holds imgPreView's id.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreView = (ImageView) rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityLayoutVideoCommunityBinding((ConstraintLayout) rootView, imgClose,
          imgPreView, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
