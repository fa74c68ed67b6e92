/*
 * Wraps the fragment_has_set_wallpaper layout in an object whose fields point at its RecyclerView
 * and SmartRefreshLayout under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * finds each child by id, in order, and either builds the binding or throws naming the first id it
 * did not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentHasSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvWallpaperListFrag;

  @NonNull
  public final SmartRefreshLayout srlWallPaperList;

  private FragmentHasSetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvWallpaperListFrag, @NonNull SmartRefreshLayout srlWallPaperList) {
    this.rootView = rootView;
    this.rcvWallpaperListFrag = rcvWallpaperListFrag;
    this.srlWallPaperList = srlWallPaperList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params while the return
    // value stays the new root. Attaching is then done by hand below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_has_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHasSetWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If this lookup fails, id still holds this value when the block is left, so the error names
      // rcvWallpaperListFrag even when the refresh layout is also absent.
      id = com.wallpaper.sxbz.R.id.rcvWallpaperListFrag;
      RecyclerView rcvWallpaperListFrag = (RecyclerView) rootView.findViewById(id);
      if (rcvWallpaperListFrag == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.srlWallPaperList;
      SmartRefreshLayout srlWallPaperList = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlWallPaperList == null) {
        break missingId;
      }

      return new FragmentHasSetWallpaperBinding((ConstraintLayout) rootView,
          rcvWallpaperListFrag, srlWallPaperList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name of the missing view, in
    // package:id/entry form.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
