/*
 * Inflates and binds the search-history list item: inflate creates the view tree and bind collects
 * the hot-marker image and the tag text under the ConstraintLayout root. rootLayout and the
 * private rootView are the same object. Binding succeeds only when both children are found;
 * otherwise it throws a NullPointerException carrying the missing resource's name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemSearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final TextView tvTagName;

  private ItemSearchHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imgHot,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgHot = imgHot;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is never made the inflater's return
    // value, so root is always the item layout itself, whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.item_search_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast first, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException even if both children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.imgHot;
      ImageView imgHot = rootView.findViewById(id);
      if (imgHot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTagName;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      return new ItemSearchHistoryListBinding((ConstraintLayout) rootView, rootLayout, imgHot,
          tvTagName);
    }
    // Reached only through a break; id is whichever lookup just failed, so if imgHot is absent the
    // report names imgHot and tvTagName is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
