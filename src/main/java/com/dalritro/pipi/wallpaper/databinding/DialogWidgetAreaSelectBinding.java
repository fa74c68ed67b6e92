/*
 * Wraps the view tree of the dialog_widget_area_select layout so callers reach its thirteen child
 * views through final fields instead of repeated lookups. Either inflate overload builds the tree
 * and hands its root to bind. bind finds each child by id, stops at the first absent one, and
 * otherwise builds the holder through the private constructor. getRoot returns the root that bind
 * cast to ConstraintLayout, and the binding keeps no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import unnamed.StringDecoder;

/**
 * <p>
 * 归属地选择
 */
public final class DialogWidgetAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final CustomEditText etSearch;

  @NonNull
  public final Group gpHot;

  @NonNull
  public final Group gpSearch;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final View vCurrent;

  @NonNull
  public final View vHot;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null.
   */
  private DialogWidgetAreaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull CustomEditText etSearch, @NonNull Group gpHot,
      @NonNull Group gpSearch, @NonNull ImageView ivCurrent, @NonNull RecyclerView rvHot,
      @NonNull RecyclerView rvSearch, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCancel, @NonNull TextView tvCurrent, @NonNull View vCurrent,
      @NonNull View vHot) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.etSearch = etSearch;
    this.gpHot = gpHot;
    this.gpSearch = gpSearch;
    this.ivCurrent = ivCurrent;
    this.rvHot = rvHot;
    this.rvSearch = rvSearch;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvCurrent = tvCurrent;
    this.vCurrent = vCurrent;
    this.vHot = vHot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added afterwards,
    // and only when attachToParent is true, which then needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_widget_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding bind(@NonNull View rootView) {
    // id tracks the lookup being tried, so after a break it holds exactly the id of the view that
    // was absent.
    int id;
    // Each failed lookup breaks to the error path below. Lookups run in field order, so if
    // etSearch and rvHot are both missing, only etSearch is reported.
    missingId: {
      // Ids resolve through two resource classes: com.wallpaper.sxbz.R here, and this package's R
      // for ivCurrent, vCurrent and vHot. A changed id must be edited in the class its line uses.
      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(com.wallpaper.sxbz.R.id.cl1);
      if (cl1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.etSearch;
      CustomEditText etSearch = rootView.findViewById(com.wallpaper.sxbz.R.id.etSearch);
      if (etSearch == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpHot;
      Group gpHot = rootView.findViewById(com.wallpaper.sxbz.R.id.gpHot);
      if (gpHot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpSearch;
      Group gpSearch = rootView.findViewById(com.wallpaper.sxbz.R.id.gpSearch);
      if (gpSearch == null) {
        break missingId;
      }

      id = R.id.ivCurrent;
      ImageView ivCurrent = rootView.findViewById(R.id.ivCurrent);
      if (ivCurrent == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rvHot;
      RecyclerView rvHot = rootView.findViewById(com.wallpaper.sxbz.R.id.rvHot);
      if (rvHot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(com.wallpaper.sxbz.R.id.rvSearch);
      if (rvSearch == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCurrent;
      TextView tvCurrent = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCurrent);
      if (tvCurrent == null) {
        break missingId;
      }

      id = R.id.vCurrent;
      View vCurrent = rootView.findViewById(R.id.vCurrent);
      if (vCurrent == null) {
        break missingId;
      }

      id = R.id.vHot;
      View vHot = rootView.findViewById(R.id.vHot);
      if (vHot == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a ConstraintLayout,
      // even when every child was found.
      return new DialogWidgetAreaSelectBinding((ConstraintLayout) rootView, cl1, etSearch, gpHot,
          gpSearch, ivCurrent, rvHot, rvSearch, tv1, tv2, tvCancel, tvCurrent, vCurrent, vHot);
    }
    // getResourceName turns the saved id into its package:type/entry name, which follows a prefix
    // from StringDecoder in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
