/*
 * Holds typed references to the views of the fragment_widget layout, built either by inflating the
 * layout or by binding an already inflated view tree. Both inflate overloads end in bind, which
 * looks up each expected child by id in a fixed order, casts it to its declared type and passes
 * the results to the private constructor. The first lookup that returns null stops the search, and
 * that id's resource name goes into a NullPointerException, so an instance exists only when every
 * view was found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * fragment_widget 布局的视图绑定。
 * 包含了布局文件中所有带有 ID 的视图对象的直接引用。
 */
public final class FragmentWidgetBinding implements ViewBinding {
  /**
   * The view that bind received, cast to RelativeLayout and handed out by getRoot; the layout's
   * top element must be a RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 包含了状态栏视图的 IncludeLayoutStatusBarBinding 实例。
   */
  @NonNull
  public final IncludeLayoutStatusBarBinding statusBar;

  /**
   * 第一个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerOne;

  /**
   * 第二个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerTwo;

  /**
   * 第三个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerThree;

  /**
   * 第四个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerFour;

  /**
   * 第五个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerFive;

  /**
   * 第六个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerSix;

  /**
   * 第七个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerSeven;

  /**
   * 第八个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerEight;

  /**
   * 第九个布局容器的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout containerNine;

  /**
   * 课程相关的 LinearLayout 实例。
   */
  @NonNull
  public final LinearLayout courseContainer;

  /**
   * 标题栏的 RelativeLayout 实例。
   */
  @NonNull
  public final RelativeLayout titleBar;

  /**
   * 第一个文本视图的 TextView 实例。
   */
  @NonNull
  public final TextView textOne;

  /**
   * 第二个文本视图的 TextView 实例。
   */
  @NonNull
  public final TextView textTwo;

  /**
   * 第三个文本视图的 TextView 实例。
   */
  @NonNull
  public final TextView textThree;

  /**
   * 第四个文本视图的 TextView 实例。
   */
  @NonNull
  public final TextView textFour;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * none of the stored fields is null.
   */
  private FragmentWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLayoutStatusBarBinding statusBar, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull LinearLayout containerThree,
      @NonNull LinearLayout containerFour, @NonNull LinearLayout containerFive,
      @NonNull LinearLayout containerSix, @NonNull LinearLayout containerSeven,
      @NonNull LinearLayout containerEight, @NonNull LinearLayout containerNine,
      @NonNull LinearLayout courseContainer, @NonNull RelativeLayout titleBar,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.containerSix = containerSix;
    this.containerSeven = containerSeven;
    this.containerEight = containerEight;
    this.containerNine = containerNine;
    this.courseContainer = courseContainer;
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so they take
   * effect only once the caller adds the root to a container.
   */
  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent lets the inflater build layout params from the
    // parent and return the layout's own root; passing true would return the parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_widget, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the exception
    int id;
    // Each lookup below either continues or breaks out of this labelled block; only a full run
    // reaches the return, and every break falls through to the exception after the block.
    missingId: {
      id = R.id.includeStatusBar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }
      // The included status bar view is handed to its own binding class, so its children are
      // resolved before the remaining views of this layout are looked up.
      IncludeLayoutStatusBarBinding binding_statusBar = IncludeLayoutStatusBarBinding.bind(statusBar);

      // The nine containers are looked up in order, one to nine; a view found under an id but of
      // another class throws ClassCastException at the cast rather than the NullPointerException
      // below.
      id = com.wallpaper.sxbz.R.id.ll1;
      LinearLayout containerOne = (LinearLayout) rootView.findViewById(id);
      if (containerOne == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll2;
      LinearLayout containerTwo = (LinearLayout) rootView.findViewById(id);
      if (containerTwo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll3;
      LinearLayout containerThree = (LinearLayout) rootView.findViewById(id);
      if (containerThree == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll4;
      LinearLayout containerFour = (LinearLayout) rootView.findViewById(id);
      if (containerFour == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll5;
      LinearLayout containerFive = (LinearLayout) rootView.findViewById(id);
      if (containerFive == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll6;
      LinearLayout containerSix = (LinearLayout) rootView.findViewById(id);
      if (containerSix == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll7;
      LinearLayout containerSeven = (LinearLayout) rootView.findViewById(id);
      if (containerSeven == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll8;
      LinearLayout containerEight = (LinearLayout) rootView.findViewById(id);
      if (containerEight == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ll9;
      LinearLayout containerNine = (LinearLayout) rootView.findViewById(id);
      if (containerNine == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llCourse;
      LinearLayout courseContainer = (LinearLayout) rootView.findViewById(id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv3;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv4;
      TextView textFour = (TextView) rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast only here, so a root
      // that is not a RelativeLayout fails after all its children were found.
      return new FragmentWidgetBinding((RelativeLayout) rootView, binding_statusBar, containerOne,
          containerTwo, containerThree, containerFour, containerFive, containerSix, containerSeven,
          containerEight, containerNine, courseContainer, titleBar, textOne, textTwo, textThree,
          textFour);
    }
    // id still holds the value set just before the failed lookup, so getResourceName yields its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
.concat(missingId));
  }
}
