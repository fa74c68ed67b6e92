/*
 * Gives typed access to the views of the activity_author_user_info layout. inflate builds the tree
 * and passes the root to bind. bind finds each child by id and fails on the first one missing.
 * Several fields are named differently from their ids: avatarImage comes from authorAvatar,
 * divider from line, tabLayout from tbMine and viewPager from vpMine.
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

public final class ActivityAuthorUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipLogo;

  /**
   * Typed as a plain View because the line element is only looked up, never cast to a subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind once all seven lookups have succeeded.
   */
  private ActivityAuthorUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView closeButton, @NonNull TextView nameText,
      @NonNull ImageView vipLogo, @NonNull View divider, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.vipLogo = vipLogo;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_author_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break exits with id pointing at the missing view. For
    // example, if authorAvatar and authorClose are found but authorName is not, the error names
    // authorName.
    missingId: {
      id = com.wallpaper.sxbz.R.id.authorAvatar;
      ImageView avatarImage = (ImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.authorClose;
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.authorName;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.authorVipLogo;
      ImageView vipLogo = (ImageView) rootView.findViewById(id);
      if (vipLogo == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is needed here since the field is a View, so any element with this id is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tbMine;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vpMine;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree with another kind of root throws
      // ClassCastException rather than NullPointerException.
      return new ActivityAuthorUserInfoBinding((ConstraintLayout) rootView, avatarImage, closeButton,
          nameText, vipLogo, divider, tabLayout, viewPager);
    }
    // Converts the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
