/*
 * Inflates and binds the recommendation item shown on the set-success screen: a container clvSet,
 * four images (play, preview, lock and wechat icons) and the tvSet text. inflate builds the tree
 * and passes its root to bind, which requires all six children and the ConstraintLayout root
 * before it builds the holder. Callers read the views through the public final fields; the root is
 * reachable only through getRoot. If any child is absent, binding stops at the first one and
 * throws a NullPointerException naming it.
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

public final class ItemSetSuccessRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clvSet;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgTextLock;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final TextView tvSet;

  private ItemSetSuccessRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clvSet, @NonNull ImageView imgPlay,
      @NonNull ImageView imgPreView, @NonNull ImageView imgTextLock,
      @NonNull ImageView imgWechat, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.clvSet = clvSet;
    this.imgPlay = imgPlay;
    this.imgPreView = imgPreView;
    this.imgTextLock = imgTextLock;
    this.imgWechat = imgWechat;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step, so bind
    // always receives the inflated item root and never the parent.
    View root = inflater.inflate(R.layout.item_set_success_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Six lookups run in a fixed order starting with clvSet; each failure jumps straight past
      // the rest, so later ids are not searched once one is missing.
      id = R.id.clvSet;
      ConstraintLayout clvSet = rootView.findViewById(id);
      if (clvSet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPlay;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTextLock;
      ImageView imgTextLock = rootView.findViewById(id);
      if (imgTextLock == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgWechat;
      ImageView imgWechat = rootView.findViewById(id);
      if (imgWechat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      // Every child has been found by this point; the root cast can still fail with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemSetSuccessRecommendListBinding((ConstraintLayout) rootView, clvSet, imgPlay,
          imgPreView, imgTextLock, imgWechat, tvSet);
    }
    // getResourceName turns the last tried id into its resource name; if, say, imgTextLock is
    // absent after clvSet, imgPlay and imgPreView were found, that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") .concat(missingId));
  }
}
