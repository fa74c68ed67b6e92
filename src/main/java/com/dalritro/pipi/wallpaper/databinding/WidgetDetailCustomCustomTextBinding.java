/*
 * Binds the widget_detail_custom_custom_text layout, a RelativeLayout holding a CustomEditText
 * input, a count TextView and a title TextView. inflate builds the tree, adds it to a parent only
 * when asked, and hands the root to bind. bind looks up the three children in that order and
 * returns a binding only when all are present. The ids come from both this app's R and
 * com.wallpaper.sxbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import unnamed.StringDecoder;

public final class WidgetDetailCustomCustomTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as the app's CustomEditText, so the view with this id in the layout must be
   * that class or a subclass. Otherwise the assignment from findViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomEditText etInput;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private WidgetDetailCustomCustomTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText etInput, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_detail_custom_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etInput;
      CustomEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetDetailCustomCustomTextBinding((RelativeLayout) rootView, etInput, tvCount,
          tvTitle);
    }
    // This point is reached only through a break. The message ends with the full resource name of
    // the missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
