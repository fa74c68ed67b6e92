/*
 * Wraps the nature_tab_head layout, a ConstraintLayout with a title TextView and a vip ImageView,
 * as final fields. The inflate overloads inflate the layout without attaching it, attach it only
 * on request, and pass the root to bind. bind looks up both children and either builds the binding
 * or throws naming the missing id.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class NatureTabHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabNatureTitle;

  @NonNull
  public final ImageView tabNatureVip;

  /**
   * Arguments are stored in the same order bind passes them: the root, the title, then the vip
   * image.
   */
  private NatureTabHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabNatureTitle, @NonNull ImageView tabNatureVip) {
    this.rootView = rootView;
    this.tabNatureTitle = tabNatureTitle;
    this.tabNatureVip = tabNatureVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureTabHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureTabHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind casts; the
    // manual addView then attaches it when requested.
    View root = inflater.inflate(R.layout.nature_tab_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureTabHeadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Both ids come from com.wallpaper.sxbz.R. The title is checked first, so if both views are
      // missing, only tabNatureTitle is reported.
      id = com.wallpaper.sxbz.R.id.tabNatureTitle;
      TextView tabNatureTitle = (TextView) rootView.findViewById(id);
      if (tabNatureTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tabNatureVip;
      ImageView tabNatureVip = (ImageView) rootView.findViewById(id);
      if (tabNatureVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NatureTabHeadBinding((ConstraintLayout) rootView, tabNatureTitle, tabNatureVip);
    }
    // id holds the failed lookup, for example tabNatureVip when only the title is found, and its
    // package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
