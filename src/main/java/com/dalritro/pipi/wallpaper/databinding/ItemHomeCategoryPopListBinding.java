/*
 * Binds one row of the home category popup list: a ConstraintLayout root holding a single
 * TextView, which is stored as a final field. Inflation goes through the inflate overloads, which
 * never let the inflater attach the view and leave attaching to an explicit addView. Both
 * overloads delegate to bind, which resolves the TextView by id and throws if the lookup returns
 * null, so every holder has both views set.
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

public final class ItemHomeCategoryPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeCategoryListItem;

  private ItemHomeCategoryPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeCategoryListItem) {
    this.rootView = rootView;
    this.tvHomeCategoryListItem = tvHomeCategoryListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned root equal to the
    // inflated item rather than the parent.
    View root = inflater.inflate(R.layout.item_home_category_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryPopListBinding bind(@NonNull View rootView) {
    int id;
    // The block ends either in a return of the finished holder or by a break to the error path
    // below.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvHomeCategoryListItem;
      TextView tvHomeCategoryListItem = (TextView) rootView.findViewById(id);
      if (tvHomeCategoryListItem == null) {
        break missingId;
      }

      return new ItemHomeCategoryPopListBinding((ConstraintLayout) rootView,
          tvHomeCategoryListItem);
    }
    // The resource name is appended to a prefix returned by StringDecoder.decode, so the message
    // identifies which id could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
