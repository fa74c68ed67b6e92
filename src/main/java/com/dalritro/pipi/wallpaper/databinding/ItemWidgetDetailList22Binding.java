/*
 * Binds a list item whose root is a CardView holding a WidgetScaleLayout container. inflate
 * creates the views and calls bind, which reuses the root as cardView and looks up only the
 * container. A holder is returned when the container exists, and a NullPointerException naming the
 * id is thrown otherwise.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class ItemWidgetDetailList22Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root view, because bind assigns it from the root rather than searching
   * for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final WidgetScaleLayout container;

  private ItemWidgetDetailList22Binding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull WidgetScaleLayout container) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_detail_list_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      // The container id is taken from the dev.utils R class. If no descendant carries it, the
      // break leaves id set for the error message below.
      id = dev.utils.R.id.container;
      WidgetScaleLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new ItemWidgetDetailList22Binding((CardView) rootView, cardView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
