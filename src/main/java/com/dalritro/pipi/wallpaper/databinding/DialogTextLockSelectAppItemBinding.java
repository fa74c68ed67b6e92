/*
 * Holds typed references to one row of the app-selection list: an icon, a name and a check box.
 * inflate creates the row layout, may add it to a parent, and passes the root to bind. bind checks
 * the three views in order and either builds the binding or throws, naming the first id it could
 * not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogTextLockSelectAppItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIconImage;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox selectedCheckBox;

  private DialogTextLockSelectAppItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIconImage, @NonNull TextView appName,
      @NonNull CheckBox selectedCheckBox) {
    this.rootView = rootView;
    this.appIconImage = appIconImage;
    this.appName = appName;
    this.selectedCheckBox = selectedCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextLockSelectAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached. A list adapter or other caller attaches it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextLockSelectAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets inflate attach, so the returned root is the row itself; the parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.dialog_text_lock_select_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextLockSelectAppItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and reaches the throw. id then holds the id of the view that
    // was missing.
    missingId: {
      id = com.wallpaper.sxbz.R.id.appIconImage;
      ImageView appIconImage = rootView.findViewById(id);
      if (appIconImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.selectedCheckBox;
      CheckBox selectedCheckBox = rootView.findViewById(id);
      if (selectedCheckBox == null) {
        break missingId;
      }

      // The row's root view must be a ConstraintLayout for this cast to succeed.
      return new DialogTextLockSelectAppItemBinding((ConstraintLayout) rootView, appIconImage,
          appName, selectedCheckBox);
    }
    // If appName is missing, the icon lookup passes and the name lookup breaks, so the message
    // ends with the appName resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
  }
}
