/*
 * Binds the views of the two-choice wallpaper dialog layout to typed fields so callers need no
 * lookups of their own. Callers either call inflate, which inflates the layout and then hands its
 * root to bind, or call bind on a view they already have. bind finds each child view by id in a
 * fixed order and builds the binding only when every one of them is found. If any child is
 * missing, it throws a NullPointerException whose message ends with that view's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Instances are immutable, and each one holds one inflated dialog tree: four row layouts, two
 * images, a close button and six text views.
 */
public final class DialogSetMultiWallaperBinding implements ViewBinding {

    /**
     * This is the same object as the view passed to bind. It stays private and is reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout multiLayout;

    @NonNull
    public final ConstraintLayout singleLayout;

    @NonNull
    public final ConstraintLayout voiceNoLayout;

    @NonNull
    public final ConstraintLayout voiceYesLayout;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView multiText;

    @NonNull
    public final TextView setText;

    @NonNull
    public final TextView singleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView voiceNoText;

    @NonNull
    public final TextView voiceYesText;

    private DialogSetMultiWallaperBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout multiLayout,
            @NonNull ConstraintLayout singleLayout,
            @NonNull ConstraintLayout voiceNoLayout,
            @NonNull ConstraintLayout voiceYesLayout,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView closeImage,
            @NonNull TextView multiText,
            @NonNull TextView setText,
            @NonNull TextView singleText,
            @NonNull TextView titleText,
            @NonNull TextView voiceNoText,
            @NonNull TextView voiceYesText
    ) {
        this.rootLayout = rootLayout;
        this.multiLayout = multiLayout;
        this.singleLayout = singleLayout;
        this.voiceNoLayout = voiceNoLayout;
        this.voiceYesLayout = voiceYesLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.closeImage = closeImage;
        this.multiText = multiText;
        this.setText = setText;
        this.singleText = singleText;
        this.titleText = titleText;
        this.voiceNoText = voiceNoText;
        this.voiceYesText = voiceYesText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the inflated root gets no layout params from a container. The caller must
     * set them or add the root to a container itself.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent still lets the inflater build matching layout params. When attachToParent
     * is true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than the
        // parent. That root is what bind expects, and attaching happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_set_multi_wallaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because it is cast to one at the end. Each child must
     * also have the type its field declares, or the cast after findViewById throws
     * ClassCastException.
     */
    @NonNull
    public static DialogSetMultiWallaperBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break here skips the return and falls through to the throw below, with id still
        // holding the lookup that failed. For example, if clMulti and clSingle are found but
        // clVoiceNo is not, the break at the third check leaves id set to clVoiceNo.
        missingId:
        {
            id = com.wallpaper.sxbz.R.id.clMulti;
            ConstraintLayout multiLayout = (ConstraintLayout) rootView.findViewById(id);
            if (multiLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.clSingle;
            ConstraintLayout singleLayout = (ConstraintLayout) rootView.findViewById(id);
            if (singleLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.clVoiceNo;
            ConstraintLayout voiceNoLayout = (ConstraintLayout) rootView.findViewById(id);
            if (voiceNoLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.clVoiceYes;
            ConstraintLayout voiceYesLayout = (ConstraintLayout) rootView.findViewById(id);
            if (voiceYesLayout == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView image1 = (ImageView) rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView image2 = (ImageView) rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvMulti;
            TextView multiText = (TextView) rootView.findViewById(id);
            if (multiText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvSet;
            TextView setText = (TextView) rootView.findViewById(id);
            if (setText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvSingle;
            TextView singleText = (TextView) rootView.findViewById(id);
            if (singleText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvTitle;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvVoiceNo;
            TextView voiceNoText = (TextView) rootView.findViewById(id);
            if (voiceNoText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvVoiceYes;
            TextView voiceYesText = (TextView) rootView.findViewById(id);
            if (voiceYesText == null) {
                break missingId;
            }

            // Because the lookups run in order, only the first missing view is ever reported. Any
            // later missing views stay unnoticed until that first one exists.
            return new DialogSetMultiWallaperBinding((ConstraintLayout) rootView, multiLayout,
                    singleLayout, voiceNoLayout, voiceYesLayout, image1, image2, closeImage,
                    multiText, setText, singleText, titleText, voiceNoText, voiceYesText);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, which makes
        // the error readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix with the resource name appended.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
