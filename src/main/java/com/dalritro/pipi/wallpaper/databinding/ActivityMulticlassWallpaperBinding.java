/*
 * Binds the eighteen child views of activity_multiclass_wallpaper to final fields. These include
 * two SelectTextView toggles, two lists (one a GalleryRecyclerView), nested ConstraintLayouts and
 * a set of images and labels. inflate creates the tree and bind finds every view by id in a fixed
 * order, building the object only when all are present. A single missing id ends the lookups and
 * raises an exception naming that id.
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
import com.dalritro.pipi.wallpaper.base.custom.GalleryRecyclerView;
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView;

import unnamed.StringDecoder;

/**
 * Objects come only from bind, so any instance has all eighteen views non-null.
 */
public final class ActivityMulticlassWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectTextView cbAutoMode;

  @NonNull
  public final SelectTextView cbVoice;

  /**
   * cl1 and clTitle are exposed as containers, but the views inside them are still found from
   * rootView, because findViewById searches the whole subtree, not only direct children.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCol;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgHistory;

  /**
   * findViewById's result is cast to the declared type on assignment. A view with this id that is
   * not a GalleryRecyclerView would make bind throw a ClassCastException.
   */
  @NonNull
  public final GalleryRecyclerView rcvList;

  @NonNull
  public final RecyclerView rcvMultiModeList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvSet;

  private ActivityMulticlassWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectTextView cbAutoMode, @NonNull SelectTextView cbVoice,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clTitle, @NonNull ImageView img21,
      @NonNull ImageView img31, @NonNull ImageView img41, @NonNull ImageView imgBack,
      @NonNull ImageView imgCol, @NonNull ImageView imgDown, @NonNull ImageView imgHistory,
      @NonNull GalleryRecyclerView rcvList, @NonNull RecyclerView rcvMultiModeList,
      @NonNull TextView tv1, @NonNull TextView tv21, @NonNull TextView tv41,
      @NonNull TextView tvCourse, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.cbAutoMode = cbAutoMode;
    this.cbVoice = cbVoice;
    this.cl1 = cl1;
    this.clTitle = clTitle;
    this.img21 = img21;
    this.img31 = img31;
    this.img41 = img41;
    this.imgBack = imgBack;
    this.imgCol = imgCol;
    this.imgDown = imgDown;
    this.imgHistory = imgHistory;
    this.rcvList = rcvList;
    this.rcvMultiModeList = rcvMultiModeList;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv41 = tv41;
    this.tvCourse = tvCourse;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_multiclass_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first miss. If both tv41 and tvSet are missing, the break happens at
    // tv41, so only tv41 is reported even though tvSet is also absent.
    missingId: {
      // Each id is stored before its lookup so that the throw below names the view that actually
      // failed.
      id = com.wallpaper.sxbz.R.id.cbAutoMode;
      SelectTextView cbAutoMode = rootView.findViewById(com.wallpaper.sxbz.R.id.cbAutoMode);
      if (cbAutoMode == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbVoice;
      SelectTextView cbVoice = rootView.findViewById(com.wallpaper.sxbz.R.id.cbVoice);
      if (cbVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(com.wallpaper.sxbz.R.id.cl1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(R.id.clTitle);
      if (clTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = rootView.findViewById(com.wallpaper.sxbz.R.id.img21);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img31;
      ImageView img31 = rootView.findViewById(com.wallpaper.sxbz.R.id.img31);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img41;
      ImageView img41 = rootView.findViewById(R.id.img41);
      if (img41 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(com.wallpaper.sxbz.R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCol;
      ImageView imgCol = rootView.findViewById(com.wallpaper.sxbz.R.id.imgCol);
      if (imgCol == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgDown;
      ImageView imgDown = rootView.findViewById(com.wallpaper.sxbz.R.id.imgDown);
      if (imgDown == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHistory;
      ImageView imgHistory = rootView.findViewById(com.wallpaper.sxbz.R.id.imgHistory);
      if (imgHistory == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      GalleryRecyclerView rcvList = rootView.findViewById(com.wallpaper.sxbz.R.id.rcvList);
      if (rcvList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvMultiModeList;
      RecyclerView rcvMultiModeList = rootView.findViewById(com.wallpaper.sxbz.R.id.rcvMultiModeList);
      if (rcvMultiModeList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(com.wallpaper.sxbz.R.id.tv21);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = rootView.findViewById(R.id.tv41);
      if (tv41 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(com.wallpaper.sxbz.R.id.tvCourse);
      if (tvCourse == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSet;
      TextView tvSet = rootView.findViewById(com.wallpaper.sxbz.R.id.tvSet);
      if (tvSet == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root cast requires a
      // ConstraintLayout and fails with a ClassCastException for any other root type.
      return new ActivityMulticlassWallpaperBinding((ConstraintLayout) rootView, cbAutoMode,
          cbVoice, cl1, clTitle, img21, img31, img41, imgBack, imgCol, imgDown, imgHistory, rcvList,
          rcvMultiModeList, tv1, tv21, tv41, tvCourse, tvSet);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example ending in
    // id/tvSet when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is StringDecoder.decode's result followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
