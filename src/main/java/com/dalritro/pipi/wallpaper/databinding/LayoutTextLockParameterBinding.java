/*
 * Binds the text-lock parameter screen, whose root is a ScrollView, to typed fields for its
 * header, section containers, labels and settings rows. The inflate overloads build the view tree
 * from the layout resource and pass it to bind, which looks up each child by id, wraps each
 * included row in that row's own binding class, and hands everything to the private constructor.
 * All fields are final and set once, so a binding always reflects the tree it was built from. A
 * missing id makes bind throw rather than return a partly filled binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutTextLockParameterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for a checkbox-and-title row; lockSoundSwitch and screenLockSwitch use the same
   * row type, so each holds its own CheckBox and TextView.
   */
  @NonNull
  public final LayoutTextLockParameterItemBinding appLockSwitch;

  /**
   * Row with hint, image, title and explanation text, the same row type as windowPermission.
   */
  @NonNull
  public final LayoutTextLockParameterItem3Binding appUsePermission;

  @NonNull
  public final ImageView close;

  /**
   * Row with hint, image and title, the same row type as selectApp and unlockSetting.
   */
  @NonNull
  public final LayoutTextLockParameterItem2Binding exemptDisturbTime;

  @NonNull
  public final ConstraintLayout functionSwitch;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label6;

  @NonNull
  public final LayoutTextLockParameterItemBinding lockSoundSwitch;

  @NonNull
  public final ConstraintLayout otherSwitch;

  @NonNull
  public final ConstraintLayout permissions;

  @NonNull
  public final LayoutTextLockParameterItemBinding screenLockSwitch;

  @NonNull
  public final LayoutTextLockParameterItem2Binding selectApp;

  @NonNull
  public final LayoutTextLockParameterItem2Binding unlockSetting;

  @NonNull
  public final LayoutTextLockParameterItem3Binding windowPermission;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutTextLockParameterBinding(@NonNull ScrollView rootView,
      @NonNull LayoutTextLockParameterItemBinding appLockSwitch,
      @NonNull LayoutTextLockParameterItem3Binding appUsePermission, @NonNull ImageView close,
      @NonNull LayoutTextLockParameterItem2Binding exemptDisturbTime,
      @NonNull ConstraintLayout functionSwitch, @NonNull ConstraintLayout head,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label6,
      @NonNull LayoutTextLockParameterItemBinding lockSoundSwitch,
      @NonNull ConstraintLayout otherSwitch, @NonNull ConstraintLayout permissions,
      @NonNull LayoutTextLockParameterItemBinding screenLockSwitch,
      @NonNull LayoutTextLockParameterItem2Binding selectApp,
      @NonNull LayoutTextLockParameterItem2Binding unlockSetting,
      @NonNull LayoutTextLockParameterItem3Binding windowPermission) {
    this.rootView = rootView;
    this.appLockSwitch = appLockSwitch;
    this.appUsePermission = appUsePermission;
    this.close = close;
    this.exemptDisturbTime = exemptDisturbTime;
    this.functionSwitch = functionSwitch;
    this.head = head;
    this.label1 = label1;
    this.label2 = label2;
    this.label6 = label6;
    this.lockSoundSwitch = lockSoundSwitch;
    this.otherSwitch = otherSwitch;
    this.permissions = permissions;
    this.screenLockSwitch = screenLockSwitch;
    this.selectApp = selectApp;
    this.unlockSetting = unlockSetting;
    this.windowPermission = windowPermission;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still create layout params
    // from it while the tree stays detached. Attaching is done separately below, so bind receives
    // the same root either way.
    View root = inflater.inflate(R.layout.layout_text_lock_parameter, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockParameterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block early and reports the id that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null. If several views are absent, only
    // the earliest one in this order is reported.
    missingId: {
      // findViewById matches by integer value, so ids taken from other R classes work only if they
      // equal the ids used in the inflated layout.
      id = com.wallpaper.sxbz.R.id.appLockSwitch;
      View appLockSwitch = rootView.findViewById(id);
      if (appLockSwitch == null) {
        break missingId;
      }
      // The included row is bound as soon as it is found. That nested bind throws on its own if
      // the row lacks its inner views, before the remaining outer lookups run.
      LayoutTextLockParameterItemBinding binding_appLockSwitch = LayoutTextLockParameterItemBinding.bind(appLockSwitch);

      id = com.wallpaper.sxbz.R.id.appUsePermission;
      View appUsePermission = rootView.findViewById(id);
      if (appUsePermission == null) {
        break missingId;
      }
      LayoutTextLockParameterItem3Binding binding_appUsePermission = LayoutTextLockParameterItem3Binding.bind(appUsePermission);

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.exemptDisturbTime;
      View exemptDisturbTime = rootView.findViewById(id);
      if (exemptDisturbTime == null) {
        break missingId;
      }
      LayoutTextLockParameterItem2Binding binding_exemptDisturbTime = LayoutTextLockParameterItem2Binding.bind(exemptDisturbTime);

      id = R.id.functionSwitch;
      ConstraintLayout functionSwitch = rootView.findViewById(id);
      if (functionSwitch == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_6;
      TextView label6 = rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lockSoundSwitch;
      View lockSoundSwitch = rootView.findViewById(id);
      if (lockSoundSwitch == null) {
        break missingId;
      }
      LayoutTextLockParameterItemBinding binding_lockSoundSwitch = LayoutTextLockParameterItemBinding.bind(lockSoundSwitch);

      id = R.id.otherSwitch;
      ConstraintLayout otherSwitch = rootView.findViewById(id);
      if (otherSwitch == null) {
        break missingId;
      }

      id = R.id.permissions;
      ConstraintLayout permissions = rootView.findViewById(id);
      if (permissions == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.screenLockSwitch;
      View screenLockSwitch = rootView.findViewById(id);
      if (screenLockSwitch == null) {
        break missingId;
      }
      LayoutTextLockParameterItemBinding binding_screenLockSwitch = LayoutTextLockParameterItemBinding.bind(screenLockSwitch);

      id = com.wallpaper.sxbz.R.id.selectApp;
      View selectApp = rootView.findViewById(id);
      if (selectApp == null) {
        break missingId;
      }
      LayoutTextLockParameterItem2Binding binding_selectApp = LayoutTextLockParameterItem2Binding.bind(selectApp);

      id = com.wallpaper.sxbz.R.id.unlockSetting;
      View unlockSetting = rootView.findViewById(id);
      if (unlockSetting == null) {
        break missingId;
      }
      LayoutTextLockParameterItem2Binding binding_unlockSetting = LayoutTextLockParameterItem2Binding.bind(unlockSetting);

      id = com.wallpaper.sxbz.R.id.windowPermission;
      View windowPermission = rootView.findViewById(id);
      if (windowPermission == null) {
        break missingId;
      }
      LayoutTextLockParameterItem3Binding binding_windowPermission = LayoutTextLockParameterItem3Binding.bind(windowPermission);

      // The cast assumes the layout's root is a ScrollView. A view with a different root type
      // would throw ClassCastException here, after every lookup had succeeded.
      return new LayoutTextLockParameterBinding((ScrollView) rootView, binding_appLockSwitch,
          binding_appUsePermission, close, binding_exemptDisturbTime, functionSwitch, head, label1,
          label2, label6, binding_lockSoundSwitch, otherSwitch, permissions, binding_screenLockSwitch,
          binding_selectApp, binding_unlockSetting, binding_windowPermission);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
