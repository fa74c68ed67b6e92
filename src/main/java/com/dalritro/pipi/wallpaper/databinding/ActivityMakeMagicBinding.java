/*
 * Gives typed access to the views of the make-magic activity layout. inflate builds the layout and
 * hands its root to bind, or a caller passes an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order, wraps the included child in its own binding, and either
 * returns an object with every field set or throws naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakeMagicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final RelativeLayout flLoadDetailAd2;

  @NonNull
  public final ImageView makeMagicImage;

  /**
   * Holds the binding object that ActivityMagicElementsBinding.bind returned for the included
   * view, not the included view itself.
   */
  @NonNull
  public final ActivityMagicElementsBinding makeMagicInclude;

  @NonNull
  public final FrameLayout makeMagicView;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final RelativeLayout progressLayout;

  private ActivityMakeMagicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull RelativeLayout flLoadDetailAd2,
      @NonNull ImageView makeMagicImage, @NonNull ActivityMagicElementsBinding makeMagicInclude,
      @NonNull FrameLayout makeMagicView, @NonNull LottieAnimationView progressBar,
      @NonNull RelativeLayout progressContainer, @NonNull RelativeLayout progressLayout) {
    this.rootLayout = rootLayout;
    this.flLoadDetailAd = flLoadDetailAd;
    this.flLoadDetailAd2 = flLoadDetailAd2;
    this.makeMagicImage = makeMagicImage;
    this.makeMagicInclude = makeMagicInclude;
    this.makeMagicView = makeMagicView;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMakeMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout params for the root;
    // attaching is left to the addView call below so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_make_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeMagicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw below with id still holding the id that failed.
    missingId: {
      id = com.wallpaper.sxbz.R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.flLoadDetailAd2;
      RelativeLayout flLoadDetailAd2 = rootView.findViewById(id);
      if (flLoadDetailAd2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeMagicImage;
      ImageView makeMagicImage = rootView.findViewById(id);
      if (makeMagicImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.makeMagicInclude;
      View makeMagicInclude = rootView.findViewById(id);
      if (makeMagicInclude == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives a real view.
      ActivityMagicElementsBinding binding_makeMagicInclude = ActivityMagicElementsBinding.bind(makeMagicInclude);

      id = com.wallpaper.sxbz.R.id.makeMagicView;
      FrameLayout makeMagicView = rootView.findViewById(id);
      if (makeMagicView == null) {
        break missingId;
      }

      // This id and rl1 come from the app's own R class while the others come from
      // com.wallpaper.sxbz.R; the field names progressBar and progressContainer differ from the
      // ids pb and rl1.
      id = R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rlProgress;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when every child was found.
      return new ActivityMakeMagicBinding((ConstraintLayout) rootView, flLoadDetailAd,
          flLoadDetailAd2, makeMagicImage, binding_makeMagicInclude, makeMagicView, progressBar,
          progressContainer, progressLayout);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if
    // flLoadDetailAd is found but flLoadDetailAd2 is not, the message ends with the name of
    // flLoadDetailAd2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
