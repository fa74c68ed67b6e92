/*
 * Binds one settings row, rooted in a ConstraintLayout, to its hint text, image and title text.
 * The inflate overloads build the row and delegate to bind. The parent screen's binding also calls
 * bind directly on rows already inflated inside its own tree. bind looks up the three children in
 * order and throws with the name of the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutTextLockParameterItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView label1;

  @NonNull
  public final TextView title;

  private LayoutTextLockParameterItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hint, @NonNull ImageView label1, @NonNull TextView title) {
    this.rootView = rootView;
    this.hint = hint;
    this.label1 = label1;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockParameterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockParameterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; a true attach flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_text_lock_parameter_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockParameterItem2Binding bind(@NonNull View rootView) {
    // A missing view leaves the block early and reports the id that was not found.
    int id;
    // Lookup order is hint, image, then title, and that order decides which missing id gets
    // reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.label_1;
      ImageView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      // The title id comes from a library R class, so it must match the id the row layout actually
      // uses.
      id = dev.utils.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a ConstraintLayout.
      return new LayoutTextLockParameterItem2Binding((ConstraintLayout) rootView, hint, label1,
          title);
    }
    // id still holds the failed lookup, so the exception names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
