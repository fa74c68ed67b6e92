/*
 * Gives typed, final references to the eleven child views of the
 * layout_text_lock_secret_protection layout, so callers skip repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by id and calls
 * the constructor only when every one was found; otherwise it throws, naming the absent id.
 * getRoot returns the root, which must itself be a ConstraintLayout. A binding never changes after
 * it is built, so it belongs to one inflated tree and must be rebuilt if the layout is inflated
 * again.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.secret.IssuesPopLayout;

import unnamed.StringDecoder;

public final class LayoutTextLockSecretProtectionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answer;

  @NonNull
  public final ImageView chooseIssues;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final TextView issues;

  /**
   * Assigned through findViewById's generic return type, so a view of another class under this id
   * throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final IssuesPopLayout issuesPopLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private LayoutTextLockSecretProtectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answer, @NonNull ImageView chooseIssues, @NonNull ImageView close,
      @NonNull TextView confirm, @NonNull ConstraintLayout head, @NonNull TextView issues,
      @NonNull IssuesPopLayout issuesPopLayout, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.answer = answer;
    this.chooseIssues = chooseIssues;
    this.close = close;
    this.confirm = confirm;
    this.head = head;
    this.issues = issues;
    this.issuesPopLayout = issuesPopLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that layout parameters are built for it.
    // The inflater then returns the layout's own root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.layout_text_lock_secret_protection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; null is acceptable only for the
      // detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; the first missing one is reported by resource name.
    int id;
    // id is declared outside the labeled block, so after any break it still holds the integer of
    // the lookup that failed.
    missingId: {
      // The ids come from two R classes. findViewById matches only the integer value, so each
      // constant must equal the id that this layout's XML assigns.
      id = com.wallpaper.sxbz.R.id.answer;
      EditText answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.chooseIssues;
      ImageView chooseIssues = rootView.findViewById(id);
      if (chooseIssues == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.issues;
      TextView issues = rootView.findViewById(id);
      if (issues == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.issuesPopLayout;
      IssuesPopLayout issuesPopLayout = rootView.findViewById(id);
      if (issuesPopLayout == null) {
        break missingId;
      }

      // The label fields drop the underscore that the label_N id names contain.
      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root
      // throws ClassCastException here even when every child was found.
      return new LayoutTextLockSecretProtectionBinding((ConstraintLayout) rootView, answer,
          chooseIssues, close, confirm, head, issues, issuesPopLayout, label1, label2, label3,
          label4);
    }
    // This line is reached only through a break. getResourceName turns the failed integer into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so a crash log shows which view the
    // layout lacks.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
