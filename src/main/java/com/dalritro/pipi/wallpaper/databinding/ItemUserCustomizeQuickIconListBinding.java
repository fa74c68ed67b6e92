/*
 * Binds the item_user_customize_quick_icon_list layout, which pairs an original app's icon, name
 * and clear image with a theme app's icon and name. inflate builds the views and passes the root
 * to bind. bind looks up the five children in declaration order, and the first one absent aborts
 * the process with a NullPointerException naming it. The constructor is private and reached only
 * when every lookup succeeds, so each public field is guaranteed non-null.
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

public final class ItemUserCustomizeQuickIconListBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the supplied view to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView originalAppClear;

  @NonNull
  public final ImageView originalAppIcon;

  @NonNull
  public final TextView originalAppName;

  @NonNull
  public final ImageView themeAppIcon;

  @NonNull
  public final TextView themeAppName;

  /**
   * Only bind calls this, and only after all five views were found non-null.
   */
  private ItemUserCustomizeQuickIconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView originalAppClear, @NonNull ImageView originalAppIcon,
      @NonNull TextView originalAppName, @NonNull ImageView themeAppIcon,
      @NonNull TextView themeAppName) {
    this.rootView = rootView;
    this.originalAppClear = originalAppClear;
    this.originalAppIcon = originalAppIcon;
    this.originalAppName = originalAppName;
    this.themeAppIcon = themeAppIcon;
    this.themeAppName = themeAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a parent, when given, supplies layout parameters, and addView
    // attaches only when asked, which means a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.item_user_customize_quick_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup one shared exit; id is reassigned before each
    // lookup, so it always holds the id of the view that was just found missing.
    missingId: {
      id = com.wallpaper.sxbz.R.id.originalAppClear;
      ImageView originalAppClear = rootView.findViewById(id);
      if (originalAppClear == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.originalAppIcon;
      ImageView originalAppIcon = rootView.findViewById(id);
      if (originalAppIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.originalAppName;
      TextView originalAppName = rootView.findViewById(id);
      if (originalAppName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeAppIcon;
      ImageView themeAppIcon = rootView.findViewById(id);
      if (themeAppIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeAppName;
      TextView themeAppName = rootView.findViewById(id);
      if (themeAppName == null) {
        break missingId;
      }

      // All five views are non-null at this point; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemUserCustomizeQuickIconListBinding((ConstraintLayout) rootView,
          originalAppClear, originalAppIcon, originalAppName, themeAppIcon, themeAppName);
    }
    // The message ends with the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
