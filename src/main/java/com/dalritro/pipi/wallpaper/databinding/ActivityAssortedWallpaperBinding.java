/*
 * Gives typed access to the twelve child views of the activity_assorted_wallpaper layout, plus its
 * root. inflate builds the view tree and hands the root to bind. bind resolves every child by id
 * in a fixed order and throws as soon as one is absent. Only when all are present does it call the
 * private constructor, so callers never see a partly filled binding. Some ids come from
 * com.wallpaper.sxbz.R and the rest from this package's R class, so each id must match the one
 * used in the inflated layout.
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

public final class ActivityAssortedWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final ImageView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RecyclerView rcvIndex;

  @NonNull
  public final TextView setup;

  @NonNull
  public final ImageView swipeRight;

  /**
   * A ConstraintLayout Group is a helper that can show or hide a set of referenced views together;
   * it is a view in the tree, so findViewById can return it.
   */
  @NonNull
  public final Group swipeRightGroup;

  @NonNull
  public final TextView swipeRightTextView;

  @NonNull
  public final ImageView tutorial;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * All arguments come from bind after its null checks, so every field is non-null; the
   * constructor only stores them.
   */
  private ActivityAssortedWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageView close, @NonNull ConstraintLayout head,
      @NonNull ImageView label1, @NonNull TextView label2, @NonNull RecyclerView rcvIndex,
      @NonNull TextView setup, @NonNull ImageView swipeRight, @NonNull Group swipeRightGroup,
      @NonNull TextView swipeRightTextView, @NonNull ImageView tutorial,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.close = close;
    this.head = head;
    this.label1 = label1;
    this.label2 = label2;
    this.rcvIndex = rcvIndex;
    this.setup = setup;
    this.swipeRight = swipeRight;
    this.swipeRightGroup = swipeRightGroup;
    this.swipeRightTextView = swipeRightTextView;
    this.tutorial = tutorial;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the second inflate never reaches
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent only shapes layout
    // parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_assorted_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssortedWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves this block it holds the id that
    // failed. For example, if bottom, close and head are found but label_1 is not, the error names
    // label_1 and nothing after it is searched.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = (ConstraintLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = (ConstraintLayout) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      // The layout ids label_1 and label_2 are stored in the fields label1 and label2.
      id = R.id.label_1;
      ImageView label1 = (ImageView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = (TextView) rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvIndex;
      RecyclerView rcvIndex = (RecyclerView) rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.setup;
      TextView setup = (TextView) rootView.findViewById(id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.swipeRight;
      ImageView swipeRight = (ImageView) rootView.findViewById(id);
      if (swipeRight == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.swipeRightGroup;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // the view with this id is not a Group.
      Group swipeRightGroup = (Group) rootView.findViewById(id);
      if (swipeRightGroup == null) {
        break missingId;
      }

      id = R.id.swipeRightTextView;
      TextView swipeRightTextView = (TextView) rootView.findViewById(id);
      if (swipeRightTextView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tutorial;
      ImageView tutorial = (ImageView) rootView.findViewById(id);
      if (tutorial == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // The constructor runs only after all twelve lookups succeeded, and the root is cast on the
      // assumption that the layout's top element is a ConstraintLayout.
      return new ActivityAssortedWallpaperBinding((ConstraintLayout) rootView, bottom, close, head,
          label1, label2, rcvIndex, setup, swipeRight, swipeRightGroup, swipeRightTextView, tutorial,
          videoRecyclerView);
    }
    // getResourceName maps the failed id back to its resource name, which is appended to the
    // decoded prefix to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
