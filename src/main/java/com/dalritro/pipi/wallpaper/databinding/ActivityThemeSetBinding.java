/*
 * Gives typed access to the views of the theme-set screen. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up five child views by id and either wraps them with
 * the root in a binding whose fields never change, or throws naming the first id it could not
 * find. Callers read the views from the public final fields and the root from getRoot. Each call
 * to inflate or bind yields a new binding, and nothing is shared between instances.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityThemeSetBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is not looked up by id, so it has
   * no public field and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TabLayout themeSetTabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 themeSetPager;

  private ActivityThemeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView closeImage,
      @NonNull TabLayout themeSetTabs, @NonNull TextView titleText,
      @NonNull ViewPager2 themeSetPager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.closeImage = closeImage;
    this.themeSetTabs = themeSetTabs;
    this.titleText = titleText;
    this.themeSetPager = themeSetPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root.
    // attachToRoot stays false because true would make inflate return the parent instead of the
    // new root that bind needs.
    View root = inflater.inflate(R.layout.activity_theme_set, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control falls to the throw
    // below with id still holding the missing id. Lookups run in this order and stop at the first
    // miss, so only one id is ever reported.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbThemeSet;
      TabLayout themeSetTabs = rootView.findViewById(id);
      if (themeSetTabs == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpThemeSet;
      ViewPager2 themeSetPager = rootView.findViewById(id);
      if (themeSetPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new ActivityThemeSetBinding((ConstraintLayout) rootView, titleLayout, closeImage,
          themeSetTabs, titleText, themeSetPager);
    }
    // Turns the failed id into its resource name. That name is appended to a decoded prefix to
    // form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
