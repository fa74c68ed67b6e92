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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomtListRecommendEverydayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView updateNumText;

  private ItemHomtListRecommendEverydayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView dateText, @NonNull TextView updateNumText) {
    this.rootView = rootView;
    this.image = image;
    this.dateText = dateText;
    this.updateNumText = updateNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homt_list_recommend_everyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found in the layout.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvDate;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvUpdateNum;
      TextView updateNumText = rootView.findViewById(id);
      if (updateNumText == null) {
        break missingId;
      }

      return new ItemHomtListRecommendEverydayBinding((ConstraintLayout) rootView, image, dateText,
          updateNumText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException( StringDecoder.decode("") .concat(missingId));
  }
}
