/*
 * Inflates and binds a widget list item whose layout holds a cover image and name text next to two
 * preview containers, one for images and one for live content, with a background image and a
 * WidgetScaleLayout inside the live part. inflate creates the tree and hands the root to bind,
 * which needs all seven children and a ConstraintLayout root before it returns the holder. Each
 * field is assigned once and not changed afterwards. The first absent child, in the lookup order,
 * is reported by resource name in a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class ItemSuperWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cdCover;

  @NonNull
  public final FrameLayout imagePreview;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView liveBg;

  @NonNull
  public final FrameLayout livePreview;

  @NonNull
  public final WidgetScaleLayout liveScaleLayout;

  @NonNull
  public final TextView tvName;

  private ItemSuperWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cdCover, @NonNull FrameLayout imagePreview,
      @NonNull ImageView imgCover, @NonNull ImageView liveBg,
      @NonNull FrameLayout livePreview, @NonNull WidgetScaleLayout liveScaleLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.imagePreview = imagePreview;
    this.imgCover = imgCover;
    this.liveBg = liveBg;
    this.livePreview = livePreview;
    this.liveScaleLayout = liveScaleLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout params without being attached as the
    // inflater's return value, so root is always the item's own ConstraintLayout candidate.
    View root = inflater.inflate(R.layout.item_super_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperWidgetListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go cdCover, imagePreview, imgCover, liveBg, livePreview, liveScaleLayout, tvName;
      // that order determines which missing child is named in the error.
      id = R.id.cdCover;
      FrameLayout cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      FrameLayout imagePreview = rootView.findViewById(id);
      if (imagePreview == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageView liveBg = rootView.findViewById(id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.livePreview;
      FrameLayout livePreview = rootView.findViewById(id);
      if (livePreview == null) {
        break missingId;
      }

      id = R.id.liveScaleLayout;
      // findViewById is generic, so the found view is cast to WidgetScaleLayout on assignment; a
      // view of another type carrying this id would throw ClassCastException here instead of
      // reaching the missing-id path.
      WidgetScaleLayout liveScaleLayout = rootView.findViewById(id);
      if (liveScaleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null; the root cast to ConstraintLayout is
      // checked only at this point.
      return new ItemSuperWidgetListBinding((ConstraintLayout) rootView, cdCover, imagePreview,
          imgCover, liveBg, livePreview, liveScaleLayout, tvName);
    }
    // id holds the lookup that failed; for example, if everything up to livePreview is found but
    // liveScaleLayout is not, the liveScaleLayout resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
