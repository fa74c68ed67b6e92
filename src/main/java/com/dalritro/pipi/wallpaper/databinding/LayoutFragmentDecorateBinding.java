/*
 * Binds the decorate fragment layout, whose root is a ConstraintLayout, to typed fields covering a
 * timer area, header frames, two images, a RecyclerView, a SmartRefreshLayout, a TimerTextView and
 * a count TextView. bind looks the children up by id in order, and for an included header it wraps
 * the found view in a nested NatureTabHeadBinding instead of storing the view itself. The root
 * appears twice, as the private rootView returned by getRoot and as the public rootContainer
 * field. When a lookup fails, bind stops there and throws, naming the missing id's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView;

import unnamed.StringDecoder;

public final class LayoutFragmentDecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final FrameLayout flHomeHeader;

  /**
   * Holds a nested binding for the included header rather than a view; its own children are
   * reached through it.
   */
  @NonNull
  public final NatureTabHeadBinding homeHeaderVip;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomeListTop;

  @NonNull
  public final RecyclerView listHomeTab;

  /**
   * Refers to the same object as rootView, since bind takes it from the root directly instead of
   * searching by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final SmartRefreshLayout srlHomeTab;

  @NonNull
  public final TimerTextView timerText;

  @NonNull
  public final TextView tvCount;

  private LayoutFragmentDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimer, @NonNull FrameLayout flHomeHeader,
      @NonNull NatureTabHeadBinding homeHeaderVip, @NonNull ImageView img1,
      @NonNull ImageView imgHomeListTop, @NonNull RecyclerView listHomeTab,
      @NonNull ConstraintLayout rootContainer, @NonNull SmartRefreshLayout srlHomeTab,
      @NonNull TimerTextView timerText, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clTimer = clTimer;
    this.flHomeHeader = flHomeHeader;
    this.homeHeaderVip = homeHeaderVip;
    this.img1 = img1;
    this.imgHomeListTop = imgHomeListTop;
    this.listHomeTab = listHomeTab;
    this.rootContainer = rootContainer;
    this.srlHomeTab = srlHomeTab;
    this.timerText = timerText;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; the optional addView below
    // attaches it, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_fragment_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding bind(@NonNull View rootView) {
    // Each id is noted before its lookup so that a missing view can be named in the exception.
    int id;
    // The first failed lookup breaks out with its id still recorded, skipping the rest, so only
    // that id appears in the exception.
    missingId: {
      id = R.id.clTimer;
      ConstraintLayout clTimer = rootView.findViewById(R.id.clTimer);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout flHomeHeader = rootView.findViewById(R.id.flHomeHeader);
      if (flHomeHeader == null) {
        break missingId;
      }

      id = R.id.flHomeHeaderVip;
      View homeHeaderVip = rootView.findViewById(R.id.flHomeHeaderVip);
      if (homeHeaderVip == null) {
        break missingId;
      }
      // The nested binding is built only after the included view is confirmed non-null; whatever
      // NatureTabHeadBinding.bind does with that view's children happens before the remaining
      // lookups here.
      NatureTabHeadBinding binding_homeHeaderVip = NatureTabHeadBinding.bind(homeHeaderVip);

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(R.id.img1);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgHomeListTop;
      ImageView imgHomeListTop = rootView.findViewById(com.wallpaper.sxbz.R.id.imgHomeListTop);
      if (imgHomeListTop == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.listHomeTab;
      RecyclerView listHomeTab = rootView.findViewById(com.wallpaper.sxbz.R.id.listHomeTab);
      if (listHomeTab == null) {
        break missingId;
      }

      // No id is recorded because no search is made; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = com.wallpaper.sxbz.R.id.srlHomeTab;
      SmartRefreshLayout srlHomeTab = rootView.findViewById(com.wallpaper.sxbz.R.id.srlHomeTab);
      if (srlHomeTab == null) {
        break missingId;
      }

      id = R.id.ttvTimer2;
      // The field named timerText is filled from the view with id ttvTimer2, so the names differ
      // between layout and binding.
      TimerTextView timerText = rootView.findViewById(R.id.ttvTimer2);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; rootView and rootContainer are passed the
      // same ConstraintLayout.
      return new LayoutFragmentDecorateBinding((ConstraintLayout) rootView, clTimer, flHomeHeader,
          binding_homeHeaderVip, img1, imgHomeListTop, listHomeTab, rootContainer, srlHomeTab,
          timerText, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
