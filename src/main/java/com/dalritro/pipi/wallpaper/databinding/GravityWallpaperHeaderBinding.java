/*
 * Holds references to three header images and three tag images of the gravity_wallpaper_header
 * layout. Both inflate overloads end in bind, which looks up the six ImageViews in order, header
 * images one to three and then tag images one to three, and creates the binding only if each one
 * is found. Otherwise the name of the first missing id is placed in a thrown NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * gravity_wallpaper_header 布局的视图绑定。
 * 它包含了布局文件中有ID的视图对象的直接引用。
 */
public final class GravityWallpaperHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind; it must be a ConstraintLayout, since bind casts it when building the
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 第一个布局图像视图的ImageView实例。
   */
  @NonNull
  public final ImageView headerImageOne;

  /**
   * 第二个布局图像视图的ImageView实例。
   */
  @NonNull
  public final ImageView headerImageTwo;

  /**
   * 第三个布局图像视图的ImageView实例。
   */
  @NonNull
  public final ImageView headerImageThree;

  /**
   * 第一个标签图像的ImageView实例。
   */
  @NonNull
  public final ImageView tagImageOne;

  /**
   * 第二个标签图像的ImageView实例。
   */
  @NonNull
  public final ImageView tagImageTwo;

  /**
   * 第三个标签图像的ImageView实例。
   */
  @NonNull
  public final ImageView tagImageThree;

  private GravityWallpaperHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImageOne, @NonNull ImageView headerImageTwo,
      @NonNull ImageView headerImageThree, @NonNull ImageView tagImageOne,
      @NonNull ImageView tagImageTwo, @NonNull ImageView tagImageThree) {
    this.rootView = rootView;
    this.headerImageOne = headerImageOne;
    this.headerImageTwo = headerImageTwo;
    this.headerImageThree = headerImageThree;
    this.tagImageOne = tagImageOne;
    this.tagImageTwo = tagImageTwo;
    this.tagImageThree = tagImageThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout_ attributes are not applied as layout
   * params until the caller adds it to a container.
   */
  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root rather than the parent;
    // attaching, if asked for, is done by the next lines.
    View root = inflater.inflate(R.layout.gravity_wallpaper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the exception
    int id;
    // Header images are checked before tag images, so if both groups are missing, the first header
    // image's id is the one reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.gravityHeaderImage1;
      ImageView headerImageOne = (ImageView) rootView.findViewById(id);
      if (headerImageOne == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gravityHeaderImage2;
      ImageView headerImageTwo = (ImageView) rootView.findViewById(id);
      if (headerImageTwo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gravityHeaderImage3;
      ImageView headerImageThree = (ImageView) rootView.findViewById(id);
      if (headerImageThree == null) {
        break missingId;
      }

      // Each view is cast to ImageView; a view of another class under one of these ids fails with
      // ClassCastException rather than the NullPointerException below.
      id = com.wallpaper.sxbz.R.id.imgTag1;
      ImageView tagImageOne = (ImageView) rootView.findViewById(id);
      if (tagImageOne == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTag2;
      ImageView tagImageTwo = (ImageView) rootView.findViewById(id);
      if (tagImageTwo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTag3;
      ImageView tagImageThree = (ImageView) rootView.findViewById(id);
      if (tagImageThree == null) {
        break missingId;
      }

      return new GravityWallpaperHeaderBinding((ConstraintLayout) rootView, headerImageOne,
          headerImageTwo, headerImageThree, tagImageOne, tagImageTwo, tagImageThree);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
.concat(missingId));
  }
}
