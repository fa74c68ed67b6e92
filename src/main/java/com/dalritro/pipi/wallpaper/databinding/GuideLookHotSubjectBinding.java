/*
 * Binds the guide_look_hot_subject layout to typed fields for its root and two image views, img1
 * and imgSubject. The inflate overloads create the tree and route it through bind, which does the
 * id lookups. bind is the only caller of the private constructor, so every instance has all fields
 * non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideLookHotSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgSubject;

  private GuideLookHotSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgSubject) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgSubject = imgSubject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookHotSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookHotSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; the view is attached below when asked.
    View root = inflater.inflate(R.layout.guide_look_hot_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookHotSubjectBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      // Reached only after img1 was found; a null result leaves id on imgSubject for the message
      // below.
      id = com.wallpaper.sxbz.R.id.imgSubject;
      ImageView imgSubject = rootView.findViewById(id);
      if (imgSubject == null) {
        break missingId;
      }

      return new GuideLookHotSubjectBinding((ConstraintLayout) rootView, img1, imgSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
