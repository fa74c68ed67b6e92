/*
 * Holds typed references to the views of the layout_desktop_island_music layout: a
 * ConstraintLayout root, a title TextView and a CircleImageView icon. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each child by ID and either builds the
 * binding or throws a NullPointerException naming the missing view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView wxIcon;

  private LayoutDesktopIslandMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull CircleImageView wxIcon) {
    this.rootView = rootView;
    this.title = title;
    this.wxIcon = wxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_desktop_island_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found; if title
    // is missing, the exception names the title ID.
    missingId: {
      id = dev.utils.R.id.title;
      TextView title = rootView.findViewById(dev.utils.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.wxIcon;
      CircleImageView wxIcon = rootView.findViewById(R.id.wxIcon);
      if (wxIcon == null) {
        break missingId;
      }

      return new LayoutDesktopIslandMusicBinding((ConstraintLayout) rootView, title, wxIcon);
    }
    // getResourceName turns the stored ID into its full resource name, which is appended to a
    // decoded prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
            .concat(missingId));
  }
}
