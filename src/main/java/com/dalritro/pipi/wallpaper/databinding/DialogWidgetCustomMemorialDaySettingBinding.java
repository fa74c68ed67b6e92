/*
 * Binds the dialog_widget_custom_memorial_day_setting layout, whose six WheelView fields (year,
 * month, day, hour, min, second) sit beside a LinearLayout and a confirm and a title TextView. The
 * inflate overloads build the layout and pass its root to bind, which fetches each child by id and
 * throws on the first one missing. The root is stored twice: as rootView for getRoot and as the
 * public container field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogWidgetCustomMemorialDaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView year;

  private DialogWidgetCustomMemorialDaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull LinearLayout timepicker, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.container = container;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true with a null parent,
    // the later addView call fails.
    View root = inflater.inflate(R.layout.dialog_widget_custom_memorial_day_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding bind(@NonNull View rootView) {
    // container is not looked up; it is the root itself, so container and getRoot() are the same
    // ConstraintLayout. Because this cast runs before any lookup, a root of another type fails
    // with ClassCastException before a missing child could be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    // Lookups run in alphabetical field order (day, hour, min, month, second, timepicker,
    // tvConfirm, tvTitle, year), so with month and year both absent the error names month.
    missingId: {
      id = R.id.day;
      WheelView day = rootView.findViewById(R.id.day);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(R.id.hour);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(R.id.min);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(R.id.month);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(R.id.second);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(R.id.timepicker);
      if (timepicker == null) {
        break missingId;
      }

      // tvConfirm and tvTitle resolve through com.wallpaper.sxbz.R, while the wheels and
      // timepicker use this package's R.
      id = com.wallpaper.sxbz.R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(com.wallpaper.sxbz.R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(R.id.year);
      if (year == null) {
        break missingId;
      }

      return new DialogWidgetCustomMemorialDaySettingBinding((ConstraintLayout) rootView, container,
          day, hour, min, month, second, timepicker, tvConfirm, tvTitle, year);
    }
    // Reached only through a break, with id still holding the failed lookup, which getResourceName
    // turns into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
