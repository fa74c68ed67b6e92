/*
 * Gives typed references to the seven child views of the layout_text_un_lock_view layout: a
 * TextureView, a TextLockSecretProtectionView, a TextLockerView and four text views. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each child by id and builds
 * the holder only when all seven are present; otherwise it throws with the missing id's resource
 * name. The root view must be a ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.StringDecoder;

public final class LayoutTextUnLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the player id, whose name does not match the field's.
   */
  @NonNull
  public final TextureView playerView;

  /**
   * Bound from the pwdProtectView id. The layout must declare a TextLockSecretProtectionView
   * there, or the generic lookup throws ClassCastException.
   */
  @NonNull
  public final TextLockSecretProtectionView pwdProtectView;

  /**
   * Bound from the textLockView id, the same id name LayoutTextLockViewBinding uses, although this
   * field is named textLocker.
   */
  @NonNull
  public final TextLockerView textLocker;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind once every lookup has returned non-null.
   */
  private LayoutTextUnLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView playerView, @NonNull TextLockSecretProtectionView pwdProtectView,
      @NonNull TextLockerView textLocker, @NonNull TextView tvDate, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvHintInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.pwdProtectView = pwdProtectView;
    this.textLocker = textLocker;
    this.tvDate = tvDate;
    this.tvForgetPwd = tvForgetPwd;
    this.tvHintInfo = tvHintInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is this layout's root, not the parent. parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.layout_text_un_lock_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // player is looked up first, so a missing player is reported even when other views are
      // missing too.
      id = R.id.player;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pwdProtectView;
      TextLockSecretProtectionView pwdProtectView = rootView.findViewById(id);
      if (pwdProtectView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.textLockView;
      TextLockerView textLocker = rootView.findViewById(id);
      if (textLocker == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LayoutTextUnLockViewBinding((ConstraintLayout) rootView, playerView,
          pwdProtectView, textLocker, tvDate, tvForgetPwd, tvHintInfo, tvTime);
    }
    // Reached only through a break, with id naming the first view that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
