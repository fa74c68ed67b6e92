/*
 * Binds new_widget_default_4_4 to a holder holding its RelativeLayout root, exposed as both
 * getRoot and layout, and one ImageView child, imgSet. The inflate overloads inflate the layout
 * and hand its root to bind. bind looks imgSet up first and builds the holder only if it exists;
 * otherwise it throws a NullPointerException naming the missing view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class NewWidgetDefault44Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final RelativeLayout layout;

  private NewWidgetDefault44Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSet,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.imgSet = imgSet;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetDefault44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetDefault44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the root gets matching layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.new_widget_default_4_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetDefault44Binding bind(@NonNull View rootView) {
    // On an early exit from the block, id holds the view that was not found.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgSet;
      // Assigning the found view to an ImageView casts it, so a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      // This cast to RelativeLayout runs only after imgSet is found, so a wrong root type is
      // detected after the lookup.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new NewWidgetDefault44Binding((RelativeLayout) rootView, imgSet, layout);
    }
    // This is reached only when imgSet was absent. getResourceName turns the numeric id into a
    // resource name, which ends the exception message.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
