/*
 * Inflates fragment_theme_download_widget_item and holds its root ConstraintLayout plus a TextView
 * and a RecyclerView. Both inflate overloads funnel into bind. bind finds the two children by id
 * and throws if either is absent, so a returned binding always has non-null fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentThemeDownloadWidgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RecyclerView widgetDownloadList;

  private FragmentThemeDownloadWidgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saveText, @NonNull RecyclerView widgetDownloadList) {
    this.rootView = rootView;
    this.saveText = saveText;
    this.widgetDownloadList = widgetDownloadList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the new root, not the parent, so
    // bind gets the right view. parent still supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theme_download_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeDownloadWidgetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, tvSave then widgetDownloadRecyclerView. The first null
    // breaks out with id still set to that view's id.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvSave;
      TextView saveText = rootView.findViewById(id);
      if (saveText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.widgetDownloadRecyclerView;
      RecyclerView widgetDownloadList = rootView.findViewById(id);
      if (widgetDownloadList == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentThemeDownloadWidgetItemBinding((ConstraintLayout) rootView, saveText,
          widgetDownloadList);
    }
    // The missing view's resource name is concatenated to a decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
