/*
 * Binds the include_theme_detail_preview_header layout to typed references for an ImageView, a
 * TextureView and two RecyclerViews under a ConstraintLayout root. inflate builds the tree and
 * then defers to bind. bind can also be applied to an existing tree. If any child is missing, bind
 * throws an exception naming the first one instead of returning a partial binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class IncludeThemeDetailPreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imgStatic;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final RecyclerView rcvIndex;

  @NonNull
  public final RecyclerView rcvThemeDetailHeaderImgList;

  private IncludeThemeDetailPreviewHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imgStatic, @NonNull TextureView playerView,
      @NonNull RecyclerView rcvIndex, @NonNull RecyclerView rcvThemeDetailHeaderImgList) {
    this.root = root;
    this.imgStatic = imgStatic;
    this.playerView = playerView;
    this.rcvIndex = rcvIndex;
    this.rcvThemeDetailHeaderImgList = rcvThemeDetailHeaderImgList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent, which is
    // what bind expects to receive.
    View root = inflater.inflate(R.layout.include_theme_detail_preview_header, parent, false);
    // parent is dereferenced here without a check, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // findViewById checks rootView itself and then its descendants. If two views share an id, the
    // first match in tree order is the one bound.
    missingId: {
      id = com.wallpaper.sxbz.R.id.imgStatic;
      ImageView imgStatic = rootView.findViewById(id);
      if (imgStatic == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvIndex;
      RecyclerView rcvIndex = rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all four children were found.
      id = com.wallpaper.sxbz.R.id.rcvThemeDetailHeaderImgList;
      RecyclerView rcvThemeDetailHeaderImgList = rootView.findViewById(id);
      if (rcvThemeDetailHeaderImgList == null) {
        break missingId;
      }

      return new IncludeThemeDetailPreviewHeaderBinding((ConstraintLayout) rootView, imgStatic,
          playerView, rcvIndex, rcvThemeDetailHeaderImgList);
    }
    // id still holds the value from the lookup that failed, and getResourceName turns it into the
    // full resource name that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
