/*
 * Binds the home list subject card: a CardView root with four ImageViews and two TextViews, each
 * kept as a final field. Callers get an instance from inflate, which inflates
 * item_home_list_wallpaper_subject and then calls bind, or from bind on a view they already have.
 * bind fetches the six children in a fixed order and stops at the first one that is not found. It
 * then throws an exception carrying that id's resource name, so no holder is ever built with a
 * null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomeListWallpaperSubjectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCoverSubject;

  @NonNull
  public final TextView tvDesSubject;

  @NonNull
  public final TextView tvNameSubject;

  private ItemHomeListWallpaperSubjectBinding(@NonNull CardView rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgBg, @NonNull ImageView imgCoverSubject,
      @NonNull TextView tvDesSubject, @NonNull TextView tvNameSubject) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.imgBg = imgBg;
    this.imgCoverSubject = imgCoverSubject;
    this.tvDesSubject = tvDesSubject;
    this.tvNameSubject = tvNameSubject;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params, but attached only by the
    // explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_list_wallpaper_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListWallpaperSubjectBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img1, img2, imgBg, imgCoverSubject, tvDesSubject, tvNameSubject. For
    // example, if imgBg is absent, the first two lookups succeed, id holds imgBg's id, and the
    // last three are skipped.
    missingId: {
      // img1 and img2 take their ids from com.dalritro.pipi.wallpaper.R, and the other four take
      // theirs from com.wallpaper.sxbz.R. findViewById compares only the int value, so each value
      // must equal the id in the inflated layout.
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCoverSubject;
      ImageView imgCoverSubject = (ImageView) rootView.findViewById(id);
      if (imgCoverSubject == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDesSubject;
      TextView tvDesSubject = (TextView) rootView.findViewById(id);
      if (tvDesSubject == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvNameSubject;
      TextView tvNameSubject = (TextView) rootView.findViewById(id);
      if (tvNameSubject == null) {
        break missingId;
      }

      // The root is cast to CardView, so bind accepts only a view of that type.
      return new ItemHomeListWallpaperSubjectBinding((CardView) rootView, img1, img2, imgBg,
          imgCoverSubject, tvDesSubject, tvNameSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
