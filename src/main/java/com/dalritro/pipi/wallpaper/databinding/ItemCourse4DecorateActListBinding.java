/*
 * Exposes the single TextView of an inflated item layout through a typed field, with a
 * ConstraintLayout as the root. Both inflate overloads create the views and call bind, which
 * checks that tvInfo exists and otherwise throws an exception carrying its resource name.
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

public final class ItemCourse4DecorateActListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvInfo;

  private ItemCourse4DecorateActListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below, so the value returned is the item root even when a
    // parent is passed; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_course_4_decorate_act_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      // If missing, the block is left and id still names tvInfo for the exception text.
      if (tvInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemCourse4DecorateActListBinding((ConstraintLayout) rootView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
