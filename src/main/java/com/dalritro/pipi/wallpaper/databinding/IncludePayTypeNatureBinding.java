/*
 * Wraps the include_pay_type_nature layout, another layout with the same four child ids for two
 * payment rows. inflate and bind behave as in the other pay-type bindings. Children are found in a
 * fixed order under a RelativeLayout root, and a missing one raises a NullPointerException
 * carrying its resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class IncludePayTypeNatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each image view sits alongside the linear layout of the same option; all four are resolved
   * from the same root in bind.
   */
  @NonNull
  public final ImageView aliPayImage;

  @NonNull
  public final ImageView wxPayImage;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final LinearLayout wxPayLayout;

  private IncludePayTypeNatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aliPayImage, @NonNull ImageView wxPayImage,
      @NonNull LinearLayout aliPayLayout, @NonNull LinearLayout wxPayLayout) {
    this.rootView = rootView;
    this.aliPayImage = aliPayImage;
    this.wxPayImage = wxPayImage;
    this.aliPayLayout = aliPayLayout;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayTypeNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by hand only when attachToParent is true, so the parent may be null only
   * when that flag is false.
   */
  @NonNull
  public static IncludePayTypeNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pay_type_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout passes the lookups but fails at the cast. A missing child
   * stops the lookups at that point.
   */
  @NonNull
  public static IncludePayTypeNatureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgPayAli;
      ImageView aliPayImage = rootView.findViewById(id);
      if (aliPayImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPayWx;
      ImageView wxPayImage = rootView.findViewById(id);
      if (wxPayImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llAliPay;
      LinearLayout aliPayLayout = rootView.findViewById(id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llWxPay;
      LinearLayout wxPayLayout = rootView.findViewById(id);
      if (wxPayLayout == null) {
        break missingId;
      }

      // Reached only when all four children are present.
      return new IncludePayTypeNatureBinding((RelativeLayout) rootView, aliPayImage, wxPayImage,
          aliPayLayout, wxPayLayout);
    }
    // The resource name of the failing id, such as the entry imgPayWx when that image is absent,
    // is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
