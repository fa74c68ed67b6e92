/*
 * Inflates or binds the activity_widget_detail layout and exposes typed references to its image,
 * title bar, back-title row, divider line, five numbered text views, set-widget text and title
 * text. The inflate overloads produce the view tree and hand it to bind, which resolves every
 * child by id in a fixed order, stopping at the first missing one with a NullPointerException that
 * names it. Ids come from both the app's R class and com.wallpaper.sxbz.R.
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

public final class ActivityWidgetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final ImageView widgetImage;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView setWidgetText;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are in a different order from the field declarations (widgetImage comes before
   * titleBar, setWidgetText after text5), so positional callers such as bind must follow this
   * signature, not the field order.
   */
  private ActivityWidgetDetailBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView widgetImage, @NonNull RelativeLayout titleBar,
      @NonNull LinearLayout backTitleLayout, @NonNull View titleLine, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView setWidgetText, @NonNull TextView titleText) {
    this.root = root;
    this.widgetImage = widgetImage;
    this.titleBar = titleBar;
    this.backTitleLayout = backTitleLayout;
    this.titleLine = titleLine;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.setWidgetText = setWidgetText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is this layout's root rather than
    // parent; when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_widget_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so breaking out of this labeled block leaves id
    // pointing at the view that was missing; lookups run top to bottom, so only the first absent
    // view is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgWidget;
      ImageView imgWidget = rootView.findViewById(id);
      if (imgWidget == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included title is kept as a plain RelativeLayout here rather than wrapped in a nested
      // binding, so its children are not resolved or checked by this method.
      RelativeLayout includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llBackTitle;
      LinearLayout llBackTitle = rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.titleLine;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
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

      id = com.wallpaper.sxbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // tv5 is resolved through the app's own R class, while the other numbered text views use
      // com.wallpaper.sxbz.R.
      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWidget;
      TextView tvSetWidget = rootView.findViewById(id);
      if (tvSetWidget == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException; arguments follow the constructor's parameter order.
      return new ActivityWidgetDetailBinding((ConstraintLayout) rootView, imgWidget, includeTitle,
          llBackTitle, titleLine, tv1, tv2, tv3, tv4, tv5, tvSetWidget, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which ends the
    // exception message, so the log shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
