/*
 * Binds the view_xpanel_astronaut_22_1_layer2 layout, a RelativeLayout with a background ImageView
 * and five TextClock views. inflate builds the tree and hands it to bind, which fetches each child
 * in order and either returns a binding of all of them or throws naming the first missing id.
 * contentLayout is taken from the root instead of being looked up, so it and getRoot return the
 * same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewXpanelAstronaut221Layer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock tvAP;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvDate2;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  private ViewXpanelAstronaut221Layer2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull RelativeLayout contentLayout, @NonNull TextClock tvAP,
      @NonNull TextClock tvDate, @NonNull TextClock tvDate2, @NonNull TextClock tvTime,
      @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.bg = bg;
    this.contentLayout = contentLayout;
    this.tvAP = tvAP;
    this.tvDate = tvDate;
    this.tvDate2 = tvDate2;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the root is attached by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_22_1_layer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut221Layer2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this labelled block leaves it set to
    // the view that was not found.
    missingId: {
      id = com.wallpaper.sxbz.R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // The root view itself serves as the content layout
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The TextClock ids mix two R classes: tvAP, tvDate2 and tvWeek come from the app's R, while
      // tvDate, tvTime and bg above come from com.wallpaper.sxbz.R.
      id = R.id.tvAP;
      TextClock tvAP = rootView.findViewById(id);
      if (tvAP == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDate;
      TextClock tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextClock tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTime;
      TextClock tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextClock tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout both here and for contentLayout above; a root of
      // another type fails at the earlier cast, right after bg is found.
      return new ViewXpanelAstronaut221Layer2Binding((RelativeLayout) rootView, bg, contentLayout,
          tvAP, tvDate, tvDate2, tvTime, tvWeek);
    }
    // Only reached through a break, so the resource name reported is that of the child whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
