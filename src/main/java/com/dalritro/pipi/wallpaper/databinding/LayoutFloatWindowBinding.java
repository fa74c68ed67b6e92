/*
 * Wraps the float-window layout, a RelativeLayout root with two CheckBoxes, two ImageViews, a
 * LinearLayout, an ExoPlayer StyledPlayerView and five TextViews, exposing each as a final public
 * field. inflate builds the view tree and bind resolves the eleven children by id in declaration
 * order, returning a binding only when every one is found. A missing child stops the search at
 * that id and produces a NullPointerException whose message ends with that id's resource name.
 * Nothing is cached beyond the references captured when bind runs, so a new binding is made for
 * each inflated tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final LinearLayout llSwitchRoot;

  /**
   * Holds the ExoPlayer UI view found under the player id; the binding only keeps the reference,
   * and attaching a player to it is left to the code that uses the binding.
   */
  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTime;

  private LayoutFloatWindowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSwitch,
      @NonNull CheckBox cbVoice, @NonNull ImageView imgClose, @NonNull ImageView imgSet,
      @NonNull LinearLayout llSwitchRoot, @NonNull StyledPlayerView player,
      @NonNull TextView tvChange, @NonNull TextView tvChargeNum, @NonNull TextView tvDate,
      @NonNull TextView tvHint, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.cbVoice = cbVoice;
    this.imgClose = imgClose;
    this.imgSet = imgSet;
    this.llSwitchRoot = llSwitchRoot;
    this.player = player;
    this.tvChange = tvChange;
    this.tvChargeNum = tvChargeNum;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than the parent; the
    // explicit addView attaches it when asked, which is why attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    // Each id is noted before its lookup so that a missing view can be named in the exception.
    int id;
    // Each lookup records its id first, and the first null breaks out here, so one missing view is
    // reported even if several are absent.
    missingId: {
      id = com.wallpaper.sxbz.R.id.cbSwitch;
      CheckBox cbSwitch = rootView.findViewById(com.wallpaper.sxbz.R.id.cbSwitch);
      if (cbSwitch == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbVoice;
      CheckBox cbVoice = rootView.findViewById(com.wallpaper.sxbz.R.id.cbVoice);
      if (cbVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(com.wallpaper.sxbz.R.id.imgClose);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSet;
      ImageView imgSet = rootView.findViewById(com.wallpaper.sxbz.R.id.imgSet);
      if (imgSet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llSwitchRoot;
      LinearLayout llSwitchRoot = rootView.findViewById(com.wallpaper.sxbz.R.id.llSwitchRoot);
      if (llSwitchRoot == null) {
        break missingId;
      }

      // This id comes from the app's own R class while the other lookups in this method use
      // com.wallpaper.sxbz.R; each id is resolved through the same rootView regardless.
      id = R.id.player;
      StyledPlayerView player = rootView.findViewById(R.id.player);
      if (player == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvChange;
      TextView tvChange = rootView.findViewById(com.wallpaper.sxbz.R.id.tvChange);
      if (tvChange == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvChargeNum;
      TextView tvChargeNum = rootView.findViewById(com.wallpaper.sxbz.R.id.tvChargeNum);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(com.wallpaper.sxbz.R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHint;
      TextView tvHint = rootView.findViewById(com.wallpaper.sxbz.R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(com.wallpaper.sxbz.R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the layout's top view to
      // be a RelativeLayout.
      return new LayoutFloatWindowBinding((RelativeLayout) rootView, cbSwitch, cbVoice, imgClose,
          imgSet, llSwitchRoot, player, tvChange, tvChargeNum, tvDate, tvHint, tvTime);
    }
    // getResourceName turns the recorded numeric id into its readable package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
