/*
 * Binds the views of the item_text_lock_main_list layout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds the name text view and the previewMinImage image
 * view, then wraps them with the root in a holder whose fields never change. A missing view makes
 * bind throw instead of returning a partial holder, so callers can use the public fields without
 * null checks.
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

public final class ItemTextLockMainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView previewMinImage;

  private ItemTextLockMainListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView previewMinImage) {
    this.rootView = rootView;
    this.name = name;
    this.previewMinImage = previewMinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a given parent supply layout parameters for
    // the root. Attaching is done by hand just below, so both overloads end in bind.
    View root = inflater.inflate(R.layout.item_text_lock_main_list, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLockMainListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. If name is found but previewMinImage is not, id holds
      // previewMinImage's id when the exception is built.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.previewMinImage;
      ImageView previewMinImage = rootView.findViewById(id);
      if (previewMinImage == null) {
        break missingId;
      }

      return new ItemTextLockMainListBinding((ConstraintLayout) rootView, name, previewMinImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
