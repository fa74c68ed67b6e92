/*
 * Binds the layout_widget_student_calendar_42 layout to a holder for its RelativeLayout root, an
 * ImageView background and two TextClock views. inflate produces the tree and calls bind. bind
 * finds ivBg, then textClock1, then textClock2. It throws a NullPointerException naming the first
 * one that is absent, and builds the holder only when all three are found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetStudentCalendar42Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name this is a RelativeLayout, and it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  /**
   * Its ID comes from com.wallpaper.sxbz.R, while the other IDs used in bind come from this
   * package's R.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextClock textClock1;

  @NonNull
  public final TextClock textClock2;

  private LayoutWidgetStudentCalendar42Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg, @NonNull RelativeLayout frameLayout, @NonNull TextClock textClock1,
      @NonNull TextClock textClock2) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBg = ivBg;
    this.textClock1 = textClock1;
    this.textClock2 = textClock2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply; addView below runs only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_student_calendar_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // If ivBg is absent, bind stops here and the clocks are never searched for.
      ImageView ivBg = rootView.findViewById(com.wallpaper.sxbz.R.id.ivBg);
      if (ivBg == null) {
        id = com.wallpaper.sxbz.R.id.ivBg;
        break missingId;
      }
      // The cast runs before either clock is checked, so a root that is not a RelativeLayout
      // throws ClassCastException ahead of any missing-clock error.
      RelativeLayout frameLayout = (RelativeLayout) rootView;
      // Storing each clock's ID before its lookup lets the break leave that ID in id; a missing
      // textClock1 produces a message ending with its name.
      id = R.id.textClock1;
      TextClock textClock1 = rootView.findViewById(R.id.textClock1);
      if (textClock1 == null) {
        break missingId;
      }
      id = R.id.textClock2;
      TextClock textClock2 = rootView.findViewById(R.id.textClock2);
      if (textClock2 == null) {
        break missingId;
      }
      return new LayoutWidgetStudentCalendar42Binding((RelativeLayout) rootView, ivBg, frameLayout,
          textClock1, textClock2);
    }
    // Converts the stored ID to its package:type/entry name and appends it to the decoded text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
