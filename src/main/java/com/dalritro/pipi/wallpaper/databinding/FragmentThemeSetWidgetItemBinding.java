/*
 * Wraps the theme-set widget item layout: its root ConstraintLayout plus a RecyclerView and a
 * guide TextView found inside it. Either inflate overload inflates the layout and passes its root
 * to bind, or callers call bind on an existing view. bind looks up each child by id and builds the
 * binding only when all are found; otherwise it throws an exception naming the id that was absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentThemeSetWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvGuide;

  /**
   * Private, so instances come only from bind, which has already checked that both children exist.
   */
  private FragmentThemeSetWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvList, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSetWidgetItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSetWidgetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done in the next step, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_theme_set_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSetWidgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a failed lookup breaks out with id
    // still holding that view's id for the error message.
    missingId: {
      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      return new FragmentThemeSetWidgetItemBinding((ConstraintLayout) rootView, rcvList, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
