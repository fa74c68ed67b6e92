/*
 * Holds the list and refresh-layout views of the fragment_widget_category layout. Both inflate
 * overloads end in bind, which finds the RecyclerView and then the SmartRefreshLayout by id and
 * builds the object only if both are found; otherwise the first missing one is named in a thrown
 * NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * fragment_widget_category 布局的视图绑定。
 * 包含了布局文件中所有带有 ID 的视图对象的直接引用。
 */
public final class FragmentWidgetCategoryBinding implements ViewBinding {
  /**
   * Root passed to bind; the layout's top element must be a ConstraintLayout, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 项目列表中的 RecyclerView 实例。
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * 刷新布局中的 SmartRefreshLayout 实例。
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentWidgetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so that bind
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_widget_category, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetCategoryBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the exception
    int id;
    // The RecyclerView is looked up first, so if both views are missing it is the RecyclerView's
    // id that is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.rvWidget;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.srlWidget;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentWidgetCategoryBinding((ConstraintLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
.concat(missingId));
  }
}
