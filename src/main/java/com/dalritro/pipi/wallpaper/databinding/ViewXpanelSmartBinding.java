/*
 * Binds the view_xpanel_smart layout's avatar, battery ring and four gradient text views to typed
 * fields. Either inflate method inflates the layout and hands its root to bind, which looks up
 * each child id in order and returns an instance only if all six are present; otherwise it throws
 * naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyjingfish.gradienttextviewlib.GradientTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * Holds a ConstraintLayout root and six child views, each final and set only by the private
 * constructor.
 */
public final class ViewXpanelSmartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  /**
   * Unlike pbBattery in the cool panels, this one is a CircularProgressBar.
   */
  @NonNull
  public final CircularProgressBar pbBattery;

  @NonNull
  public final GradientTextView tvBattery;

  @NonNull
  public final GradientTextView tvDate;

  @NonNull
  public final GradientTextView tvText;

  @NonNull
  public final GradientTextView tvTime;

  /**
   * Only bind constructs this class, and only after every lookup returned a view, so no field is
   * ever null.
   */
  private ViewXpanelSmartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull CircularProgressBar pbBattery,
      @NonNull GradientTextView tvBattery, @NonNull GradientTextView tvDate,
      @NonNull GradientTextView tvText, @NonNull GradientTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.pbBattery = pbBattery;
    this.tvBattery = tvBattery;
    this.tvDate = tvDate;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; the parent, when given,
    // only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_xpanel_smart, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelSmartBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, skipping the return, with id still holding
    // the id that failed; the first missing id in lookup order is the one reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.pbBattery;
      CircularProgressBar pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvBattery;
      GradientTextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDate;
      GradientTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvText;
      GradientTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTime;
      GradientTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, even when all six child
      // views were found.
      return new ViewXpanelSmartBinding((ConstraintLayout) rootView, ivAvatar, pbBattery, tvBattery,
          tvDate, tvText, tvTime);
    }
    // getResourceName yields the package:id/name form, so a missing tvDate produces a message
    // ending in ":id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
            .concat(missingId));
  }
}
