/*
 * Inflates fragment_theme_set_img_wallpaper_item and exposes its root ConstraintLayout together
 * with a CardView, an ImageView and a TextView. Both inflate overloads hand the new root to bind.
 * bind looks up the three children by id and either builds the binding or throws, naming the first
 * missing id.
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

import unnamed.StringDecoder;

public final class FragmentThemeSetImgWallpaperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView setWallpaperText;

  private FragmentThemeSetImgWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView previewCard, @NonNull ImageView previewImage,
      @NonNull TextView setWallpaperText) {
    this.rootView = rootView;
    this.previewCard = previewCard;
    this.previewImage = previewImage;
    this.setWallpaperText = setWallpaperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSetImgWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSetImgWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attachToParent is false here so inflate returns
    // the new root. The flag is honoured afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_set_img_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSetImgWallpaperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cvPre is read from this package's R, while imgPre and tvSetWallpaper come from
    // com.wallpaper.sxbz.R. If imgPre is missing, id holds imgPre's id at the break, and that is
    // what gets reported.
    missingId: {
      id = R.id.cvPre;
      CardView previewCard = rootView.findViewById(id);
      if (previewCard == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgPre;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
      TextView setWallpaperText = rootView.findViewById(id);
      if (setWallpaperText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentThemeSetImgWallpaperItemBinding((ConstraintLayout) rootView, previewCard,
          previewImage, setWallpaperText);
    }
    // Converts the missing id to its resource name and throws it, after a decoded prefix, as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
