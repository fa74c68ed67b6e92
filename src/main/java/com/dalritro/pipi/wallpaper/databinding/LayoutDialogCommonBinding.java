/*
 * Gives typed access to the layout_dialog_common view tree: a FrameLayout root with title,
 * content, left and right TextViews, a content spacer View and a View named btLine. inflate
 * creates the tree and passes it to bind. bind looks the six children up by ID and either returns
 * a binding with all fields set or throws a NullPointerException naming the first missing one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the viewBtLine ID, and contentSpace below under vContentSpace, so the field names
   * and IDs differ for both.
   */
  @NonNull
  public final View btLine;

  @NonNull
  public final View contentSpace;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutDialogCommonBinding(@NonNull FrameLayout rootView, @NonNull View btLine,
      @NonNull View contentSpace, @NonNull TextView tvContent, @NonNull TextView tvLeft,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btLine = btLine;
    this.contentSpace = contentSpace;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself; addView below
    // attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, the four com.wallpaper.sxbz.R TextView IDs first and then
      // the two IDs from this package's R, and id is updated before each one.
      id = com.wallpaper.sxbz.R.id.tvContent;
      TextView tvContent = rootView.findViewById(com.wallpaper.sxbz.R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(com.wallpaper.sxbz.R.id.tvLeft);
      if (tvLeft == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvRight;
      TextView tvRight = rootView.findViewById(com.wallpaper.sxbz.R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vContentSpace;
      View contentSpace = rootView.findViewById(R.id.vContentSpace);
      if (contentSpace == null) {
        break missingId;
      }

      id = R.id.viewBtLine;
      View btLine = rootView.findViewById(R.id.viewBtLine);
      if (btLine == null) {
        break missingId;
      }

      return new LayoutDialogCommonBinding((FrameLayout) rootView, btLine, contentSpace, tvContent,
          tvLeft, tvRight, tvTitle);
    }
    // For example, if every view but btLine is found, id still holds viewBtLine's ID, whose full
    // resource name is appended to a decoded prefix and thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
            .concat(missingId));
  }
}
