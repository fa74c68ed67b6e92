/*
 * Holds typed references to the theme list hint dialog, whose content is the root itself plus a
 * themed container. An embedded theme list item is wrapped in its own nested binding. inflate
 * creates the layout and hands the root to bind. bind casts the root, finds the item view and
 * binds it, then finds the container, throwing if either lookup fails.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogThemeListHintGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding over the included theme list item; its views are reached through this object.
   */
  @NonNull
  public final ItemThemeListBinding themeListItem;

  @NonNull
  public final ConstraintLayout themeContainer;

  private DialogThemeListHintGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemThemeListBinding themeListItem,
      @NonNull ConstraintLayout themeContainer) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.themeListItem = themeListItem;
    this.themeContainer = themeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeListHintGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeListHintGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the dialog root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_theme_list_hint_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeListHintGuideBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a non-ConstraintLayout root fails here, ahead of any
    // missing-view error.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Looks up the included item by its root id, layout. The id must match the include in the
      // dialog layout.
      id = R.id.layout;
      View themeListItem = rootView.findViewById(id);
      if (themeListItem == null) {
        break missingId;
      }
      // The nested bind runs before the themeContainer lookup. Its own checks therefore apply
      // first if the item's inner views are absent.
      ItemThemeListBinding binding_themeListItem = ItemThemeListBinding.bind(themeListItem);

      id = com.wallpaper.sxbz.R.id.themeContainer;
      ConstraintLayout themeContainer = rootView.findViewById(id);
      if (themeContainer == null) {
        break missingId;
      }

      // Both contentLayout and the first argument refer to the root, so getRoot and contentLayout
      // return the same view.
      return new DialogThemeListHintGuideBinding((ConstraintLayout) rootView, contentLayout,
          binding_themeListItem, themeContainer);
    }
    // If the item view is missing, id is the layout id here. If the item is present but
    // themeContainer is not, it is the themeContainer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
  }
}
