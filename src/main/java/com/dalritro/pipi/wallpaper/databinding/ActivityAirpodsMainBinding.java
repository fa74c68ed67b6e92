/*
 * Binds the views of the activity_airpods_main layout into one object of typed, final references.
 * Both inflate methods end in bind, and bind can also be called on an already inflated root. bind
 * looks up sixteen child views by resource id, in field order. It throws a NullPointerException
 * naming the first id it cannot find, so a finished binding never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.StringDecoder;

public final class ActivityAirpodsMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. It is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddWidgetButton abSetting;

  @NonNull
  public final AirpodsPopView airpodsPopView;

  @NonNull
  public final AirpodsView airpodsPreview;

  @NonNull
  public final CardView cdAirpodsContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvProblemD;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WidgetScaleLayout wsAirpodsContainer;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is a
   * non-null view from the same inflated tree.
   */
  private ActivityAirpodsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton abSetting, @NonNull AirpodsPopView airpodsPopView,
      @NonNull AirpodsView airpodsPreview, @NonNull CardView cdAirpodsContainer,
      @NonNull ImageView close, @NonNull CustomEditText etName, @NonNull ConstraintLayout label1,
      @NonNull RecyclerView rvStyle, @NonNull TextView tvClose, @NonNull TextView tvName,
      @NonNull TextView tvPreview, @NonNull TextView tvProblem, @NonNull TextView tvProblemD,
      @NonNull TextView tvStyle, @NonNull TextView tvTitle,
      @NonNull WidgetScaleLayout wsAirpodsContainer) {
    this.rootView = rootView;
    this.abSetting = abSetting;
    this.airpodsPopView = airpodsPopView;
    this.airpodsPreview = airpodsPreview;
    this.cdAirpodsContainer = cdAirpodsContainer;
    this.close = close;
    this.etName = etName;
    this.label1 = label1;
    this.rvStyle = rvStyle;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvProblem = tvProblem;
    this.tvProblemD = tvProblemD;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.wsAirpodsContainer = wsAirpodsContainer;
  }

  /**
   * Returns the exact root object that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout parameters
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds its views. parent may be null only
   * when attachToParent is false, since the attach step calls parent.addView.
   */
  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for
    // parent's class without adding the view yet. Attaching is done by hand below, so root is
    // always the layout's own root and never the parent that a true flag would make inflate
    // return.
    View root = inflater.inflate(R.layout.activity_airpods_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child view under rootView and builds the binding. rootView must be a
   * ConstraintLayout, or the cast in the constructor call throws ClassCastException once all
   * lookups pass.
   */
  @NonNull
  public static ActivityAirpodsMainBinding bind(@NonNull View rootView) {
    // Leaves the block on the first view that is not found; id then holds its resource id.
    int id;
    missingId: {
      // Example: with abSetting and airpodsPopView present but airpodsPreview absent, the third
      // check breaks out, and the exception names the airpodsPreview resource.
      id = com.wallpaper.sxbz.R.id.abSetting;
      AddWidgetButton abSetting = rootView.findViewById(id);
      if (abSetting == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.airpodsPopView;
      AirpodsPopView airpodsPopView = rootView.findViewById(id);
      if (airpodsPopView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.airpodsPreview;
      AirpodsView airpodsPreview = rootView.findViewById(id);
      if (airpodsPreview == null) {
        break missingId;
      }

      id = R.id.cdAirpodsContainer;
      CardView cdAirpodsContainer = rootView.findViewById(id);
      if (cdAirpodsContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.etName;
      CustomEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rvStyle;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProblem;
      TextView tvProblem = rootView.findViewById(id);
      if (tvProblem == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvProblemD;
      TextView tvProblemD = rootView.findViewById(id);
      if (tvProblemD == null) {
        break missingId;
      }

      id = R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.wsAirpodsContainer;
      WidgetScaleLayout wsAirpodsContainer = rootView.findViewById(id);
      if (wsAirpodsContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The views stay in locals until
      // here, so a partly filled binding is never built.
      return new ActivityAirpodsMainBinding((ConstraintLayout) rootView, abSetting, airpodsPopView,
          airpodsPreview, cdAirpodsContainer, close, etName, label1, rvStyle, tvClose, tvName,
          tvPreview, tvProblem, tvProblemD, tvStyle, tvTitle, wsAirpodsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error
    // identifies the missing view by name. That name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
