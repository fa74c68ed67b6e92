/*
 * Wraps the inflated fragment_avatar_personalized_list layout, exposing its avatar RecyclerView
 * and the SmartRefreshLayout around it as final fields. Both inflate overloads end in bind, which
 * looks up the two children and builds the holder, or throws naming the first child it could not
 * find.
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

public final class FragmentAvatarPersonalizedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final SmartRefreshLayout avatarRefresh;

  private FragmentAvatarPersonalizedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarList, @NonNull SmartRefreshLayout avatarRefresh) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.avatarRefresh = avatarRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind casts; the parent, if
    // any, only contributes layout params until it is attached below.
    View root = inflater.inflate(R.layout.fragment_avatar_personalized_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarPersonalizedListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in a fixed order, rvAvatar then srlAvatar; the first null breaks out with id
    // still set to that lookup, so only one missing view is ever reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.rvAvatar;
      RecyclerView avatarList = rootView.findViewById(id);
      if (avatarList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.srlAvatar;
      SmartRefreshLayout avatarRefresh = rootView.findViewById(id);
      if (avatarRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentAvatarPersonalizedListBinding((ConstraintLayout) rootView, avatarList,
          avatarRefresh);
    }
    // Turns the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
