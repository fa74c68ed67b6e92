/*
 * Inflates fragment_theme_item and exposes its root ConstraintLayout, a RecyclerView and a
 * SmartRefreshLayout from the smartrefresh library. Both inflate overloads delegate to bind, which
 * resolves the two children by id. It either returns a complete binding or throws, naming the
 * first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentThemeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView themeList;

  @NonNull
  public final SmartRefreshLayout themeRefreshLayout;

  private FragmentThemeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView themeList, @NonNull SmartRefreshLayout themeRefreshLayout) {
    this.rootView = rootView;
    this.themeList = themeList;
    this.themeRefreshLayout = themeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so inflate hands back the new root for bind. A true flag
    // then attaches the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if rcvThemeList is found but srlTheme is not, id holds srlTheme's id when the
    // break runs. That is the name reported below.
    missingId: {
      id = com.wallpaper.sxbz.R.id.rcvThemeList;
      RecyclerView themeList = rootView.findViewById(id);
      if (themeList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.srlTheme;
      SmartRefreshLayout themeRefreshLayout = rootView.findViewById(id);
      if (themeRefreshLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new FragmentThemeItemBinding((ConstraintLayout) rootView, themeList,
          themeRefreshLayout);
    }
    // getResourceName turns the numeric id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
