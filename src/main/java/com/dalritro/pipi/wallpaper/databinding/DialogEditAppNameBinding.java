/*
 * Gives typed access to the views of the edit-app-name dialog layout. Both inflate methods end in
 * bind, and callers holding an already inflated root can call bind directly. bind looks up all six
 * required children and builds an instance only when every one is found, so callers reach the
 * views through final fields instead of repeated lookups.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogEditAppNameBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the passed view to ConstraintLayout, so a layout with any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sureButton;

  private DialogEditAppNameBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView cancelButton, @NonNull ImageView closeButton, @NonNull EditText editText,
      @NonNull TextView titleText, @NonNull TextView sureButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.editText = editText;
    this.titleText = titleText;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params during
    // inflation and the addView call below does the attaching. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_edit_app_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAppNameBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvRoot;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // Some ids are read from a second R class. Each one must still name a view inside this
      // layout, or findViewById returns null and binding fails.
      id = com.wallpaper.sxbz.R.id.editAppNameCancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.editAppNameClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.editAppNameEditText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.editAppNameSure;
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.editAppNameTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogEditAppNameBinding((ConstraintLayout) rootView, cardView, cancelButton,
          closeButton, editText, titleText, sureButton);
    }
    // id still holds the failed lookup, because each step sets it before searching. For example,
    // if the cancel view is absent, id is editAppNameCancel and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
