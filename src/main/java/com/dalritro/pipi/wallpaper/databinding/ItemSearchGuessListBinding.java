/*
 * Inflates and binds the search-guess list item: inflate builds the item's view tree and passes
 * its root to bind, which finds each required child by id and stores them in a holder whose fields
 * never change. The root must be a ConstraintLayout, and getRoot and rootLayout return that same
 * object. A missing child stops binding with a NullPointerException that names the absent
 * resource.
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

public final class ItemSearchGuessListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView imgRankNum;

  @NonNull
  public final TextView tvTagName;

  private ItemSearchGuessListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView imgRankNum,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgRankNum = imgRankNum;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater give the root the parent's
    // layout params, and bind gets the item's own root rather than the parent; attaching, when
    // asked, is done on the next line.
    View root = inflater.inflate(R.layout.item_search_guess_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGuessListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException before a single child is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.wallpaper.sxbz.R.id.imgRankNum;
      TextView imgRankNum = rootView.findViewById(id);
      if (imgRankNum == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTagName;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      return new ItemSearchGuessListBinding((ConstraintLayout) rootView, rootLayout, imgRankNum,
          tvTagName);
    }
    // id still holds the last id tried, so the message names the first child that was missing; for
    // example, if imgRankNum is found but tvTagName is not, the tvTagName resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
