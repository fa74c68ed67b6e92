/*
 * Binds the dialog_pwd_forget layout, whose only tracked child is a TextLockSecretProtectionView.
 * The inflate overloads inflate the layout and pass the root to bind. bind fails with the missing
 * view's resource name if that child is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;

import unnamed.StringDecoder;

public final class DialogPwdForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextLockSecretProtectionView pwdProtectView;

  /**
   * Private, so a binding exists only after bind has found the protection view.
   */
  private DialogPwdForgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextLockSecretProtectionView pwdProtectView) {
    this.rootView = rootView;
    this.pwdProtectView = pwdProtectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching happens below, so bind receives the
    // layout root itself.
    View root = inflater.inflate(R.layout.dialog_pwd_forget, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdForgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it if the view is not found.
      id = com.wallpaper.sxbz.R.id.pwdProtectView;
      TextLockSecretProtectionView pwdProtectView = rootView.findViewById(com.wallpaper.sxbz.R.id.pwdProtectView);
      if (pwdProtectView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogPwdForgetBinding((ConstraintLayout) rootView, pwdProtectView);
    }
    // Reports the missing view by its full resource name, appended to the decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
