/*
 * Binds the transparent-screen layout to four typed child views plus its root. Inflation always
 * goes through bind, which searches for each child by id in turn. bind stops at the first one
 * missing and throws a NullPointerException naming that id. When all are present, it returns an
 * instance whose public final fields point at the found views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityTransparentBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, reachable only through getRoot. The public fields are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final RelativeLayout screenSetupLayout;

  @NonNull
  public final TextView screenTitleText;

  @NonNull
  public final ImageView videoImage;

  private ActivityTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backTitleLayout, @NonNull RelativeLayout screenSetupLayout,
      @NonNull TextView screenTitleText, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.backTitleLayout = backTitleLayout;
    this.screenSetupLayout = screenSetupLayout;
    this.screenTitleText = screenTitleText;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the new root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the new root rather than the parent. Any
    // attaching is done just below.
    View root = inflater.inflate(R.layout.activity_transparent, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break exits to the throw with id set to the lookup that failed. The four lookups run in
    // order, so an earlier missing view hides any later ones.
    missingId: {
      id = com.wallpaper.sxbz.R.id.llBackTitle;
      LinearLayout backTitleLayout = rootView.findViewById(id);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.transparent_screen_setup;
      RelativeLayout screenSetupLayout = rootView.findViewById(id);
      if (screenSetupLayout == null) {
        break missingId;
      }

      id = R.id.transparent_screen_title;
      TextView screenTitleText = rootView.findViewById(id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.transparentVideoImg;
      ImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      // The rootView cast expects a ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityTransparentBinding((ConstraintLayout) rootView, backTitleLayout,
          screenSetupLayout, screenTitleText, videoImage);
    }
    // The message is a decoded prefix joined to the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
