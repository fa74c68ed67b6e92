/*
 * Binds the include_theme_detail_bg layout, whose root is a ConstraintLayout, to typed references
 * for a MinAbleTabLayout, a TextView and a ViewPager2. Both inflate overloads end in bind, which
 * looks up the three children in turn and stops at the first one missing. The resulting object
 * only returns the stored references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class IncludeThemeDetailBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MinAbleTabLayout tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ViewPager2 viewPager;

  private IncludeThemeDetailBgBinding(@NonNull ConstraintLayout root,
      @NonNull MinAbleTabLayout tabLayout, @NonNull TextView tv1, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeThemeDetailBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeDetailBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent, if any, only
    // supplies layout params, and the view is added to it next only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_theme_detail_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeDetailBgBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing child. For example,
    // if tv1 is absent the exception names tv1, and viewPager is never looked up.
    missingId: {
      id = com.wallpaper.sxbz.R.id.tabLayout;
      MinAbleTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IncludeThemeDetailBgBinding((ConstraintLayout) rootView, tabLayout, tv1,
          viewPager);
    }
    // Only reached by a break; the message ends with the full resource name of the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
