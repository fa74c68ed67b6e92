/*
 * Gives typed access to the layout_dialog_attribution_newbie_bootstrap view tree: a
 * ConstraintLayout root with a LinearLayout named blank and two TextView and ImageView pairs,
 * setSkin with setSkinHint and setWallpaper with setWallpaperHint. inflate creates the tree and
 * passes it to bind. bind resolves the five children by ID in field order and either returns the
 * binding or throws naming the first ID that was not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogAttributionNewbieBootstrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout blank;

  @NonNull
  public final TextView setSkin;

  @NonNull
  public final ImageView setSkinHint;

  @NonNull
  public final TextView setWallpaper;

  @NonNull
  public final ImageView setWallpaperHint;

  private LayoutDialogAttributionNewbieBootstrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout blank, @NonNull TextView setSkin, @NonNull ImageView setSkinHint,
      @NonNull TextView setWallpaper, @NonNull ImageView setWallpaperHint) {
    this.rootView = rootView;
    this.blank = blank;
    this.setSkin = setSkin;
    this.setSkinHint = setSkinHint;
    this.setWallpaper = setWallpaper;
    this.setWallpaperHint = setWallpaperHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; attaching happens by hand afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_attribution_newbie_bootstrap, parent, false
        );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAttributionNewbieBootstrapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every ID here is taken from com.wallpaper.sxbz.R rather than this package's R, so the
      // layout's views must carry those IDs for the lookups to succeed.
      id = com.wallpaper.sxbz.R.id.blank;
      LinearLayout blank = rootView.findViewById(com.wallpaper.sxbz.R.id.blank);
      if (blank == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setSkin;
      TextView setSkin = rootView.findViewById(com.wallpaper.sxbz.R.id.setSkin);
      if (setSkin == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setSkinHint;
      ImageView setSkinHint = rootView.findViewById(com.wallpaper.sxbz.R.id.setSkinHint);
      if (setSkinHint == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setWallpaper;
      TextView setWallpaper = rootView.findViewById(com.wallpaper.sxbz.R.id.setWallpaper);
      if (setWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setWallpaperHint;
      ImageView setWallpaperHint = rootView.findViewById(com.wallpaper.sxbz.R.id.setWallpaperHint);
      if (setWallpaperHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null; the cast requires the root element to be a ConstraintLayout.
      return new LayoutDialogAttributionNewbieBootstrapBinding((ConstraintLayout) rootView, blank,
          setSkin, setSkinHint, setWallpaper, setWallpaperHint);
    }
    // If blank and setSkin are found but setSkinHint is not, id still holds setSkinHint's ID, so
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
            .concat(missingId));
  }
}
