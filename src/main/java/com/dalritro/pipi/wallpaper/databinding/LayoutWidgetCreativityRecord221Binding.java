/*
 * Wraps the record widget layout: inflate builds the view tree, or a caller passes an already
 * inflated root to bind. bind finds the five child views by id and stores them, with the root, in
 * final fields. Both inflate overloads end in bind, so bind is the one place that checks the tree.
 * A missing child ends in a NullPointerException naming that child's resource, and a root that is
 * not a RelativeLayout ends in a ClassCastException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetCreativityRecord221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final FrameLayout fanFrameLayout;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecordBase;

  @NonNull
  public final ImageView ivRecordLayer;

  /**
   * Holds the same object as rootLayout, cast again in bind; it is public, while rootLayout is
   * reached through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  private LayoutWidgetCreativityRecord221Binding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull FrameLayout fanFrameLayout,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRecordBase,
      @NonNull ImageView ivRecordLayer, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.fanFrameLayout = fanFrameLayout;
    this.ivRecord = ivRecord;
    this.ivRecordBase = ivRecordBase;
    this.ivRecordLayer = ivRecordLayer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step so that inflate returns the inflated root itself, not the parent, and
    // bind gets that root.
    View root = inflater.inflate(R.layout.layout_widget_creativity_record_22_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException; the one-argument overload passes null and false, so it never gets
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCreativityRecord221Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id on the view
    // that was not found. For example, if bg and fanFrameLayout exist but ivRecord does not, id
    // holds R.id.ivRecord, and ivRecordBase and ivRecordLayer are never searched.
    missingId: {
      // The bg id comes from a second R class, while the other four ids come from the app's own R.
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView backgroundImage = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.fanFrameLayout;
      FrameLayout fanFrameLayout = rootView.findViewById(R.id.fanFrameLayout);
      if (fanFrameLayout == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(R.id.ivRecord);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRecordBase;
      ImageView ivRecordBase = rootView.findViewById(R.id.ivRecordBase);
      if (ivRecordBase == null) {
        break missingId;
      }

      id = R.id.ivRecordLayer;
      ImageView ivRecordLayer = rootView.findViewById(R.id.ivRecordLayer);
      if (ivRecordLayer == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new LayoutWidgetCreativityRecord221Binding((RelativeLayout) rootView, backgroundImage,
          fanFrameLayout, ivRecord, ivRecordBase, ivRecordLayer, rootView1);
    }
    // Reached only through a break; the resource name of the last id stored ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
