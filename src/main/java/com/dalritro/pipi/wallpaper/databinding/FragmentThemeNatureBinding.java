/*
 * Inflates fragment_theme_nature and keeps typed references to its root ConstraintLayout and six
 * children: a nested ConstraintLayout, two FrameLayouts, an ImageView, a MinAbleTabLayout and a
 * ViewPager2. Inflation and binding are split, so a caller can bind a view inflated elsewhere, and
 * both inflate overloads finish in bind. bind checks the children in a fixed order and fails on
 * the first missing one, so a returned binding never holds a null field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class FragmentThemeNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FrameLayout labelLayout;

  @NonNull
  public final ImageView customizeImage;

  @NonNull
  public final MinAbleTabLayout themeTabLayout;

  @NonNull
  public final FrameLayout tutorialLayout;

  @NonNull
  public final ViewPager2 themePager;

  private FragmentThemeNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull FrameLayout labelLayout,
      @NonNull ImageView customizeImage, @NonNull MinAbleTabLayout themeTabLayout,
      @NonNull FrameLayout tutorialLayout, @NonNull ViewPager2 themePager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.labelLayout = labelLayout;
    this.customizeImage = customizeImage;
    this.themeTabLayout = themeTabLayout;
    this.tutorialLayout = tutorialLayout;
    this.themePager = themePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the new root rather than parent.
    // parent only supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_theme_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeNatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids come from two R classes: clTitle and label_1 from this package's R, the rest from
    // com.wallpaper.sxbz.R. Each id is stored before its lookup, so the break reports the right
    // one.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.label_1;
      FrameLayout labelLayout = rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.srlCustomize;
      // findViewById is generic, so if the view with id srlCustomize is not an ImageView, the
      // implicit cast here throws ClassCastException rather than breaking out.
      ImageView customizeImage = rootView.findViewById(id);
      if (customizeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbTheme;
      MinAbleTabLayout themeTabLayout = rootView.findViewById(id);
      if (themeTabLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeUseTheTutorial;
      FrameLayout tutorialLayout = rootView.findViewById(id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpTheme;
      ViewPager2 themePager = rootView.findViewById(id);
      if (themePager == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout.
      return new FragmentThemeNatureBinding((ConstraintLayout) rootView, titleLayout, labelLayout,
          customizeImage, themeTabLayout, tutorialLayout, themePager);
    }
    // Reached only through a break. The message is a decoded prefix followed by the missing id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
