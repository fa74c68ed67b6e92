/*
 * Holds the single RecyclerView of the dialog_widget_desktop_hot_audio layout together with its
 * ConstraintLayout root. inflate creates the tree and optionally adds it to a parent. bind looks
 * up rvList and throws a NullPointerException naming that id if the list is absent.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * <p>
 * 桌面热门音频
 */
public final class DialogWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private DialogWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is added only after inflation, so
    // bind sees the same tree either way.
    View root = inflater.inflate(R.layout.dialog_widget_desktop_hot_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error path runs only when this one lookup fails, so its message always names rvList.
      id = com.wallpaper.sxbz.R.id.rvList;
      RecyclerView rvList = rootView.findViewById(com.wallpaper.sxbz.R.id.rvList);
      if (rvList == null) {
        break missingId;
      }

      return new DialogWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("") + missingId);
  }
}
