/*
 * Binds the layout_home_category_pop_list layout, a ConstraintLayout root holding a close image, a
 * RecyclerView and a text view, to typed fields. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves the three ids in order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException that names the first missing id, so callers
 * never receive a binding with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutHomeCategoryPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHomeCategoryClose;

  @NonNull
  public final RecyclerView listHomeCategoryPop;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so bind is the only way to create an instance, which guarantees that every field was
   * checked as non-null.
   */
  private LayoutHomeCategoryPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHomeCategoryClose, @NonNull RecyclerView listHomeCategoryPop,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.imgHomeCategoryClose = imgHomeCategoryClose;
    this.listHomeCategoryPop = listHomeCategoryPop;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind and leaves attaching to the explicit
    // addView call.
    View root = inflater.inflate(R.layout.layout_home_category_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCategoryPopListBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. If imgHomeCategoryClose is found but listHomeCategoryPop is
    // missing, the break leaves id set to the listHomeCategoryPop id and tv1 is not searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgHomeCategoryClose;
      ImageView imgHomeCategoryClose = rootView.findViewById(id);
      if (imgHomeCategoryClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listHomeCategoryPop;
      RecyclerView listHomeCategoryPop = rootView.findViewById(id);
      if (listHomeCategoryPop == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new LayoutHomeCategoryPopListBinding((ConstraintLayout) rootView,
          imgHomeCategoryClose, listHomeCategoryPop, tv1);
    }
    // Converts the failed id to its full resource name and appends it to the decoded text in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(""
        ).concat(missingId));
  }
}
