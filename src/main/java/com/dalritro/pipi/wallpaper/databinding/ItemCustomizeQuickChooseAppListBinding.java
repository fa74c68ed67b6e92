/*
 * Binds a list-item layout with a ConstraintLayout root holding two TextViews, an ImageView and a
 * nested ConstraintLayout, so callers reach each through a typed field. The inflate overloads
 * build the view tree and pass it to bind, which resolves the four children in a fixed order. It
 * stops at the first absent one and throws an exception carrying that view's resource name. A
 * binding therefore exists only when all four views were found.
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

public final class ItemCustomizeQuickChooseAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseAppCategoryName;

  @NonNull
  public final ImageView chooseAppListIcon;

  /**
   * A child layout found by id, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chooseAppListLayout;

  @NonNull
  public final TextView chooseAppListName;

  /**
   * Private, so every instance comes from bind after all four lookups succeeded.
   */
  private ItemCustomizeQuickChooseAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseAppCategoryName, @NonNull ImageView chooseAppListIcon,
      @NonNull ConstraintLayout chooseAppListLayout, @NonNull TextView chooseAppListName) {
    this.rootView = rootView;
    this.chooseAppCategoryName = chooseAppCategoryName;
    this.chooseAppListIcon = chooseAppListIcon;
    this.chooseAppListLayout = chooseAppListLayout;
    this.chooseAppListName = chooseAppListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_customize_quick_choose_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before searching, so a break leaves id naming the view that
      // failed; for example, a missing chooseAppListIcon stops the search before
      // chooseAppListLayout and chooseAppListName.
      id = com.wallpaper.sxbz.R.id.chooseAppCategoryName;
      TextView chooseAppCategoryName = (TextView) rootView.findViewById(id);
      if (chooseAppCategoryName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.chooseAppListIcon;
      ImageView chooseAppListIcon = (ImageView) rootView.findViewById(id);
      if (chooseAppListIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.chooseAppListLayout;
      // The cast requires the view with this id to be a ConstraintLayout; another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout chooseAppListLayout = (ConstraintLayout) rootView.findViewById(id);
      if (chooseAppListLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.chooseAppListName;
      TextView chooseAppListName = (TextView) rootView.findViewById(id);
      if (chooseAppListName == null) {
        break missingId;
      }

      // The root cast is separate from the nested chooseAppListLayout and needs the layout root
      // itself to be a ConstraintLayout.
      return new ItemCustomizeQuickChooseAppListBinding((ConstraintLayout) rootView,
          chooseAppCategoryName, chooseAppListIcon, chooseAppListLayout, chooseAppListName);
    }
    // Only reached after a break, so id is always the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
