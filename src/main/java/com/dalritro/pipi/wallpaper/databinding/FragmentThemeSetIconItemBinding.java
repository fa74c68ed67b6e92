/*
 * Inflates fragment_theme_set_icon_item and holds its root ConstraintLayout with six children: a
 * Group, a RecyclerView, an ImageView and three TextViews. The inflate overloads and bind form one
 * path: inflate builds the view tree, and bind resolves each child by id and passes them to the
 * private constructor. Its first four lookups use the same ids as
 * FragmentThemeDownloadIconItemBinding's. Both layouts must therefore contain gpAllSelect,
 * rcvList, tvAllSelect and tvAllSelectImage.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentThemeSetIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies visibility and elevation to the
   * views it references.
   */
  @NonNull
  public final Group allSelectGroup;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView allSelectText;

  @NonNull
  public final ImageView allSelectImage;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView installIconText;

  private FragmentThemeSetIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group allSelectGroup, @NonNull RecyclerView recyclerList,
      @NonNull TextView allSelectText, @NonNull ImageView allSelectImage,
      @NonNull TextView guideText, @NonNull TextView installIconText) {
    this.rootView = rootView;
    this.allSelectGroup = allSelectGroup;
    this.recyclerList = recyclerList;
    this.allSelectText = allSelectText;
    this.allSelectImage = allSelectImage;
    this.guideText = guideText;
    this.installIconText = installIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSetIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSetIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in the inflater call so the new root, not parent, comes back for
    // bind. Attaching is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_theme_set_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSetIconItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in order and the first null breaks out. For example, if everything through
    // tvGuide is found but tvInstallIcon is missing, id holds tvInstallIcon's id and that name is
    // reported.
    missingId: {
      id = com.wallpaper.sxbz.R.id.gpAllSelect;
      Group allSelectGroup = rootView.findViewById(id);
      if (allSelectGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvList;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      // Unlike its neighbours, tvAllSelect is resolved through this package's R rather than
      // com.wallpaper.sxbz.R.
      id = R.id.tvAllSelect;
      TextView allSelectText = rootView.findViewById(id);
      if (allSelectText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAllSelectImage;
      ImageView allSelectImage = rootView.findViewById(id);
      if (allSelectImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuide;
      TextView guideText = rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvInstallIcon;
      TextView installIconText = rootView.findViewById(id);
      if (installIconText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a ConstraintLayout.
      return new FragmentThemeSetIconItemBinding((ConstraintLayout) rootView, allSelectGroup,
          recyclerList, allSelectText, allSelectImage, guideText, installIconText);
    }
    // The resource name of the failing id is appended to a decoded prefix for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
