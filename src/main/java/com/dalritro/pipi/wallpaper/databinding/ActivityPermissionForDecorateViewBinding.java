/*
 * Builds a typed holder for the activity_permission_for_decorate_view layout, whose root must be a
 * ConstraintLayout. The inflate methods create the view tree and hand it to bind, which looks up
 * eighteen child views by id in a fixed order and keeps them in public final fields. A missing
 * view stops the search and raises a NullPointerException carrying its resource name. Two ids,
 * includeTitle and tv12, come from this package's R class; the others come from
 * com.wallpaper.sxbz.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityPermissionForDecorateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every view field here, assigned once in the constructor from a value bind has already
   * checked for null.
   */
  @NonNull
  public final ConstraintLayout clAccessible;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final RelativeLayout includeTitle;

  @NonNull
  public final LinearLayout llBackTitle;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup without a
   * ClassCastException.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAccessible;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvQQGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind; its arguments follow the field order.
   */
  private ActivityPermissionForDecorateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccessible, @NonNull ConstraintLayout clFloat,
      @NonNull ImageView img21, @NonNull ImageView img31, @NonNull RelativeLayout includeTitle,
      @NonNull LinearLayout llBackTitle, @NonNull View titleLine, @NonNull TextView tv11,
      @NonNull TextView tv12, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tvAccessible,
      @NonNull TextView tvCourse, @NonNull TextView tvFloat, @NonNull TextView tvQQGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clAccessible = clAccessible;
    this.clFloat = clFloat;
    this.img21 = img21;
    this.img31 = img31;
    this.includeTitle = includeTitle;
    this.llBackTitle = llBackTitle;
    this.titleLine = titleLine;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvCourse = tvCourse;
    this.tvFloat = tvFloat;
    this.tvQQGroup = tvQQGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater cannot build layout params from the root's layout_ attributes,
    // and the result is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; addView below attaches, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_permission_for_decorate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionForDecorateViewBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Every step stores its id before searching, so breaking out leaves id naming the missing
    // view. For example, if clAccessible is found but clFloat is not, the block exits at the
    // second check and the other sixteen ids are never searched.
    missingId: {
      // findViewById matches the root itself or any descendant, and its generic result is cast by
      // the assignment, so a view of the wrong type throws ClassCastException instead of breaking.
      id = com.wallpaper.sxbz.R.id.clAccessible;
      ConstraintLayout clAccessible = rootView.findViewById(id);
      if (clAccessible == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img31;
      ImageView img31 = rootView.findViewById(id);
      if (img31 == null) {
        break missingId;
      }

      // Read from this package's R class; the tv12 lookup below is the only other such lookup in
      // this method.
      id = R.id.includeTitle;
      RelativeLayout includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llBackTitle;
      LinearLayout llBackTitle = rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAccessible;
      TextView tvAccessible = rootView.findViewById(id);
      if (tvAccessible == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvQQGroup;
      TextView tvQQGroup = rootView.findViewById(id);
      if (tvQQGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityPermissionForDecorateViewBinding((ConstraintLayout) rootView,
          clAccessible, clFloat, img21, img31, includeTitle, llBackTitle, titleLine, tv11, tv12,
          tv21, tv22, tv31, tv32, tvAccessible, tvCourse, tvFloat, tvQQGroup, tvTitle);
    }
    // Reached only after a break; getResourceName turns the id into its package:type/entry form,
    // which is appended to the exception message to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("" ).concat(missingId));
  }
}
