/*
 * Binds the dialog_widget_picture_polling_time layout: a cancel and a confirm TextView and one
 * WheelView under a ConstraintLayout root. inflate builds the tree and forwards its root to bind.
 * bind resolves the three children in the order cancel, confirm, exemptDisturbTimeWheel and fails
 * on the first missing one. This WheelView comes from com.pipi.wallpaper.view.wheel.view, a
 * different class from the com.contrarywind WheelView in the memorial day binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pipi.wallpaper.view.wheel.view.WheelView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * <p>
 * 壁纸轮询时间设置
 */
public final class DialogWidgetPicturePollingTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView exemptDisturbTimeWheel;

  private DialogWidgetPicturePollingTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull WheelView exemptDisturbTimeWheel) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.exemptDisturbTimeWheel = exemptDisturbTimeWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_widget_picture_polling_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // All three ids come from com.wallpaper.sxbz.R. If both confirm and the wheel were missing,
      // the error would name confirm because it is checked first.
      id = com.wallpaper.sxbz.R.id.cancel;
      TextView cancel = rootView.findViewById(com.wallpaper.sxbz.R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.confirm;
      TextView confirm = rootView.findViewById(com.wallpaper.sxbz.R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.exemptDisturbTimeWheel;
      WheelView exemptDisturbTimeWheel = rootView.findViewById(com.wallpaper.sxbz.R.id.exemptDisturbTimeWheel);
      if (exemptDisturbTimeWheel == null) {
        break missingId;
      }

      // Casts the root unchecked, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogWidgetPicturePollingTimeBinding((ConstraintLayout) rootView, cancel, confirm,
          exemptDisturbTimeWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
