/*
 * Binds the views of the activity_app_switch layout into one object of typed, final references.
 * Both inflate methods end in bind, and bind can also be called on an already inflated root. bind
 * looks up twenty-six child views by resource id, in field order, and throws a
 * NullPointerException naming the first id it cannot find, so a finished binding holds no null
 * view. One field, clRoot, is not looked up at all: it is the root itself, so clRoot and getRoot
 * return the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView;

import unnamed.StringDecoder;

public final class ActivityAppSwitchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot. It is typed as ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btWallpaper;

  @NonNull
  public final SelectTextView cbCharge;

  @NonNull
  public final CheckBox cbChargeVoice;

  @NonNull
  public final SelectTextView cbQq;

  @NonNull
  public final CheckBox cbWallpaperVoice;

  @NonNull
  public final SelectTextView cbWx;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  /**
   * Always the same object as rootView. bind assigns it from the root rather than finding it by
   * id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final DragProgressBar dragProgress;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tv51;

  @NonNull
  public final TextView tvAlphaNum;

  @NonNull
  public final TextView tvChargeVoice;

  @NonNull
  public final TextView tvWallVoiceInfo;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id; the same holds for
   * vBg2.
   */
  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  /**
   * Only bind calls this, after every lookup has succeeded. clRoot is passed separately even
   * though it is the very object given as rootView.
   */
  private ActivityAppSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btWallpaper,
      @NonNull SelectTextView cbCharge, @NonNull CheckBox cbChargeVoice,
      @NonNull SelectTextView cbQq, @NonNull CheckBox cbWallpaperVoice,
      @NonNull SelectTextView cbWx, @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2,
      @NonNull ConstraintLayout cl3, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTitle, @NonNull DragProgressBar dragProgress,
      @NonNull ImageView img11, @NonNull ImageView img21, @NonNull ImageView img31,
      @NonNull ImageView img41, @NonNull ImageView imgBack, @NonNull TextView tv11,
      @NonNull TextView tv21, @NonNull TextView tv31, @NonNull TextView tv41,
      @NonNull TextView tv51, @NonNull TextView tvAlphaNum, @NonNull TextView tvChargeVoice,
      @NonNull TextView tvWallVoiceInfo, @NonNull View vBg1, @NonNull View vBg2) {
    this.rootView = rootView;
    this.btWallpaper = btWallpaper;
    this.cbCharge = cbCharge;
    this.cbChargeVoice = cbChargeVoice;
    this.cbQq = cbQq;
    this.cbWallpaperVoice = cbWallpaperVoice;
    this.cbWx = cbWx;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.clRoot = clRoot;
    this.clTitle = clTitle;
    this.dragProgress = dragProgress;
    this.img11 = img11;
    this.img21 = img21;
    this.img31 = img31;
    this.img41 = img41;
    this.imgBack = imgBack;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv31 = tv31;
    this.tv41 = tv41;
    this.tv51 = tv51;
    this.tvAlphaNum = tvAlphaNum;
    this.tvChargeVoice = tvChargeVoice;
    this.tvWallVoiceInfo = tvWallVoiceInfo;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
  }

  /**
   * Returns the exact root object handed to bind, which is also the object stored in clRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no parent-derived layout parameters
   * until a caller adds it to a container.
   */
  @NonNull
  public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds its views. parent may be null only
   * when attachToParent is false, because the attach step calls parent.addView and would throw on
   * null.
   */
  @NonNull
  public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters matching
    // parent's class without attaching. The manual addView below keeps root pointing at the
    // layout's own root, not at the parent that a true flag would make inflate return.
    View root = inflater.inflate(R.layout.activity_app_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child view under rootView and builds the binding. Lookups run in field order,
   * and the first failure stops the rest, so at most one missing id is reported per call even when
   * several views are absent.
   */
  @NonNull
  public static ActivityAppSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block on the first view that is not found; id then holds its resource id.
    int id;
    missingId: {
      // Example: if btWallpaper and cbCharge exist but cbChargeVoice does not, the third check
      // breaks out. The exception then names cbChargeVoice, and no later id is checked.
      id = com.wallpaper.sxbz.R.id.btWallpaper;
      TextView btWallpaper = rootView.findViewById(id);
      if (btWallpaper == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbCharge;
      SelectTextView cbCharge = rootView.findViewById(id);
      if (cbCharge == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbChargeVoice;
      CheckBox cbChargeVoice = rootView.findViewById(id);
      if (cbChargeVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbQq;
      SelectTextView cbQq = rootView.findViewById(id);
      if (cbQq == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbWallpaperVoice;
      CheckBox cbWallpaperVoice = rootView.findViewById(id);
      if (cbWallpaperVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cbWx;
      SelectTextView cbWx = rootView.findViewById(id);
      if (cbWx == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so no search is done for it. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException after cl3 has been found and before
      // clTitle is checked, instead of the NullPointerException used for missing views.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.dragProgress;
      DragProgressBar dragProgress = rootView.findViewById(id);
      if (dragProgress == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView img11 = rootView.findViewById(id);
      if (img11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.img31;
      ImageView img31 = rootView.findViewById(id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.img41;
      ImageView img41 = rootView.findViewById(id);
      if (img41 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView tv41 = rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tv51;
      TextView tv51 = rootView.findViewById(id);
      if (tv51 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvAlphaNum;
      TextView tvAlphaNum = rootView.findViewById(id);
      if (tvAlphaNum == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvChargeVoice;
      TextView tvChargeVoice = rootView.findViewById(id);
      if (tvChargeVoice == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.tvWallVoiceInfo;
      TextView tvWallVoiceInfo = rootView.findViewById(id);
      if (tvWallVoiceInfo == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vBg1;
      View vBg1 = rootView.findViewById(id);
      if (vBg1 == null) {
        break missingId;
      }

      id = com.wallpaper.sxbz.R.id.vBg2;
      View vBg2 = rootView.findViewById(id);
      if (vBg2 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view. The first two arguments, the
      // cast rootView and clRoot, refer to the same view.
      return new ActivityAppSwitchBinding((ConstraintLayout) rootView, btWallpaper, cbCharge,
          cbChargeVoice, cbQq, cbWallpaperVoice, cbWx, cl1, cl2, cl3, clRoot, clTitle, dragProgress,
          img11, img21, img31, img41, imgBack, tv11, tv21, tv31, tv41, tv51, tvAlphaNum,
          tvChargeVoice, tvWallVoiceInfo, vBg1, vBg2);
    }
    // getResourceName converts the id left over from the failed step into its package:type/entry
    // form, so the message names the missing view. That name is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
