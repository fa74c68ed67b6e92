/*
 * Maps the quick-icon customization layout to typed fields. The inflate overloads create the view
 * tree detached and pass its root to bind. bind finds five views directly and wraps a sixth, the
 * title view, in a nested LayoutQuickIconTitleBinding. Lookups run in a fixed order, and the first
 * id that is not found ends the search with a NullPointerException naming it. A successful bind
 * returns a binding holding the root and every found view in final fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityUserCustomizeQuickIconBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, exposed by getRoot. It is not searched for by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LottieAnimationView guideEndView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView quickIconList;

  @NonNull
  public final FrameLayout tutorialLayout;

  /**
   * Stores the nested binding made from the title view, not the title view itself. Its own fields
   * come from LayoutQuickIconTitleBinding.bind.
   */
  @NonNull
  public final LayoutQuickIconTitleBinding titleBinding;

  private ActivityUserCustomizeQuickIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmText, @NonNull RecyclerView quickIconList,
      @NonNull FrameLayout tutorialLayout, @NonNull LottieAnimationView guideEndView,
      @NonNull TextView hintText, @NonNull LayoutQuickIconTitleBinding titleBinding) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.quickIconList = quickIconList;
    this.tutorialLayout = tutorialLayout;
    this.guideEndView = guideEndView;
    this.hintText = hintText;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCustomizeQuickIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCustomizeQuickIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the new root. A parent, if passed, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_user_customize_quick_icon, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCustomizeQuickIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each missed lookup breaks to the throw with id still holding the failed id. The title lookup
    // comes last, so it is reported only when all five earlier views exist.
    missingId: {
      id = com.wallpaper.sxbz.R.id.customizeQuickIconConfirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customizeQuickIconRecyclerView;
      RecyclerView quickIconList = rootView.findViewById(id);
      if (quickIconList == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.customizeQuickIconTutorial;
      FrameLayout tutorialLayout = rootView.findViewById(id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.guideEndAnimation;
      // The found view is assigned as a LottieAnimationView, so a view of another type under this
      // id throws ClassCastException rather than being reported as missing.
      LottieAnimationView guideEndView = rootView.findViewById(id);
      if (guideEndView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.hintTextView;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = dev.utils.R.id.title;
      // Looked up as a plain View because it is only handed to the nested binding. The null check
      // runs first, so a missing title is reported under this id.
      View titleBinding = rootView.findViewById(id);
      if (titleBinding == null) {
        break missingId;
      }
      LayoutQuickIconTitleBinding binding_titleBinding = LayoutQuickIconTitleBinding.bind(titleBinding);

      // The rootView cast requires a ConstraintLayout root even after all six lookups succeed.
      return new ActivityUserCustomizeQuickIconBinding((ConstraintLayout) rootView, confirmText,
          quickIconList, tutorialLayout, guideEndView, hintText, binding_titleBinding);
    }
    // Forms the message from a decoded prefix plus the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
