/*
 * Holds only a root View behind a private constructor; getRoot returns it as given, typed as a
 * plain View.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of the widget configuration screen (widget.AppWidgetConfigureActivity holds one; it binds no view yet). */
public final class AppWidget1ConfigureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only this class can construct it.
   */
  private AppWidget1ConfigureBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
