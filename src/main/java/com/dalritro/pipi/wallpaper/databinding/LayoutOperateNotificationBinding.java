/*
 * Inflates layout_operate_notification, or takes an already inflated RelativeLayout root, and
 * exposes eleven of its views as typed final fields. bind looks the views up by id in a fixed
 * order and returns a binding only when all of them are present; otherwise it throws an exception
 * whose message ends with the resource name of the first id it could not find. Both inflate
 * overloads delegate to bind, so every instance comes from the same lookup path, and the private
 * constructor only stores references.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutOperateNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow their ids, except that this one is bound to the id app_label.
   */
  @NonNull
  public final LinearLayout appLabel;

  @NonNull
  public final LinearLayout guessYouLike;

  @NonNull
  public final ImageView layoutBackground;

  @NonNull
  public final TextView switchPreview;

  @NonNull
  public final LinearLayout switchWallpapers;

  @NonNull
  public final LinearLayout wallpaperSound;

  @NonNull
  public final ImageView wallpaperSoundIcon;

  /**
   * The four preview fields are each bound to their own id, wallpapersPreview1 through
   * wallpapersPreview4, so their numbering matches the layout's ids.
   */
  @NonNull
  public final ImageView wallpapersPreview1;

  @NonNull
  public final ImageView wallpapersPreview2;

  @NonNull
  public final ImageView wallpapersPreview3;

  @NonNull
  public final ImageView wallpapersPreview4;

  /**
   * Called only from bind once all eleven lookups have succeeded, so every field is non-null.
   */
  private LayoutOperateNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appLabel, @NonNull LinearLayout guessYouLike,
      @NonNull ImageView layoutBackground, @NonNull TextView switchPreview,
      @NonNull LinearLayout switchWallpapers, @NonNull LinearLayout wallpaperSound,
      @NonNull ImageView wallpaperSoundIcon, @NonNull ImageView wallpapersPreview1,
      @NonNull ImageView wallpapersPreview2, @NonNull ImageView wallpapersPreview3,
      @NonNull ImageView wallpapersPreview4) {
    this.rootView = rootView;
    this.appLabel = appLabel;
    this.guessYouLike = guessYouLike;
    this.layoutBackground = layoutBackground;
    this.switchPreview = switchPreview;
    this.switchWallpapers = switchWallpapers;
    this.wallpaperSound = wallpaperSound;
    this.wallpaperSoundIcon = wallpaperSoundIcon;
    this.wallpapersPreview1 = wallpapersPreview1;
    this.wallpapersPreview2 = wallpapersPreview2;
    this.wallpapersPreview3 = wallpapersPreview3;
    this.wallpapersPreview4 = wallpapersPreview4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperateNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no container LayoutParams until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperateNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching separately gives the root parent-based LayoutParams yet keeps
    // bind working on the inflated view; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.layout_operate_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperateNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks here with id still set to that view; if app_label and guessYouLike
    // are found but layoutBackground is not, the error names layoutBackground and the later eight
    // views are skipped.
    missingId: {
      id = R.id.app_label;
      LinearLayout appLabel = rootView.findViewById(R.id.app_label);
      if (appLabel == null) {
        break missingId;
      }

      id = R.id.guessYouLike;
      LinearLayout guessYouLike = rootView.findViewById(R.id.guessYouLike);
      if (guessYouLike == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      ImageView layoutBackground = rootView.findViewById(R.id.layoutBackground);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.switchPreview;
      TextView switchPreview = rootView.findViewById(R.id.switchPreview);
      if (switchPreview == null) {
        break missingId;
      }

      id = R.id.switchWallpapers;
      LinearLayout switchWallpapers = rootView.findViewById(R.id.switchWallpapers);
      if (switchWallpapers == null) {
        break missingId;
      }

      id = R.id.wallpaperSound;
      LinearLayout wallpaperSound = rootView.findViewById(R.id.wallpaperSound);
      if (wallpaperSound == null) {
        break missingId;
      }

      id = R.id.wallpaperSoundIcon;
      ImageView wallpaperSoundIcon = rootView.findViewById(R.id.wallpaperSoundIcon);
      if (wallpaperSoundIcon == null) {
        break missingId;
      }

      id = R.id.wallpapersPreview1;
      ImageView wallpapersPreview1 = rootView.findViewById(R.id.wallpapersPreview1);
      if (wallpapersPreview1 == null) {
        break missingId;
      }

      id = R.id.wallpapersPreview2;
      ImageView wallpapersPreview2 = rootView.findViewById(R.id.wallpapersPreview2);
      if (wallpapersPreview2 == null) {
        break missingId;
      }

      id = R.id.wallpapersPreview3;
      ImageView wallpapersPreview3 = rootView.findViewById(R.id.wallpapersPreview3);
      if (wallpapersPreview3 == null) {
        break missingId;
      }

      id = R.id.wallpapersPreview4;
      ImageView wallpapersPreview4 = rootView.findViewById(R.id.wallpapersPreview4);
      if (wallpapersPreview4 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a root of another type throws
      // ClassCastException at this point.
      return new LayoutOperateNotificationBinding((RelativeLayout) rootView, appLabel, guessYouLike,
          layoutBackground, switchPreview, switchWallpapers, wallpaperSound, wallpaperSoundIcon,
          wallpapersPreview1, wallpapersPreview2, wallpapersPreview3, wallpapersPreview4);
    }
    // Reachable only through a break, so id is the failing lookup and its package:type/entry name
    // is what ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
      .concat(missingId));
  }
}
