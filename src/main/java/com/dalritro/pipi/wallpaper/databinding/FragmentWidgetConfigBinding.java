/*
 * Holds the single WidgetDetailConfigLayout of the fragment_widget_config layout. Both inflate
 * overloads pass the inflated root to bind, which looks the view up by id and either wraps it
 * together with the root or throws a NullPointerException whose message ends with the id's
 * resource name.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout;

import unnamed.StringDecoder;

/**
 * fragment_widget_config 布局的视图绑定。
 * 包含了布局文件中带有 ID 的视图对象的直接引用。
 */
public final class FragmentWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * WidgetDetailConfigLayout 实例用于配置控件详情。
   */
  @NonNull
  public final WidgetDetailConfigLayout configView;

  private FragmentWidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetDetailConfigLayout configView) {
    this.rootView = rootView;
    this.configView = configView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_widget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetConfigBinding bind(@NonNull View rootView) {
    // Locate the view with the ID R.id.configView.
    @Nullable WidgetDetailConfigLayout configView = (WidgetDetailConfigLayout) rootView.findViewById(R.id.configView);
    // With only one view to find, no labelled block is needed: the id is a constant, so the
    // failure branch names it directly.
    if (configView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.configView);
      throw new NullPointerException(StringDecoder.decode("")
.concat(missingId));
    }
    // The root is cast only after the lookup succeeds, so a missing configView is reported before
    // a wrong root type would be.
    return new FragmentWidgetConfigBinding((ConstraintLayout) rootView, configView);
  }
}
