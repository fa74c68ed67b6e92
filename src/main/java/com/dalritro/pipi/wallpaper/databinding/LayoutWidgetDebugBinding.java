/*
 * Holds typed references to the image and text views of the layout_widget_debug layout under a
 * RelativeLayout root. inflate creates the view tree and passes it to bind. bind resolves both
 * children by id and throws a NullPointerException carrying the missing resource's name if either
 * is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 这是LayoutWidgetDebugBinding类自动代码生成类。
 */
public final class LayoutWidgetDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private LayoutWidgetDebugBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added below only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDebugBinding bind(@NonNull View rootView) {

    // Both ids come from this package's R class; findViewById searches the root and all its
    // descendants.
    ImageView imageView = (ImageView) rootView.findViewById(R.id.image);
    if (imageView == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.image)));
    }
    TextView textView = (TextView) rootView.findViewById(R.id.text);
    if (textView == null) {
      throw new NullPointerException(StringDecoder.decode("").concat(rootView.getResources().getResourceName(R.id.text)));
    }
    // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
    // shows up last, as a ClassCastException.
    return new LayoutWidgetDebugBinding((RelativeLayout) rootView, imageView, textView);
  }
}
