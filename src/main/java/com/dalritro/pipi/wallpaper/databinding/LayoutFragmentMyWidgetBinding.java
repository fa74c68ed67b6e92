/*
 * Binds the layout_fragment_my_widget layout, rooted in a ConstraintLayout, to four typed fields:
 * two text views, a LinearLayout and a RecyclerView. Each inflate overload builds the tree and
 * passes the root to bind. bind looks the ids up in order and constructs the binding only when all
 * four are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutFragmentMyWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final TextView tvGoToAdd;

  private LayoutFragmentMyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label2, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvWidget,
      @NonNull TextView tvGoToAdd) {
    this.rootView = rootView;
    this.label2 = label2;
    this.llEmpty = llEmpty;
    this.rvWidget = rvWidget;
    this.tvGoToAdd = tvGoToAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent to build the root's layout params, then the explicit
    // addView attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_fragment_my_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMyWidgetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw. If label2 and llEmpty are found but rvWidget is
    // not, id holds the rvWidget id there and tvGoToAdd is never looked up.
    missingId: {
      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rvWidget;
      RecyclerView rvWidget = rootView.findViewById(id);
      if (rvWidget == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGoToAdd;
      TextView tvGoToAdd = rootView.findViewById(id);
      if (tvGoToAdd == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so binding a different root type fails here
      // with ClassCastException.
      return new LayoutFragmentMyWidgetBinding((ConstraintLayout) rootView, label2, llEmpty,
          rvWidget, tvGoToAdd);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(""
        ).concat(missingId));
  }
}
