/*
 * Binds the dialog_new_user_gift layout. Its views are a BarrageView, a close ImageView, a
 * LottieAnimationView, two label containers, an included progress sub-layout and an info TextView.
 * inflate builds the tree and calls bind. bind looks up the views in field order and wraps the
 * sub-layout found under the loadAdMasks id with LayoutProgressBarBinding.bind. The holder is
 * created only after every lookup succeeds.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.main.give.ui.BarrageView;

import unnamed.StringDecoder;

public final class DialogNewUserGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BarrageView barrageView;

    @NonNull
    public final ImageView closeButton;

    /**
     * A Lottie animation view. This class only stores it and does no setup on it.
     */
    @NonNull
    public final LottieAnimationView extractAnimation;

    @NonNull
    public final ConstraintLayout label1Layout;

    @NonNull
    public final LinearLayout label2Layout;

    /**
     * The nested binding for the included sub-layout, not a View. Its children are reached through
     * its own fields.
     */
    @NonNull
    public final LayoutProgressBarBinding progressBarBinding;

    @NonNull
    public final TextView infoText;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null.
     */
    private DialogNewUserGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull BarrageView barrageView, @NonNull ImageView closeButton,
            @NonNull LottieAnimationView extractAnimation, @NonNull ConstraintLayout label1Layout,
            @NonNull LinearLayout label2Layout,
            @NonNull LayoutProgressBarBinding progressBarBinding, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.barrageView = barrageView;
        this.closeButton = closeButton;
        this.extractAnimation = extractAnimation;
        this.label1Layout = label1Layout;
        this.label2Layout = label2Layout;
        this.progressBarBinding = progressBarBinding;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the call returns this layout's root for bind. The
        // parent, if present, still supplies layout params.
        View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // barrageView is looked up first, so its absence is reported even when later views are
            // also missing.
            id = R.id.barrageView;
            BarrageView barrageView = rootView.findViewById(id);
            if (barrageView == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.extract;
            // If the view with id extract is not a LottieAnimationView, this assignment throws
            // ClassCastException rather than taking the null branch.
            LottieAnimationView extractAnimation = rootView.findViewById(id);
            if (extractAnimation == null) {
                break missingId;
            }

            id = R.id.label_1;
            ConstraintLayout label1Layout = rootView.findViewById(id);
            if (label1Layout == null) {
                break missingId;
            }

            id = R.id.label_2;
            // label_2 must be a LinearLayout here, while label_1 above must be a ConstraintLayout.
            // Each assignment checks its own type.
            LinearLayout label2Layout = rootView.findViewById(id);
            if (label2Layout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.loadAdMasks;
            View progressBarBinding = rootView.findViewById(id);
            if (progressBarBinding == null) {
                break missingId;
            }
            // Failures inside the nested bind propagate directly from this call. The resource-name
            // message below covers only lookups made in this method.
            LayoutProgressBarBinding binding_progressBarBinding = LayoutProgressBarBinding.bind(progressBarBinding);

            id = com.wallpaper.sxbz.R.id.tvInfo;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast. Argument order must match the
            // constructor.
            return new DialogNewUserGiftBinding((ConstraintLayout) rootView, barrageView,
                    closeButton, extractAnimation, label1Layout, label2Layout,
                    binding_progressBarBinding, infoText);
        }
        // Reached only through a break, with id set by the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}
