/*
 * Inflates and binds an icon-picker list item that holds an icon, a selection marker, a label and
 * a separately found ConstraintLayout exposed as itemRoot. inflate creates the tree and hands its
 * root to bind, which checks the four children in a fixed order and builds the holder only when
 * all are present. The first missing child is reported by resource name in a NullPointerException.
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

public final class ItemSetIconListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgSelect;

  /**
   * 根布局
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView tvLabel;

  private ItemSetIconListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgSelect, @NonNull ConstraintLayout itemRoot, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgSelect = imgSelect;
    this.itemRoot = itemRoot;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout params;
    // the optional addView on the next line is what actually attaches it.
    View root = inflater.inflate(R.layout.item_set_icon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetIconListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order imgIcon, imgSelect, itemRoot, tvLabel, and that order decides
      // which id is reported when several are missing.
      id = com.wallpaper.sxbz.R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSelect;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rootView;
      // itemRoot is found by id, not taken from the root, so it is whichever ConstraintLayout in
      // the tree carries that id; findViewById also checks rootView itself.
      ConstraintLayout itemRoot = rootView.findViewById(id);
      if (itemRoot == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all four lookups succeed, so a
      // wrong root type fails here rather than earlier.
      return new ItemSetIconListItemBinding((ConstraintLayout) rootView, imgIcon, imgSelect,
          itemRoot, tvLabel);
    }
    // id names the lookup that broke out of the block; for example, with imgIcon and imgSelect
    // found but itemRoot absent, the message carries itemRoot's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
