/*
 * Binds the views of the item_hot_tag_list layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by id and builds the holder only when all of them exist; otherwise it throws
 * a NullPointerException naming the first missing id. The root must be a ConstraintLayout, since
 * it is cast to that type both as the root and as contentLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHotTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvTagList;

  @NonNull
  public final RelativeLayout rl;

  /**
   * Not looked up by id: bind stores the root view here, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTagTitle;

  private ItemHotTagListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rcvTagList,
      @NonNull RelativeLayout rl, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView tvMore, @NonNull TextView tvTagTitle) {
    this.rootView = rootView;
    this.rcvTagList = rcvTagList;
    this.rl = rl;
    this.contentLayout = contentLayout;
    this.tvMore = tvMore;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step, because false is passed here.
    View root = inflater.inflate(R.layout.item_hot_tag_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTagListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order decides which id the error names: if both rl and tvTagTitle are absent, the
    // break happens at rl and tvTagTitle is never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.rcvTagList;
      RecyclerView rcvTagList = rootView.findViewById(id);
      if (rcvTagList == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = com.wallpaper.sxbz.R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTagTitle;
      TextView tvTagTitle = rootView.findViewById(id);
      if (tvTagTitle == null) {
        break missingId;
      }

      return new ItemHotTagListBinding((ConstraintLayout) rootView, rcvTagList, rl, contentLayout,
          tvMore, tvTagTitle);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
