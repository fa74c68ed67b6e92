/*
 * Gives typed access to the views of the activity_app_widget_select layout. Either inflate method
 * inflates the layout and passes the root to bind. bind looks up each child by id and only then
 * calls the private constructor. A binding therefore exists only when all five views were found,
 * and its fields never change afterwards.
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

import unnamed.StringDecoder;

public final class ActivityAppWidgetSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppWidgetSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout label1, @NonNull TextView tvGuide,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.flContainer = flContainer;
    this.label1 = label1;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false, so it only supplies layout parameters;
    // the view is attached on the next line, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_app_widget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first view
    // not found. For example, if close is found but flContainer is not, the message names
    // flContainer and the later lookups never run.
    missingId: {
      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.label1;
      ConstraintLayout label1 = (ConstraintLayout) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself is cast, so the layout's top element must be a ConstraintLayout or a
      // ClassCastException is thrown.
      return new ActivityAppWidgetSelectBinding((ConstraintLayout) rootView, close, flContainer,
          label1, tvGuide, tvTitle);
    }
    // The numeric id is turned back into its resource name, which becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
