/*
 * Binds the home tab layout: an image view, a RecyclerView and a SmartRefreshLayout under a
 * ConstraintLayout root. Callers either inflate it or pass an existing root to bind. bind resolves
 * the three children by id and throws with the missing child's resource name if any lookup fails.
 * The container field is the root itself, not a child found by id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutFragmentHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHomeListTop;

  @NonNull
  public final RecyclerView listHomeTab;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SmartRefreshLayout srlHomeTab;

  private LayoutFragmentHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHomeListTop, @NonNull RecyclerView listHomeTab,
      @NonNull ConstraintLayout container, @NonNull SmartRefreshLayout srlHomeTab) {
    this.rootView = rootView;
    this.imgHomeListTop = imgHomeListTop;
    this.listHomeTab = listHomeTab;
    this.container = container;
    this.srlHomeTab = srlHomeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; addView runs only when asked, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.layout_fragment_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeTabBinding bind(@NonNull View rootView) {
    // On the first missing child, jump out with its id for the error message.
    int id;
    // Each assignment to id comes right before its lookup, so a break leaves id pointing at the
    // missing view. For example, if listHomeTab is absent, srlHomeTab is never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgHomeListTop;
      ImageView imgHomeListTop = rootView.findViewById(id);
      if (imgHomeListTop == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listHomeTab;
      RecyclerView listHomeTab = rootView.findViewById(id);
      if (listHomeTab == null) {
        break missingId;
      }

      // The root doubles as container, with no lookup and no null check. id is untouched here, so
      // it still holds listHomeTab's id until srlHomeTab's is assigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = com.wallpaper.sxbz.R.id.srlHomeTab;
      SmartRefreshLayout srlHomeTab = rootView.findViewById(id);
      if (srlHomeTab == null) {
        break missingId;
      }

      return new LayoutFragmentHomeTabBinding((ConstraintLayout) rootView, imgHomeListTop,
          listHomeTab, container, srlHomeTab);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
