/*
 * Binds a layout holding a choice label, a VIP label image and an elements list. It is used both
 * on its own through inflate and as an included child, since ActivityMagicPreviewBinding.bind
 * passes its include view to this bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMagicElementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseTextView;

  @NonNull
  public final ImageView labelVip;

  @NonNull
  public final RecyclerView recyclerViewElements;

  private ActivityMagicElementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseTextView, @NonNull ImageView labelVip,
      @NonNull RecyclerView recyclerViewElements) {
    this.rootView = rootView;
    this.chooseTextView = chooseTextView;
    this.labelVip = labelVip;
    this.recyclerViewElements = recyclerViewElements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagicElementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagicElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_magic_elements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagicElementsBinding bind(@NonNull View rootView) {
    int id;
    // When called from the preview screen, rootView is the included view, so the lookups search
    // only inside it. That view must itself be a ConstraintLayout for the cast at the end to
    // succeed.
    missingId: {
      id = R.id.chooseTextView;
      TextView chooseTextView = (TextView) rootView.findViewById(id);
      if (chooseTextView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.labelVip;
      ImageView labelVip = (ImageView) rootView.findViewById(id);
      if (labelVip == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.recyclerViewElements;
      RecyclerView recyclerViewElements = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewElements == null) {
        break missingId;
      }

      return new ActivityMagicElementsBinding((ConstraintLayout) rootView, chooseTextView, labelVip,
          recyclerViewElements);
    }
    // For example, if chooseTextView and labelVip are found but recyclerViewElements is not, id
    // still holds the list's id, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
