/*
 * Binds the activity_dynamic_wallpaper_preview layout: an inflate overload builds the view tree,
 * and bind resolves its three children, a TextView, an ImageView and a FullTextureView. The
 * private constructor then stores them with the RelativeLayout root. bind fails with an exception
 * naming the first child it cannot find, so a returned binding never holds null views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.core.player.FullTextureView;

import unnamed.StringDecoder;

public final class ActivityDynamicWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FullTextureView fullTextureView;

  private ActivityDynamicWallpaperPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnApply, @NonNull ImageView btnBack,
      @NonNull FullTextureView fullTextureView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.fullTextureView = fullTextureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicWallpaperPreviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_apply;
      TextView btnApply = rootView.findViewById(R.id.btn_apply);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.full_textureview;
      FullTextureView fullTextureView = rootView.findViewById(R.id.full_textureview);
      if (fullTextureView == null) {
        break missingId;
      }

      return new ActivityDynamicWallpaperPreviewBinding((RelativeLayout) rootView, btnApply, btnBack,
          fullTextureView);
    }
    // This is reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
				.concat(missingId));
  }
}
