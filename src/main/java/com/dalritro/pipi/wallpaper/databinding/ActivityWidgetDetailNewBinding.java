/*
 * Inflates or binds the activity_widget_detail_new layout and exposes typed references to its two
 * AddWidgetButton instances, close image, WidgetDetailConfigLayout, an included effects preview
 * wrapped in LayoutWidgetSpecialEffects4DetailBinding, two RecyclerViews, labels and text views.
 * The inflate overloads create the tree and delegate to bind, which resolves each child by id in
 * sequence and throws NullPointerException naming the first id not found. Nested binding happens
 * inside the same pass, so a failure in the included layout surfaces from this bind call too.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout;

import unnamed.StringDecoder;

public final class ActivityWidgetDetailNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final RecyclerView indexList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AddWidgetButton addToDesktopButton;

  @NonNull
  public final AddWidgetButton saveToMyWidgetButton;

  @NonNull
  public final WidgetDetailConfigLayout configContainer;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LayoutWidgetSpecialEffects4DetailBinding effectsPreview;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * The constructor's parameter order differs from the field declaration order; bind passes values
   * positionally in this signature's order.
   */
  private ActivityWidgetDetailNewBinding(@NonNull ConstraintLayout root,
      @NonNull AddWidgetButton addToDesktopButton, @NonNull AddWidgetButton saveToMyWidgetButton,
      @NonNull ImageView closeImage, @NonNull WidgetDetailConfigLayout configContainer,
      @NonNull LayoutWidgetSpecialEffects4DetailBinding effectsPreview,
      @NonNull ConstraintLayout labelLayout, @NonNull LinearLayout bottomView,
      @NonNull RecyclerView indexList, @NonNull RecyclerView list, @NonNull TextView guideText,
      @NonNull TextView tipsText, @NonNull TextView titleText) {
    this.root = root;
    this.addToDesktopButton = addToDesktopButton;
    this.saveToMyWidgetButton = saveToMyWidgetButton;
    this.closeImage = closeImage;
    this.configContainer = configContainer;
    this.effectsPreview = effectsPreview;
    this.labelLayout = labelLayout;
    this.bottomView = bottomView;
    this.indexList = indexList;
    this.list = list;
    this.guideText = guideText;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWidgetDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned view is this layout's root; a true
   * attachToParent then adds it to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityWidgetDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it holds the id whose view was missing, and
    // because lookups run in order only the first absent view is reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.abAddToDesktop;
      // findViewById infers the target type from the variable, so if the layout declares a
      // different view class under this id the assignment throws ClassCastException instead of
      // returning null.
      AddWidgetButton abAddToDesktop = rootView.findViewById(id);
      if (abAddToDesktop == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.abSaveToMyWidget;
      AddWidgetButton abSaveToMyWidget = rootView.findViewById(id);
      if (abSaveToMyWidget == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.configContainer;
      WidgetDetailConfigLayout configContainer = rootView.findViewById(id);
      if (configContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.effectsPreview;
      // The included preview is first checked as a plain View, then wrapped by its own binding's
      // bind, which performs its own id checks and can throw for ids inside that included layout.
      View effectsPreview = rootView.findViewById(id);
      if (effectsPreview == null) {
        break missingId;
      }
      LayoutWidgetSpecialEffects4DetailBinding binding_effectsPreview = LayoutWidgetSpecialEffects4DetailBinding.bind(effectsPreview);

      // label1 and llBottomView are resolved through the app's R class, whereas the other ids here
      // come from com.wallpaper.sxbz.R.
      id = R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.llBottomView;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvIndexList;
      RecyclerView rcvIndexList = rootView.findViewById(id);
      if (rcvIndexList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws; abAddToDesktop becomes
      // addToDesktopButton, close becomes closeImage, label1 becomes labelLayout, and so on.
      return new ActivityWidgetDetailNewBinding((ConstraintLayout) rootView, abAddToDesktop,
          abSaveToMyWidget, close, configContainer, binding_effectsPreview, label1, llBottomView,
          rcvIndexList, rcvList, tvGuide, tvTips, tvTitle);
    }
    // The resource name of the failing id ends the exception message, so the error identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
