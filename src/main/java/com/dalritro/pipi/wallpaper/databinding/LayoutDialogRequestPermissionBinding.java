/*
 * Wraps the permission-request dialog layout in typed references: a LinearLayout root and four
 * TextViews. Both inflate overloads build the view tree from the layout resource and pass it to
 * bind. bind finds each child by id and creates the instance through the private constructor. bind
 * can also be called directly on a tree inflated elsewhere, and every field is final once set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private LayoutDialogRequestPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, so a
    // caller adding the root elsewhere must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachment is always false; attaching is
    // done by hand below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_dialog_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRequestPermissionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.tvContent;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLeft;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvRight;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root class throws
      // ClassCastException even after all four children were found.
      return new LayoutDialogRequestPermissionBinding((LinearLayout) rootView, contentText,
          leftText, rightText, titleText);
    }
    // Reached only through a break, so id still names the failed lookup; for example, it holds
    // tvRight when tvContent and tvLeft exist but tvRight does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
