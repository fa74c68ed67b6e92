/*
 * Wraps the inflated widget detail configuration layout, a LinearLayout root holding twenty-two
 * custom setting views, and exposes each child as a final non-null field. Callers can inflate the
 * layout through either inflate overload or pass an already inflated root to bind. Both routes end
 * in bind, which looks up every child by ID in a fixed order and only then calls the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException that names the missing resource, so a returned binding always has every
 * field filled.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundAlphaView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.BackgroundColorView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ClockTimeFormatView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CurAppView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomAreaView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomAvatarView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomTextInputView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioSettingView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconColumnView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.IconCornerView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.MemorialDaySettingView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.MultiPhotoSelectView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PhotoSelectView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PictureBorderSelectView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.PicturePollingIntervalView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SpecialEffectsSelectView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.StudentGenderView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.TextColorView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.ThemeStyleView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WoodenFishSoundListView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WoodenFishTappingView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerEditView;

import unnamed.StringDecoder;

public final class LayoutWidgetDetailConfigBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and reached only through getRoot; bind casts the
   * passed view to LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds one child found by bind, and none is null in a constructed
   * binding because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final AirConditionerEditView airConditionerView;

  @NonNull
  public final BackgroundAlphaView backgroundAlphaView;

  @NonNull
  public final BackgroundColorView backgroundColorView;

  @NonNull
  public final CurAppView curAppView;

  @NonNull
  public final CustomAreaView customAreaView;

  @NonNull
  public final CustomAvatarView customAvatarView;

  @NonNull
  public final CustomTextInputView customTextInputView;

  @NonNull
  public final DesktopAudioSettingView desktopAudioSettingView;

  /**
   * Looked up under the ID iconColumView, which is spelled differently from this field, so
   * searching the layout by the field name will not find it.
   */
  @NonNull
  public final IconColumnView iconColumnView;

  @NonNull
  public final IconCornerView iconCornerView;

  @NonNull
  public final MemorialDaySettingView memorialDaySettingView;

  @NonNull
  public final MultiPhotoSelectView multiPhotoSelectView;

  @NonNull
  public final PhotoSelectView photoSelectView;

  @NonNull
  public final PictureBorderSelectView pictureBorderSelectView;

  @NonNull
  public final PicturePollingIntervalView picturePollingIntervalView;

  @NonNull
  public final SpecialEffectsSelectView specialEffectsSelectView;

  @NonNull
  public final StudentGenderView studentGenderView;

  @NonNull
  public final TextColorView textColorView;

  @NonNull
  public final ThemeStyleView themeStyleView;

  /**
   * Typed as ClockTimeFormatView but named after the ID timeFormatView that bind uses to find it.
   */
  @NonNull
  public final ClockTimeFormatView timeFormatView;

  /**
   * Found under the ID woodenFishSoundList, which lacks the View suffix the field carries.
   */
  @NonNull
  public final WoodenFishSoundListView woodenFishSoundListView;

  @NonNull
  public final WoodenFishTappingView woodenFishTappingView;

  /**
   * Private so that instances come only from bind, which has already found every argument and
   * checked it for null; the constructor just stores the references and does no checks of its own.
   */
  private LayoutWidgetDetailConfigBinding(@NonNull LinearLayout rootView,
      @NonNull AirConditionerEditView airConditionerView,
      @NonNull BackgroundAlphaView backgroundAlphaView,
      @NonNull BackgroundColorView backgroundColorView, @NonNull CurAppView curAppView,
      @NonNull CustomAreaView customAreaView, @NonNull CustomAvatarView customAvatarView,
      @NonNull CustomTextInputView customTextInputView,
      @NonNull DesktopAudioSettingView desktopAudioSettingView,
      @NonNull IconColumnView iconColumnView, @NonNull IconCornerView iconCornerView,
      @NonNull MemorialDaySettingView memorialDaySettingView,
      @NonNull MultiPhotoSelectView multiPhotoSelectView, @NonNull PhotoSelectView photoSelectView,
      @NonNull PictureBorderSelectView pictureBorderSelectView,
      @NonNull PicturePollingIntervalView picturePollingIntervalView,
      @NonNull SpecialEffectsSelectView specialEffectsSelectView,
      @NonNull StudentGenderView studentGenderView, @NonNull TextColorView textColorView,
      @NonNull ThemeStyleView themeStyleView, @NonNull ClockTimeFormatView timeFormatView,
      @NonNull WoodenFishSoundListView woodenFishSoundListView,
      @NonNull WoodenFishTappingView woodenFishTappingView) {
    this.rootView = rootView;
    this.airConditionerView = airConditionerView;
    this.backgroundAlphaView = backgroundAlphaView;
    this.backgroundColorView = backgroundColorView;
    this.curAppView = curAppView;
    this.customAreaView = customAreaView;
    this.customAvatarView = customAvatarView;
    this.customTextInputView = customTextInputView;
    this.desktopAudioSettingView = desktopAudioSettingView;
    this.iconColumnView = iconColumnView;
    this.iconCornerView = iconCornerView;
    this.memorialDaySettingView = memorialDaySettingView;
    this.multiPhotoSelectView = multiPhotoSelectView;
    this.photoSelectView = photoSelectView;
    this.pictureBorderSelectView = pictureBorderSelectView;
    this.picturePollingIntervalView = picturePollingIntervalView;
    this.specialEffectsSelectView = specialEffectsSelectView;
    this.studentGenderView = studentGenderView;
    this.textColorView = textColorView;
    this.themeStyleView = themeStyleView;
    this.timeFormatView = timeFormatView;
    this.woodenFishSoundListView = woodenFishSoundListView;
    this.woodenFishTappingView = woodenFishTappingView;
  }

  /**
   * Returns the LinearLayout root, which is the view to place in a window or parent when inflate
   * was called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment, so the root gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static LayoutWidgetDetailConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated with attachToRoot false and added by hand afterwards, so the
   * inflater returns the layout's own root, which bind needs, rather than the parent. Passing
   * parent still lets LayoutInflater build layout parameters for the root. parent must be non-null
   * when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LayoutWidgetDetailConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_detail_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the twenty-two children in declaration order. The labeled block missingId lets each
   * failed lookup jump straight past the constructor call. Example: if the layout lacks
   * backgroundColorView, the first two lookups succeed, id is then set to backgroundColorView's
   * ID, findViewById returns null, and the method throws with that resource's name.
   */
  @NonNull
  public static LayoutWidgetDetailConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be read
    // after the block.
    int id;
    missingId: {
      // The IDs come from com.wallpaper.sxbz.R, while the layout inflated above comes from
      // com.dalritro.pipi.wallpaper.R; findViewById succeeds only where these ID values match the
      // views in the inflated layout.
      id = com.wallpaper.sxbz.R.id.airConditionerView;
      AirConditionerEditView airConditionerView = rootView.findViewById(id);
      if (airConditionerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.backgroundAlphaView;
      BackgroundAlphaView backgroundAlphaView = rootView.findViewById(id);
      if (backgroundAlphaView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.backgroundColorView;
      BackgroundColorView backgroundColorView = rootView.findViewById(id);
      if (backgroundColorView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.curAppView;
      CurAppView curAppView = rootView.findViewById(id);
      if (curAppView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customAreaView;
      CustomAreaView customAreaView = rootView.findViewById(id);
      if (customAreaView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customAvatarView;
      CustomAvatarView customAvatarView = rootView.findViewById(id);
      if (customAvatarView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customTextInputView;
      CustomTextInputView customTextInputView = rootView.findViewById(id);
      if (customTextInputView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.desktopAudioSettingView;
      DesktopAudioSettingView desktopAudioSettingView = rootView.findViewById(id);
      if (desktopAudioSettingView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.iconColumView;
      IconColumnView iconColumnView = rootView.findViewById(id);
      if (iconColumnView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.iconCornerView;
      IconCornerView iconCornerView = rootView.findViewById(id);
      if (iconCornerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.memorialDaySettingView;
      MemorialDaySettingView memorialDaySettingView = rootView.findViewById(id);
      if (memorialDaySettingView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.multiPhotoSelectView;
      MultiPhotoSelectView multiPhotoSelectView = rootView.findViewById(id);
      if (multiPhotoSelectView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.photoSelectView;
      PhotoSelectView photoSelectView = rootView.findViewById(id);
      if (photoSelectView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pictureBorderSelectView;
      PictureBorderSelectView pictureBorderSelectView = rootView.findViewById(id);
      if (pictureBorderSelectView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.picturePollingIntervalView;
      PicturePollingIntervalView picturePollingIntervalView = rootView.findViewById(id);
      if (picturePollingIntervalView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.specialEffectsSelectView;
      SpecialEffectsSelectView specialEffectsSelectView = rootView.findViewById(id);
      if (specialEffectsSelectView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.studentGenderView;
      StudentGenderView studentGenderView = rootView.findViewById(id);
      if (studentGenderView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.textColorView;
      TextColorView textColorView = rootView.findViewById(id);
      if (textColorView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeStyleView;
      ThemeStyleView themeStyleView = rootView.findViewById(id);
      if (themeStyleView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.timeFormatView;
      ClockTimeFormatView timeFormatView = rootView.findViewById(id);
      if (timeFormatView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.woodenFishSoundList;
      WoodenFishSoundListView woodenFishSoundListView = rootView.findViewById(id);
      if (woodenFishSoundListView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.woodenFishTappingView;
      WoodenFishTappingView woodenFishTappingView = rootView.findViewById(id);
      if (woodenFishTappingView == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned non-null views; the cast of rootView to
      // LinearLayout happens here, after the children were found.
      return new LayoutWidgetDetailConfigBinding((LinearLayout) rootView, airConditionerView,
          backgroundAlphaView, backgroundColorView, curAppView, customAreaView, customAvatarView,
          customTextInputView, desktopAudioSettingView, iconColumnView, iconCornerView,
          memorialDaySettingView, multiPhotoSelectView, photoSelectView, pictureBorderSelectView,
          picturePollingIntervalView, specialEffectsSelectView, studentGenderView, textColorView,
          themeStyleView, timeFormatView, woodenFishSoundListView, woodenFishTappingView);
    }
    // Turns the failing numeric ID into its full resource name, in the form package:id/entry, so
    // the exception says which child was missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder result joined with the resource name, and the exception is
    // thrown instead of returning a partly filled binding.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
