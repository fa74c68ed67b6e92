/*
 * Binds an item layout whose ConstraintLayout root holds a nested ConstraintLayout, two
 * ImageViews, a RecyclerView and four TextViews, exposing each as a typed field. The inflate
 * overloads create the views and hand the root to bind, which resolves the eight children in a
 * fixed order. It throws on the first missing one, so a binding is built only when the layout
 * contains every id. Fields are final and set once in the private constructor.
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

public final class ItemDayRecommendDayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  /**
   * A nested list inside the item; its adapter and layout manager are set by callers, not here.
   */
  @NonNull
  public final RecyclerView recommendedDetailedList;

  @NonNull
  public final TextView tvDD;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvYYMM;

  /**
   * Parameters follow the same order as the lookups in bind; keep the two in step when adding a
   * view.
   */
  private ItemDayRecommendDayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull RecyclerView recommendedDetailedList, @NonNull TextView tvDD,
      @NonNull TextView tvDes, @NonNull TextView tvLine, @NonNull TextView tvYYMM) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.recommendedDetailedList = recommendedDetailedList;
    this.tvDD = tvDD;
    this.tvDes = tvDes;
    this.tvLine = tvLine;
    this.tvYYMM = tvYYMM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the view is added by hand so the item
    // root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_day_recommend_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecommendDayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids for cl, imgLeft, imgRight and tvLine come from the imported R class and the others
      // from com.wallpaper.sxbz.R; every one must match a view in the inflated layout for bind to
      // succeed.
      id = R.id.cl;
      ConstraintLayout cl = (ConstraintLayout) rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = (ImageView) rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = (ImageView) rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.recommended_detailed_list;
      RecyclerView recommendedDetailedList = (RecyclerView) rootView.findViewById(id);
      if (recommendedDetailedList == null) {
        break missingId;
      }

      // Lookups stop at the first miss: if tvDD is absent, tvDes, tvLine and tvYYMM are never
      // searched and the message names tvDD.
      id = com.wallpaper.sxbz.R.id.tvDD;
      TextView tvDD = (TextView) rootView.findViewById(id);
      if (tvDD == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = (TextView) rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvYYMM;
      TextView tvYYMM = (TextView) rootView.findViewById(id);
      if (tvYYMM == null) {
        break missingId;
      }

      // All eight lookups passed; the root cast requires the layout root to be a ConstraintLayout.
      return new ItemDayRecommendDayListBinding((ConstraintLayout) rootView, cl, imgLeft, imgRight,
          recommendedDetailedList, tvDD, tvDes, tvLine, tvYYMM);
    }
    // getResourceName turns the id of the first missing view into a name, which is appended to the
    // decoded text of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
