/*
 * Binds the widget_detail_custom_air_conditioner layout, whose views are inflated straight into a
 * parent the caller supplies rather than under a root of their own. inflate adds the layout's
 * children to parent and then runs bind on parent, so getRoot returns that parent and every lookup
 * searches it. bind resolves one CheckBox, one Group and six TextViews by id. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomAirConditionerBinding implements ViewBinding {
  /**
   * Holds the view the binding was made from. When the binding is created by inflate, this is the
   * caller's parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox cbEffect;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references.
   */
  @NonNull
  public final Group gpEffect;

  @NonNull
  public final TextView tvFloat;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private WidgetDetailCustomAirConditionerBinding(@NonNull View rootView, @NonNull CheckBox cbEffect,
      @NonNull Group gpEffect, @NonNull TextView tvFloat, @NonNull TextView tvOpen,
      @NonNull TextView tvPreview, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.cbEffect = cbEffect;
    this.gpEffect = gpEffect;
    this.tvFloat = tvFloat;
    this.tvOpen = tvOpen;
    this.tvPreview = tvPreview;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag because the layout can only be inflated into a container. A
   * null parent is therefore rejected with NullPointerException before any inflation.
   */
  @NonNull
  public static WidgetDetailCustomAirConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate attaches the result to parent because parent is non-null, so the
    // new views become children of parent.
    inflater.inflate(R.layout.widget_detail_custom_air_conditioner, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetDetailCustomAirConditionerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it holds the id of the first missing
    // view. getResourceName then turns that id into a package:type/entry name for the exception
    // message.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cbEffect;
      CheckBox cbEffect = rootView.findViewById(id);
      if (cbEffect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpEffect;
      Group gpEffect = rootView.findViewById(id);
      if (gpEffect == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      return new WidgetDetailCustomAirConditionerBinding(rootView, cbEffect, gpEffect, tvFloat,
          tvOpen, tvPreview, tvTitle, tvTitle2, tvTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
