/*
 * Binds the guide_set_text_lock layout. inflate builds the view tree and passes its root to bind.
 * bind finds the one image view and wraps it together with the root, or throws an exception naming
 * the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideSetTextLockBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chargeImage;

    private GuideSetTextLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chargeImage) {
        this.rootView = rootView;
        // The view found under the ivCharge id is stored under the field name chargeImage.
        this.chargeImage = chargeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideSetTextLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideSetTextLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params. Attaching is done by addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.guide_set_text_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideSetTextLockBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.ivCharge;
            ImageView ivCharge = rootView.findViewById(id);
            if (ivCharge == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded; the cast fails if the layout's root is not a
            // ConstraintLayout.
            return new GuideSetTextLockBinding((ConstraintLayout) rootView, ivCharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
