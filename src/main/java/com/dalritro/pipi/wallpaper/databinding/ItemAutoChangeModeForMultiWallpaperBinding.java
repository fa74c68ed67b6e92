/*
 * Holds the views of an item layout with a ConstraintLayout root and one TextView, giving callers
 * a typed tvDes field. Callers use either inflate overload, which both end in bind; bind finds the
 * TextView by id and throws an exception with its resource name when the layout lacks it.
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

public final class ItemAutoChangeModeForMultiWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDes;

  private ItemAutoChangeModeForMultiWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the call returns the item's own root; the parent, when given,
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.item_auto_change_mode_for_multi_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvDes;
      // findViewById searches the root and its descendants; a miss leaves the block with id
      // intact.
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new ItemAutoChangeModeForMultiWallpaperBinding((ConstraintLayout) rootView, tvDes);
    }
    // getResourceName turns the failed id into a readable name, appended to the decoded text to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
