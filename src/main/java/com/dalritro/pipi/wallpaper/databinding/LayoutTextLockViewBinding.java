/*
 * Gives typed, final references to the fifteen child views of the layout_text_lock_view layout:
 * check boxes, nested containers, images, a Lottie animation view, a RecyclerView, a custom
 * TextLockerView and several text views. The inflate overloads create the tree and pass its root
 * to bind. bind finds each child by id in field order and builds the holder only when all fifteen
 * were found; if one is missing, it throws with that id's resource name. getRoot returns the root,
 * which must be a ConstraintLayout. Nothing here sets listeners, data or animation state; that is
 * left to the caller.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.StringDecoder;

public final class LayoutTextLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTextLockHome;

  @NonNull
  public final CheckBox cbTextLockVoice;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ImageView imgTextLockGuide;

  @NonNull
  public final ImageView imgTextLockSet;

  /**
   * From the Lottie library. bind only finds the view; it does not load or start any animation.
   */
  @NonNull
  public final LottieAnimationView lav;

  /**
   * bind only finds the list; the caller must attach an adapter and layout manager before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rcvListApp;

  /**
   * The view stored under textLockView must be a TextLockerView or a subclass of it, or the
   * generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextLockerView textLockView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddApp;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTextLockCourse;

  /**
   * Private, so every instance comes from bind with all fifteen references already checked as
   * non-null.
   */
  private LayoutTextLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTextLockHome, @NonNull CheckBox cbTextLockVoice,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ImageView imgTextLockGuide, @NonNull ImageView imgTextLockSet,
      @NonNull LottieAnimationView lav, @NonNull RecyclerView rcvListApp,
      @NonNull TextLockerView textLockView, @NonNull TextView tv1, @NonNull TextView tvAddApp,
      @NonNull TextView tvHintInfo, @NonNull TextView tvSet, @NonNull TextView tvTextLockCourse) {
    this.rootView = rootView;
    this.cbTextLockHome = cbTextLockHome;
    this.cbTextLockVoice = cbTextLockVoice;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.imgTextLockGuide = imgTextLockGuide;
    this.imgTextLockSet = imgTextLockSet;
    this.lav = lav;
    this.rcvListApp = rcvListApp;
    this.textLockView = textLockView;
    this.tv1 = tv1;
    this.tvAddApp = tvAddApp;
    this.tvHintInfo = tvHintInfo;
    this.tvSet = tvSet;
    this.tvTextLockCourse = tvTextLockCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the inflated root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.layout_text_lock_view, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockViewBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by resource name.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the resource that was not found.
    missingId: {
      // The first null ends the scan. A view later in the order that is also missing stays
      // unreported until the earlier ones exist.
      id = com.wallpaper.sxbz.R.id.cbTextLockHome;
      CheckBox cbTextLockHome = rootView.findViewById(id);
      if (cbTextLockHome == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbTextLockVoice;
      CheckBox cbTextLockVoice = rootView.findViewById(id);
      if (cbTextLockVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // These three lookups use the R class imported at the top, not the fully qualified one. Both
      // must yield the integers the layout XML assigns.
      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTextLockGuide;
      ImageView imgTextLockGuide = rootView.findViewById(id);
      if (imgTextLockGuide == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgTextLockSet;
      ImageView imgTextLockSet = rootView.findViewById(id);
      if (imgTextLockSet == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.lav;
      LottieAnimationView lav = rootView.findViewById(id);
      if (lav == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvListApp;
      RecyclerView rcvListApp = rootView.findViewById(id);
      if (rcvListApp == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.textLockView;
      TextLockerView textLockView = rootView.findViewById(id);
      if (textLockView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAddApp;
      TextView tvAddApp = rootView.findViewById(id);
      if (tvAddApp == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      // tvTextLockCourse is the last lookup; only when it succeeds does control reach the
      // constructor below.
      id = R.id.tvTextLockCourse;
      TextView tvTextLockCourse = rootView.findViewById(id);
      if (tvTextLockCourse == null) {
        break missingId;
      }

      // The root element of the layout must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutTextLockViewBinding((ConstraintLayout) rootView, cbTextLockHome,
          cbTextLockVoice, cl1, cl2, cl3, imgTextLockGuide, imgTextLockSet, lav, rcvListApp,
          textLockView, tv1, tvAddApp, tvHintInfo, tvSet, tvTextLockCourse);
    }
    // getResourceName turns the failed integer into package:type/name, so the error names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first view that could not be found.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
