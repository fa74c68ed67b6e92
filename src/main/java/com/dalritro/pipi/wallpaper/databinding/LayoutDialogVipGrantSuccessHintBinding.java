/*
 * Binds the VIP grant success hint layout, whose RelativeLayout root holds an ad container, a
 * close image, a nested RelativeLayout and three TextViews. inflate creates the tree and always
 * defers to bind. bind looks up the six children in order and fails on the first missing one,
 * naming its resource. tv1 and tv2 resolve their ids through com.wallpaper.sxbz.R, and the other
 * four through the imported R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogVipGrantSuccessHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVipGrantAd;

  @NonNull
  public final ImageView imgVipGrantClose;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvVipGrantSure;

  private LayoutDialogVipGrantSuccessHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVipGrantAd, @NonNull ImageView imgVipGrantClose,
      @NonNull RelativeLayout rl1, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvVipGrantSure) {
    this.rootView = rootView;
    this.flVipGrantAd = flVipGrantAd;
    this.imgVipGrantClose = imgVipGrantClose;
    this.rl1 = rl1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvVipGrantSure = tvVipGrantSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller decides where it goes, for example as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment off lets the root's layout_ attributes take
    // effect without adding it yet; addView below runs only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_vip_grant_success_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogVipGrantSuccessHintBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so children nested inside rl1 are
      // found as well as direct children.
      id = R.id.flVipGrantAd;
      FrameLayout flVipGrantAd = rootView.findViewById(id);
      if (flVipGrantAd == null) {
        break missingId;
      }

      id = R.id.imgVipGrantClose;
      ImageView imgVipGrantClose = rootView.findViewById(id);
      if (imgVipGrantClose == null) {
        break missingId;
      }

      id = R.id.rl1;
      // rl1 is a RelativeLayout like the root, but the lookup is by id, so it can never resolve to
      // the root unless the root itself carries this id.
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvVipGrantSure;
      TextView tvVipGrantSure = rootView.findViewById(id);
      if (tvVipGrantSure == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed, so a wrong root
      // class surfaces as ClassCastException, not as the missing-view error.
      return new LayoutDialogVipGrantSuccessHintBinding((RelativeLayout) rootView, flVipGrantAd,
          imgVipGrantClose, rl1, tv1, tv2, tvVipGrantSure);
    }
    // The decoded prefix is joined with the resource name of the id that failed, so a missing
    // tvVipGrantSure produces a message ending in its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
