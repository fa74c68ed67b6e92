/*
 * Holds typed references to the title area, category tabs, two text entries and page container of
 * the fragment_widget_list layout. The inflate overloads pass the inflated root to bind, which
 * resolves five views by id in a fixed order and returns a binding only when all five are present.
 * The first missing id stops the search, and its resource name becomes the message of a
 * NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

/**
 * fragment_widget_list 布局的视图绑定。
 * 包含了布局文件中具有ID的视图对象的直接引用。
 */
public final class FragmentWidgetListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; titleLayout is a separate reference found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 标题栏的ConstraintLayout实例。
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * MinAbleTabLayout实例，用于分类项目显示。
   */
  @NonNull
  public final MinAbleTabLayout categoryTabs;

  /**
   * 引导入口的TextView实例。
   */
  @NonNull
  public final TextView guideText;

  /**
   * “我的组件”入口的TextView实例。
   */
  @NonNull
  public final TextView myWidgetText;

  /**
   * ViewPager2实例，用于按类别切换页面。
   */
  @NonNull
  public final ViewPager2 categoryPager;

  private FragmentWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull MinAbleTabLayout categoryTabs,
      @NonNull TextView guideText, @NonNull TextView myWidgetText,
      @NonNull ViewPager2 categoryPager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.categoryTabs = categoryTabs;
    this.guideText = guideText;
    this.myWidgetText = myWidgetText;
    this.categoryPager = categoryPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this layout's root while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_widget_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetListBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the exception
    int id;
    // Lookups run title, tabs, guide text, my-widget text, pager; the first that returns null
    // decides which id is reported.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbCategory;
      // The found view is cast to MinAbleTabLayout; a view of another class under this id would
      // throw ClassCastException here.
      MinAbleTabLayout categoryTabs = (MinAbleTabLayout) rootView.findViewById(id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuide;
      TextView guideText = (TextView) rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvMyWidget;
      TextView myWidgetText = (TextView) rootView.findViewById(id);
      if (myWidgetText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpCategory;
      ViewPager2 categoryPager = (ViewPager2) rootView.findViewById(id);
      if (categoryPager == null) {
        break missingId;
      }

      // All five children were found; only now is the root cast, and the references are passed in
      // constructor order.
      return new FragmentWidgetListBinding((ConstraintLayout) rootView, titleLayout, categoryTabs,
          guideText, myWidgetText, categoryPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
.concat(missingId));
  }
}
