/*
 * Holds typed references to the views of the app-selection dialog: a list, a progress area with an
 * animation, close and confirm controls, a header and a label. Both inflate overloads end in bind,
 * and bind is also the entry point for a root that already exists. bind looks up every view and
 * throws if any is absent, so a constructed instance always has all its fields set. getRoot hands
 * back the same view that bind received.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogTextLockSelectAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appListRecyclerView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LottieAnimationView progressBar;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private DialogTextLockSelectAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appListRecyclerView, @NonNull ConstraintLayout clProgress,
      @NonNull ImageView closeButton, @NonNull TextView confirmButton,
      @NonNull ConstraintLayout headLayout, @NonNull TextView label1,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.appListRecyclerView = appListRecyclerView;
    this.clProgress = clProgress;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.headLayout = headLayout;
    this.label1 = label1;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the caller must place
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_text_lock_select_app, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by inflate. When attachToParent is true, parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextLockSelectAppBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id that was being tried, so the error names the first view
    // not found.
    int id;
    // Each failed lookup breaks to the throw below. Only when all seven views are found does
    // control reach the return.
    missingId: {
      id = com.wallpaper.sxbz.R.id.appListRecyclerView;
      RecyclerView appListRecyclerView = rootView.findViewById(id);
      if (appListRecyclerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.clProgress;
      ConstraintLayout clProgress = rootView.findViewById(id);
      if (clProgress == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; otherwise it
      // throws ClassCastException.
      return new DialogTextLockSelectAppBinding((ConstraintLayout) rootView, appListRecyclerView,
          clProgress, closeButton, confirmButton, headLayout, label1, progressBar);
    }
    // For example, if the layout lacks the confirm view, the first four lookups pass and id is the
    // confirm id here. Its resource name is then appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
  }
}
