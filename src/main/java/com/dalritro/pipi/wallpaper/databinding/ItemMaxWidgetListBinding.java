/*
 * Binds the item_max_widget_list layout: a name TextView plus a cover area that is wrapped in a
 * nested ItemWidgetListPreviewLayerBinding. bind finds the cover view, hands it to that nested
 * binding's bind, then finds the name view. It builds this binding only when it has both, and
 * inflate always goes through bind.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMaxWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemWidgetListPreviewLayerBinding cdCover;

  @NonNull
  public final TextView tvName;

  private ItemMaxWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWidgetListPreviewLayerBinding cdCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaxWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaxWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_max_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaxWidgetListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    missingId: {
      id = R.id.cdCover;
      // Looked up as a plain View because only the nested binding built from it is stored.
      View cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }
      // The nested binding is created before tvName is checked, so a missing tvName is detected
      // only after this call has run.
      ItemWidgetListPreviewLayerBinding binding_cdCover = ItemWidgetListPreviewLayerBinding.bind(cdCover);

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMaxWidgetListBinding((ConstraintLayout) rootView, binding_cdCover, tvName);
    }
    // Reached only when cdCover or tvName is absent. id tells which one, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
