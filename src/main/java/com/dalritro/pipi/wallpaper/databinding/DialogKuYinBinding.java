/*
 * Binds the KuYin dialog layout: an embedded KuYinWebView and three text views. inflate creates
 * the layout and hands it to bind. bind finds the web view first and then the three texts,
 * returning an instance only when all four exist and otherwise throwing with the missing child's
 * resource name.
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
import com.dalritro.pipi.wallpaper.ky.KuYinWebView;

import unnamed.StringDecoder;

public final class DialogKuYinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Declared with the app's own KuYinWebView type, so the layout must use that class for this id.
   * Assigning the result of findViewById to this type makes a view of any other class fail with a
   * ClassCastException.
   */
  @NonNull
  public final KuYinWebView webView;

  private DialogKuYinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull KuYinWebView webView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKuYinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this step. Attachment is left to the addView call,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ku_yin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKuYinBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The web view is checked before the texts, so when it and a text are both missing, the web
      // view's id is the one reported.
      id = com.wallpaper.sxbz.R.id.kyWb;
      KuYinWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv2;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv3;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      // The constructor takes the texts before the web view, the reverse of the lookup order, and
      // expects the root to be a ConstraintLayout.
      return new DialogKuYinBinding((ConstraintLayout) rootView, firstText, secondText, thirdText,
          webView);
    }
    // id holds the lookup that failed, so the message reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("")
        .concat(missingId));
  }
}
