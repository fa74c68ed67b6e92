/*
 * Wraps the touch-wallpaper list layout in a binding with final, typed fields. The inflate
 * overloads build the tree detached, attach it by hand if asked, and pass the root to bind. bind
 * looks up eight views in order: the no-network container, image and two texts, the title bar,
 * back image, list and refresh layout. It stops at the first missing id and throws with that id's
 * resource name. Otherwise it returns a binding whose root is the same view that was passed in.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityTouchWallpaperListBinding implements ViewBinding {
  /**
   * Holds the root of the inflated layout, returned by getRoot. The view is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final TextView noNetText1;

  @NonNull
  public final TextView noNetText2;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so bind is the only place that creates a binding. It takes the views in lookup order,
   * which differs from the order the fields are declared in.
   */
  private ActivityTouchWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull ImageView backImage, @NonNull ImageView noNetImage,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView noNetText1, @NonNull TextView noNetText2) {
    this.rootView = rootView;
    this.noNetLayout = noNetLayout;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
    this.noNetImage = noNetImage;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.noNetText1 = noNetText1;
    this.noNetText2 = noNetText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, as bind
    // requires. The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_touch_wallpaper_list, parent, false);
    // A true flag with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchWallpaperListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup returned null. The code after the block then
    // reports the id held at that moment. The list view is searched only after the no-network
    // container, title, back image and no-network image have all been found.
    missingId: {
      id = com.wallpaper.sxbz.R.id.clNoNetRoot;
      ConstraintLayout noNetLayout = rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.imgNoNet;
      ImageView noNetImage = rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.refreshView;
      // Must be a SmartRefreshLayout. The assignment casts the found view, so a view of another
      // type under this id throws ClassCastException rather than being reported as missing.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNet1;
      TextView noNetText1 = rootView.findViewById(id);
      if (noNetText1 == null) {
        break missingId;
      }

      id = R.id.tvNoNet2;
      TextView noNetText2 = rootView.findViewById(id);
      if (noNetText2 == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed. The rootView cast then requires the root to
      // be a ConstraintLayout.
      return new ActivityTouchWallpaperListBinding((ConstraintLayout) rootView, noNetLayout,
          titleLayout, backImage, noNetImage, listView, refreshLayout, noNetText1, noNetText2);
    }
    // Builds the error message from a decoded prefix and the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
