/*
 * Binds the view_widget_quick_start_alipay_or_wechat_22 layout to typed fields: a FrameLayout root
 * with background, icon and logo image views and a title text view. The inflate methods inflate
 * the layout and delegate to bind. bind checks the four ids in order and builds the binding only
 * when every one resolves; otherwise it throws a NullPointerException naming the first id not
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetQuickStartAlipayOrWechat22Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  private ViewWidgetQuickStartAlipayOrWechat22Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivIcon, @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root for bind. Attaching is done
    // afterward with addView, which needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.view_widget_quick_start_alipay_or_wechat_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only ivLogo takes its id from this package's R; the other three ids come from
      // com.wallpaper.sxbz.R. If ivIcon is missing, id holds the ivIcon id at the break and ivLogo
      // and tvTitle are skipped.
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a FrameLayout.
      return new ViewWidgetQuickStartAlipayOrWechat22Binding((FrameLayout) rootView, ivBg, ivIcon,
          ivLogo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
