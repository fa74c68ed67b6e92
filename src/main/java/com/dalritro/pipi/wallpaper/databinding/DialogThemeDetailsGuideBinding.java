/*
 * Holds typed references to the theme details guide dialog: a close control, a constraint group,
 * three labels (one of them an animation view) and a tutorial text. inflate builds the layout and
 * routes the root to bind. bind finds each view in a fixed order and throws as soon as one is
 * missing. A binding therefore exists only when all six views are present.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogThemeDetailsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, not drawn
   * itself.
   */
  @NonNull
  public final Group allSelectGroup;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView label1;

  /**
   * Found under the label_2 id, so the view with that id in the layout must be a
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView label2Animation;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView tutorialText;

  /**
   * Parameters follow bind's lookup order (close before the group), not the field order. label1,
   * label3 and tutorialText are all TextView, so the compiler would not catch them passed in the
   * wrong order.
   */
  private DialogThemeDetailsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Group allSelectGroup, @NonNull TextView label1,
      @NonNull LottieAnimationView label2Animation, @NonNull TextView label3,
      @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.allSelectGroup = allSelectGroup;
    this.label1 = label1;
    this.label2Animation = label2Animation;
    this.label3 = label3;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; attaching, if asked for, happens via
    // addView below.
    View root = inflater.inflate(R.layout.dialog_theme_details_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the throw. The id left in id at that point is the one whose lookup
    // returned null.
    missingId: {
      id = com.wallpaper.sxbz.R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.gpAllSelect;
      Group allSelectGroup = rootView.findViewById(id);
      if (allSelectGroup == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      // The assignment casts whatever findViewById returns. A view of another type under this id
      // throws ClassCastException, not the missing-view error.
      LottieAnimationView label2Animation = rootView.findViewById(id);
      if (label2Animation == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.themeDetailsGuideTutorial;
      TextView tutorialText = rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new DialogThemeDetailsGuideBinding((ConstraintLayout) rootView, closeButton,
          allSelectGroup, label1, label2Animation, label3, tutorialText);
    }
    // The message ends with the resource name of the failing id. For example, a layout without the
    // tutorial view fails here after five successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
  }
}
