/*
 * Wraps the header_search_pre_list layout in one object that holds typed references to its root
 * and eight child views. inflate builds the view tree with a LayoutInflater and passes it to bind.
 * bind looks up each child by id and only then builds the holder. You can also call bind directly
 * on a tree that was already inflated elsewhere. A missing child makes bind throw rather than
 * return a partly filled holder, so every public field can be used without a null check.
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
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.StringDecoder;

public final class HeaderSearchPreListBinding implements ViewBinding {
  /**
   * Root of the tree, cast to ConstraintLayout in bind; getRoot hands it out so callers can place
   * it in a container or list.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperFrameLayout adFrame;

  /**
   * A ConstraintLayout Group, so changing its visibility shows or hides every view it references
   * at once.
   */
  @NonNull
  public final Group guessListGroup;

  @NonNull
  public final Group historyGroup;

  @NonNull
  public final ImageView deleteHistoryImage;

  /**
   * Both lists are only found here; adapters and layout managers must be set by the caller.
   */
  @NonNull
  public final RecyclerView guessListView;

  @NonNull
  public final RecyclerView searchHistoryView;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView guessTitleText;

  private HeaderSearchPreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperFrameLayout adFrame, @NonNull Group guessListGroup,
      @NonNull Group historyGroup, @NonNull ImageView deleteHistoryImage,
      @NonNull RecyclerView guessListView, @NonNull RecyclerView searchHistoryView,
      @NonNull TextView secondTitleText, @NonNull TextView guessTitleText) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.guessListGroup = guessListGroup;
    this.historyGroup = historyGroup;
    this.deleteHistoryImage = deleteHistoryImage;
    this.guessListView = guessListView;
    this.searchHistoryView = searchHistoryView;
    this.secondTitleText = secondTitleText;
    this.guessTitleText = guessTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds getRoot somewhere.
   */
  @NonNull
  public static HeaderSearchPreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false, so the parent only supplies layout params, then adds the
   * root by hand when asked. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  @NonNull
  public static HeaderSearchPreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_search_pre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the root and its descendants in a fixed order, and the first miss stops
   * the rest. The root itself must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static HeaderSearchPreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = com.wallpaper.sxbz.R.id.flAd;
      SuperFrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.groupGuessList;
      Group guessListGroup = rootView.findViewById(id);
      if (guessListGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.groupHistory;
      Group historyGroup = rootView.findViewById(id);
      if (historyGroup == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgSearchHistoryDelete;
      ImageView deleteHistoryImage = rootView.findViewById(id);
      if (deleteHistoryImage == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvGuessList;
      RecyclerView guessListView = rootView.findViewById(id);
      if (guessListView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.rcvSearchHistoryList;
      RecyclerView searchHistoryView = rootView.findViewById(id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView secondTitleText = rootView.findViewById(id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvGuessTitle;
      TextView guessTitleText = rootView.findViewById(id);
      if (guessTitleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new HeaderSearchPreListBinding((ConstraintLayout) rootView, adFrame, guessListGroup,
          historyGroup, deleteHistoryImage, guessListView, searchHistoryView, secondTitleText,
          guessTitleText);
    }
    // Converts the id left by the failing step into its full resource name, of the form
    // package:id/entry. For example, a missing history group reports the entry groupHistory.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is whatever StringDecoder.decode returns, followed by that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
