/*
 * Binds the view_widget_quick_start_bar_12_1 layout, whose ConstraintLayout root holds one
 * QuickStartAppBar. Both inflate methods inflate the layout and pass the root to bind. bind either
 * returns a binding holding the bar or throws a NullPointerException naming the appBar1 id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar;

import unnamed.StringDecoder;

public final class ViewWidgetQuickStartBar121Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickStartAppBar appBar1;

  private ViewWidgetQuickStartBar121Binding(@NonNull ConstraintLayout rootView,
      @NonNull QuickStartAppBar appBar1) {
    this.rootView = rootView;
    this.appBar1 = appBar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root for bind. A true flag adds it to
    // parent afterward, so parent must not be null then.
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_12_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding bind(@NonNull View rootView) {
    int id = R.id.appBar1;
    // A view with this id that is not a QuickStartAppBar fails the cast with ClassCastException,
    // not the missing-view exception.
    QuickStartAppBar appBar1 = (QuickStartAppBar) rootView.findViewById(id);
    if (appBar1 == null) {
      throw new NullPointerException(StringDecoder.decode("")
          .concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new ViewWidgetQuickStartBar121Binding((ConstraintLayout) rootView, appBar1);
  }
}
