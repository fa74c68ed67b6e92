/*
 * Binds the new_widget_default_4_2 layout, a lone RelativeLayout root, to a holder. Each inflate
 * overload routes through bind, which null-checks the root and casts it once for both getRoot and
 * the layout field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class NewWidgetDefault42Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  private NewWidgetDefault42Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetDefault42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetDefault42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params sized for that parent. The
    // later addView means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.new_widget_default_4_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetDefault42Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // No findViewById call is needed because layout and rootView are the same object; a root of
    // another type fails this cast with ClassCastException.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new NewWidgetDefault42Binding((RelativeLayout) rootView, layout);
  }
}
