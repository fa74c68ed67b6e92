/*
 * Binds a layout whose ConstraintLayout root contains an ImageView and a TextView. bind finds
 * imgPreview first, under the id imgPreView, then tvColor, and constructs the binding only when
 * both are present. The inflate overloads only inflate the layout and optionally attach it before
 * delegating to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForBackgroudColorListType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id imgPreView; the field name differs from it in case only.
   */
  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextView tvColor;

  private ItemWidgetConfigForBackgroudColorListType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPreview, @NonNull TextView tvColor) {
    this.rootView = rootView;
    this.imgPreview = imgPreview;
    this.tvColor = tvColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_config_for_backgroud_color_list_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListType3Binding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreview = rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      // Reached only when imgPreview was found, so a break here means tvColor alone is missing.
      id = com.wallpaper.sxbz.R.id.tvColor;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      return new ItemWidgetConfigForBackgroudColorListType3Binding((ConstraintLayout) rootView,
          imgPreview, tvColor);
    }
    // getResourceName turns the int id into its readable name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
