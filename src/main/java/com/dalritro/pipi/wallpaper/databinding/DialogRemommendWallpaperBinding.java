/*
 * Binds the dialog_remommend_wallpaper layout to a close image, a RecyclerView list and a title
 * text. Both inflate overloads inflate the layout and hand the root to bind. bind looks up the
 * three views in field order and throws on the first missing one, so the binding's fields are
 * never null. Filling the list, such as setting an adapter on rcvList, is left to whoever holds
 * the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * The three public views are final and are set once by the private constructor.
 */
public final class DialogRemommendWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after all three
   * lookups succeed.
   */
  private DialogRemommendWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rcvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rcvList = rcvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemommendWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemommendWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters, while false keeps it
    // detached. Attaching by hand afterwards means bind sees the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_remommend_wallpaper, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemommendWallpaperBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. For example, if rcvList is missing, id still holds
    // rcvList's id when the block is left.
    int id;
    // A break skips the return and falls through to the exception. Finishing the block returns a
    // fully populated binding.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(com.wallpaper.sxbz.R.id.rcvList);
      if (rcvList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown.
      return new DialogRemommendWallpaperBinding((ConstraintLayout) rootView, imgClose, rcvList,
          tvTitle);
    }
    // Resolves the failed id to its package:id/entry name, appends it to the decoded message and
    // throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
