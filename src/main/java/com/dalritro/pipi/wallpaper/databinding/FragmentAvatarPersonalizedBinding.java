/*
 * Wraps the inflated fragment_avatar_personalized layout in a holder of typed references to its
 * close icon, switch row and switch text, category tab strip and category pager. Callers either
 * use one of the two inflate overloads, which both end in bind, or call bind on an existing view.
 * bind resolves every child once, and the final fields keep those references for the binding's
 * lifetime.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class FragmentAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final MinAbleTabLayout categoryTabs;

  @NonNull
  public final TextView switchText;

  @NonNull
  public final ViewPager2 categoryPager;

  /**
   * Private so instances come only from bind after every child lookup has succeeded; the arguments
   * are stored as they are.
   */
  private FragmentAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull LinearLayout switchLayout,
      @NonNull MinAbleTabLayout categoryTabs, @NonNull TextView switchText,
      @NonNull ViewPager2 categoryPager) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.switchLayout = switchLayout;
    this.categoryTabs = categoryTabs;
    this.switchText = switchText;
    this.categoryPager = categoryPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent, which bind needs; the parent, when given, still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_avatar_personalized, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id always holds the ID of the lookup last attempted, so after a break it names the missing
    // view; for example, if ivClose and llSwitch are found but tbCategory is not, the message ends
    // with the resource name of tbCategory.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivClose;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llSwitch;
      LinearLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbCategory;
      MinAbleTabLayout categoryTabs = rootView.findViewById(id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSwitch;
      TextView switchText = rootView.findViewById(id);
      if (switchText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpCategory;
      ViewPager2 categoryPager = rootView.findViewById(id);
      if (categoryPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentAvatarPersonalizedBinding((ConstraintLayout) rootView, closeIcon,
          switchLayout, categoryTabs, switchText, categoryPager);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, which is appended
    // to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
