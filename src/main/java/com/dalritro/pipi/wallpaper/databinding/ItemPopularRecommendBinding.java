/*
 * Binds the item_popular_recommend layout to a recommendation image, an ExoPlayer StyledPlayerView
 * and a text view. Both inflate overloads create the layout and pass its root to bind. bind
 * resolves the three children in a fixed order and returns a binding only if all are found;
 * otherwise it throws. getRoot returns the outer ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemPopularRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView recommendImage;

  /**
   * Despite the field name this is an ExoPlayer StyledPlayerView, so the view with id
   * popularRecommendSurfaceView must be that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView setUpSumText;

  private ItemPopularRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recommendImage, @NonNull StyledPlayerView surfaceView,
      @NonNull TextView setUpSumText) {
    this.rootView = rootView;
    this.recommendImage = recommendImage;
    this.surfaceView = surfaceView;
    this.setUpSumText = setUpSumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout_* derived LayoutParams until the caller sets
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives parent-typed LayoutParams and still returns
    // the item root; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_popular_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularRecommendBinding bind(@NonNull View rootView) {
    // Looks up each child; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out with id still set to it. If the image and player resolve but
    // setUpSum does not, the message names setUpSum.
    missingId: {
      id = com.wallpaper.sxbz.R.id.popularRecommendImage;
      ImageView recommendImage = rootView.findViewById(id);
      if (recommendImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.popularRecommendSurfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setUpSum;
      TextView setUpSumText = rootView.findViewById(id);
      if (setUpSumText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemPopularRecommendBinding((ConstraintLayout) rootView, recommendImage,
          surfaceView, setUpSumText);
    }
    // getResourceName gives the package:type/name of the id held at the break, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
