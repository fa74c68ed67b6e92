/*
 * Binds the view_widget_power_pill_22 layout to typed fields. The layout has a ConstraintLayout
 * root holding a frame, a background image, a SimpleHorizontalProgressBar and three text views.
 * Both inflate methods build the layout and hand its root to bind. bind resolves six ids in field
 * order and either returns a binding with every field set or throws a NullPointerException naming
 * the first id that has no view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

public final class ViewWidgetPowerPill22Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SimpleHorizontalProgressBar pbBattery;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitle;

  private ViewWidgetPowerPill22Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fl1, @NonNull ImageView ivBg,
      @NonNull SimpleHorizontalProgressBar pbBattery, @NonNull TextView tvBattery,
      @NonNull TextView tvPre, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.ivBg = ivBg;
    this.pbBattery = pbBattery;
    this.tvBattery = tvBattery;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than parent, so bind
    // receives the right view. A true flag requires a non-null parent, because the root is then
    // added to it.
    View root = inflater.inflate(R.layout.view_widget_power_pill_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run fl1, ivBg, pbBattery, tvBattery, tvPre, tvTitle. For example, if fl1 and ivBg
      // exist but pbBattery does not, the loop exits with id set to pbBattery and the last three
      // ids are never looked up.
      id = R.id.fl1;
      FrameLayout fl1 = (FrameLayout) rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      // ivBg, pbBattery, tvBattery and tvTitle read their ids from com.wallpaper.sxbz.R, while fl1
      // and tvPre use this package's R. Every id must still match a view inside the inflated
      // layout.
      id = com.wallpaper.sxbz.R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pbBattery;
      // A view that has this id but is not a SimpleHorizontalProgressBar causes a
      // ClassCastException here, not the missing-view exception.
      SimpleHorizontalProgressBar pbBattery = (SimpleHorizontalProgressBar) rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBattery;
      TextView tvBattery = (TextView) rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = (TextView) rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ViewWidgetPowerPill22Binding((ConstraintLayout) rootView, fl1, ivBg, pbBattery,
          tvBattery, tvPre, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, and that name is appended
    // to the decoded prefix for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
