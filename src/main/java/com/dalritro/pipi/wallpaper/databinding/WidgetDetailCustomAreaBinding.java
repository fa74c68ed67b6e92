/*
 * Binds the widget_detail_custom_area layout, inflated into a parent the caller supplies. inflate
 * adds the layout's views to parent and then binds parent itself, so getRoot returns the parent.
 * bind finds one ImageView and two TextViews by id and returns a binding only when all three
 * exist.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView texName;

  @NonNull
  public final TextView tvName;

  private WidgetDetailCustomAreaBinding(@NonNull View rootView, @NonNull ImageView rightArrow,
      @NonNull TextView texName, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.texName = texName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the views need a container to be added to
    // and bind searches that container.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    inflater.inflate(R.layout.widget_detail_custom_area, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view the block is left with id still set to that view's id. The code after
    // the block then reports that view by its resource name.
    missingId: {
      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView texName = rootView.findViewById(id);
      if (texName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new WidgetDetailCustomAreaBinding(rootView, rightArrow, texName, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
