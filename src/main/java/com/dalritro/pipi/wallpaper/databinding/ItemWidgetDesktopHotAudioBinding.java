/*
 * Binds a hot-audio list item rooted in a ConstraintLayout to six children: a card around the
 * cover, an audio play view, the cover image, an apply label, a subtitle and a title. Either
 * inflate overload creates the view tree and passes it to bind, which looks the children up one
 * after another and stops at the first absent one. The holder is built only when all six are
 * found; otherwise a NullPointerException carries the resource name of the missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView;

import unnamed.StringDecoder;

public final class ItemWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final DesktopAudioPlayView desktopAudioPlayView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull DesktopAudioPlayView desktopAudioPlayView,
      @NonNull ImageView ivCover, @NonNull TextView tvApply, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.desktopAudioPlayView = desktopAudioPlayView;
    this.ivCover = ivCover;
    this.tvApply = tvApply;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the inflated root, not the parent, is what bind receives. Adding to
    // the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.item_widget_desktop_hot_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path with id holding
    // the view that was not found. For example, if tvApply is absent, id stays at its id and the
    // message names it, while the views after it are never searched.
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      // The card id comes from this app's R class, while this id and the ones that follow come
      // from the com.wallpaper.sxbz R class. The lookups use whatever values those classes hold.
      id = com.wallpaper.sxbz.R.id.desktopAudioPlayView;
      DesktopAudioPlayView desktopAudioPlayView = rootView.findViewById(id);
      if (desktopAudioPlayView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, cvCover,
          desktopAudioPlayView, ivCover, tvApply, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
