/*
 * Binds the desk layout's top bar, back-title row, web view and title text to typed fields. Both
 * inflate methods end in bind, which looks up the four views in order. bind either builds the
 * binding or throws, naming the first missing id, and it casts the root to ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView;

import unnamed.StringDecoder;

public final class ActivityDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final DeskWebView webView;

  @NonNull
  public final TextView titleText;

  private ActivityDeskBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout topBar,
      @NonNull LinearLayout backTitleLayout, @NonNull DeskWebView webView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.backTitleLayout = backTitleLayout;
    this.webView = webView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent. Attaching
    // is done by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup under way, so after a break the error names the first missing view. For
    // example, if llBackTitle is absent, the act_top lookup has already passed and the message
    // carries llBackTitle's resource name.
    missingId: {
      id = R.id.act_top;
      RelativeLayout topBar = rootView.findViewById(R.id.act_top);
      if (topBar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llBackTitle;
      LinearLayout backTitleLayout = rootView.findViewById(com.wallpaper.sxbz.R.id.llBackTitle);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.mWebView;
      DeskWebView webView = rootView.findViewById(com.wallpaper.sxbz.R.id.mWebView);
      if (webView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has passed at this point; the root must be a ConstraintLayout, or the cast
      // throws.
      return new ActivityDeskBinding((ConstraintLayout) rootView, topBar, backTitleLayout, webView,
          titleText);
    }
    // Resolves the failing id to its resource name and throws a NullPointerException whose message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
