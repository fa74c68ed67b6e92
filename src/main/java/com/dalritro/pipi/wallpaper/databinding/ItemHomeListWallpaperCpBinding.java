/*
 * Binds a home list card whose CardView root holds a TextureView and two TextViews, and exposes
 * them as final fields. The inflate overloads create item_home_list_wallpaper_cp, optionally
 * attach it to a parent by hand, and pass it to bind. bind resolves the three children one after
 * another by id. The first lookup that returns null stops the sequence and produces an exception
 * naming that id, so a returned holder has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomeListWallpaperCpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItemHomeListWallpaperCpBinding(@NonNull CardView rootView,
      @NonNull TextureView playerView, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because the inflater itself is
    // never asked to attach.
    View root = inflater.inflate(R.layout.item_home_list_wallpaper_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeListWallpaperCpBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: playerView, tv1, tv2. If tv1 is missing, id is still tv1's
    // id when the break happens, and tv2 is never searched.
    missingId: {
      id = com.wallpaper.sxbz.R.id.playerView;
      // The cast needs the view with this id to be a TextureView, or bind throws a
      // ClassCastException.
      TextureView playerView = (TextureView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItemHomeListWallpaperCpBinding((CardView) rootView, playerView, tv1, tv2);
    }
    // The exception names only the first missing view, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
