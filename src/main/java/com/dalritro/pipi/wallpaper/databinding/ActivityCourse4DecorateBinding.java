/*
 * Gives typed access to the activity_course_4_decorate layout: a title bar, a back image and a
 * list. inflate builds the tree and passes the root to bind. bind finds the three children by id
 * in order and throws, naming the first one missing. Only then does it call the private
 * constructor, so every field of a created binding is non-null. clTitle is resolved through this
 * package's R class, while imgBack and rcvList use com.wallpaper.sxbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityCourse4DecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private ActivityCourse4DecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgBack, @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgBack = imgBack;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourse4DecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourse4DecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_4_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourse4DecorateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the view that failed. For example,
    // if clTitle is found but imgBack is not, the message names imgBack and rcvList is never
    // searched.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      // The cast throws ClassCastException if the element with this id is not a RecyclerView.
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a ConstraintLayout.
      return new ActivityCourse4DecorateBinding((ConstraintLayout) rootView, clTitle, imgBack,
          rcvList);
    }
    // Maps the missing id to its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
