/*
 * Binds the include_video_community_entry_style_1 layout to a ConstraintLayout root plus a
 * CardView, an ImageView and three TextViews. The inflate overloads create the tree and pass it to
 * bind. bind checks the children in field order and throws on the first one missing. Callers read
 * the public final fields directly after binding.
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

public final class IncludeVideoCommunityEntryStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cdCover;

  @NonNull
  public final ImageView imgCoverStyle11;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvSetNum;

  @NonNull
  public final TextView tvTitle;

  private IncludeVideoCommunityEntryStyle1Binding(@NonNull ConstraintLayout root,
      @NonNull CardView cdCover, @NonNull ImageView imgCoverStyle11, @NonNull TextView tv11,
      @NonNull TextView tvSetNum, @NonNull TextView tvTitle) {
    this.root = root;
    this.cdCover = cdCover;
    this.imgCoverStyle11 = imgCoverStyle11;
    this.tv11 = tv11;
    this.tvSetNum = tvSetNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root; a non-null parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_1, parent, false);
    if (attachToParent) {
      // Only runs when asked and dereferences parent, so attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVideoCommunityEntryStyle1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null result breaks out with id still set to that
    // child, so later children are not searched.
    missingId: {
      id = R.id.cdCover;
      // findViewById is generic, so a view with this id but an unrelated type fails with
      // ClassCastException at this assignment rather than reaching the missing-view path.
      CardView cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgCoverStyle11;
      ImageView imgCoverStyle11 = rootView.findViewById(id);
      if (imgCoverStyle11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvSetNum;
      TextView tvSetNum = rootView.findViewById(id);
      if (tvSetNum == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all five children are found. A root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new IncludeVideoCommunityEntryStyle1Binding((ConstraintLayout) rootView, cdCover,
          imgCoverStyle11, tv11, tvSetNum, tvTitle);
    }
    // The exception message is the decoded prefix followed by the full resource name of the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
