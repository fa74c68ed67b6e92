/*
 * Gives typed access to the views of the single-pay dialog layout, whose root is a RelativeLayout.
 * inflate loads the layout and passes the root to bind. bind looks up seven child views by id in
 * field order, including a CircleImageView from the circleimageview library. If all are present it
 * returns an instance holding them. If one is missing it throws NullPointerException naming the
 * first view not found, so later views are never checked.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class DialogSinglePayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llSinglePay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBtnStr;

  @NonNull
  public final TextView tvGrantVip;

  /**
   * Reached only through bind, so every field is non-null once an instance exists.
   */
  private DialogSinglePayBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgClose,
      @NonNull LinearLayout llSinglePay, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBtnStr, @NonNull TextView tvGrantVip) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.imgClose = imgClose;
    this.llSinglePay = llSinglePay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBtnStr = tvBtnStr;
    this.tvGrantVip = tvGrantVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout root when
    // inflate was used.
    return rootView;
  }

  @NonNull
  public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with a null parent and no attaching, which leaves the caller to add
    // the root to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the view is added to it only if
    // attachToParent is true. In that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_single_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id set to the view just looked up. The
    // returned binding is reached only when all seven lookups succeed.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgAuthor;
      // The cast needs the view with this id to be a CircleImageView or a subclass of it, or
      // ClassCastException is thrown.
      CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llSinglePay;
      LinearLayout llSinglePay = (LinearLayout) rootView.findViewById(id);
      if (llSinglePay == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBtnStr;
      TextView tvBtnStr = (TextView) rootView.findViewById(id);
      if (tvBtnStr == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGrantVip;
      TextView tvGrantVip = (TextView) rootView.findViewById(id);
      if (tvGrantVip == null) {
        break missingId;
      }

      return new DialogSinglePayBinding((RelativeLayout) rootView, imgAuthor, imgClose,
          llSinglePay, tv1, tv2, tvBtnStr, tvGrantVip);
    }
    // getResourceName turns the failing id into its package:id/entry name, which is appended to
    // the decoded prefix to form the exception message.
    String missingId = StringDecoder.decode("")
            .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
