/*
 * Binds the layout_widget_cute_clouds_22 layout to typed fields: a background image, a linear
 * container, three TextClocks and a fourth text view. The root RelativeLayout is exposed both by
 * getRoot and as relativeLayout. Both inflate overloads build the view tree and end in bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the resource of
 * the first missing id, so it never returns a partly bound object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 这是LayoutWidgetCuteClouds22Binding类自动代码生成类。
 */
public final class LayoutWidgetCuteClouds22Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextClock firstClock;

  @NonNull
  public final TextClock secondClock;

  @NonNull
  public final TextClock thirdClock;

  /**
   * Typed as TextView although its id is textClock4; the cast in bind also succeeds for a
   * TextClock, because TextClock extends TextView.
   */
  @NonNull
  public final TextView fourthText;

  private LayoutWidgetCuteClouds22Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull LinearLayout linearContainer,
      @NonNull RelativeLayout relativeLayout, @NonNull TextClock firstClock,
      @NonNull TextClock secondClock, @NonNull TextClock thirdClock,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.linearContainer = linearContainer;
    this.relativeLayout = relativeLayout;
    this.firstClock = firstClock;
    this.secondClock = secondClock;
    this.thirdClock = thirdClock;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCuteClouds22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCuteClouds22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_widget_cute_clouds_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCuteClouds22Binding bind(@NonNull View rootView) {

    // ivBg and ll1 resolve through the com.wallpaper.sxbz R class, while the clock ids use this
    // package's R; both must name views in the inflated tree, since findViewById searches the root
    // and its descendants.
    ImageView bgView = (ImageView) rootView.findViewById(com.wallpaper.sxbz.R.id.ivBg);
    if (bgView == null) {
      // The message is a decoded prefix joined with the full resource name of the missing id, in
      // package:type/entry form, so the log shows which view the layout lacked.
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.ivBg)));
    }
    LinearLayout linearContainer = (LinearLayout) rootView.findViewById(com.wallpaper.sxbz.R.id.ll1);
    if (linearContainer == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.ll1)));
    }
    // relativeLayout is not looked up: it is the root view itself, so a root that is not a
    // RelativeLayout throws ClassCastException here, before the clock lookups run.
    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    TextClock firstClock = (TextClock) rootView.findViewById(R.id.textClock1);
    if (firstClock == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.textClock1)));
    }
    TextClock secondClock = (TextClock) rootView.findViewById(R.id.textClock2);
    if (secondClock == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.textClock2)));
    }
    TextClock thirdClock = (TextClock) rootView.findViewById(R.id.textClock3);
    if (thirdClock == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.textClock3)));
    }
    TextView fourthText = (TextView) rootView.findViewById(R.id.textClock4);
    if (fourthText == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.textClock4)));
    }
    // rootView is cast again for the constructor; it is the same object already held in
    // relativeLayout.
    return new LayoutWidgetCuteClouds22Binding((RelativeLayout) rootView, bgView, linearContainer,
      relativeLayout, firstClock, secondClock, thirdClock, fourthText);
  }
}
