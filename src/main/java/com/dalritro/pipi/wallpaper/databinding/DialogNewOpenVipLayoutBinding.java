/*
 * Binds the dialog_new_open_vip_layout layout, which has two child views: a close ImageView and a
 * VipProductView. The inflate methods create the tree and call bind, which checks both ids in
 * order. bind returns a holder with both fields and the root set, or throws naming the first id it
 * could not find.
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
import com.dalritro.pipi.wallpaper.vip.VipProductView;

import unnamed.StringDecoder;

public final class DialogNewOpenVipLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final VipProductView vipProductView;

    /**
     * Private. Every instance comes from bind after both lookups succeed.
     */
    private DialogNewOpenVipLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull VipProductView vipProductView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.vipProductView = vipProductView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the result is always the layout's own
        // root. Attaching, if requested, happens on the next lines.
        View root = inflater.inflate(R.layout.dialog_new_open_vip_layout, parent, false);
        // A null parent combined with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewOpenVipLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // imgClose is checked before vipProductView, so if both are absent, only imgClose is
            // reported.
            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.vipProductView;
            // If a view with this id exists but is not a VipProductView, the assignment throws
            // ClassCastException rather than breaking out of the block.
            VipProductView vipProductView = rootView.findViewById(id);
            if (vipProductView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new DialogNewOpenVipLayoutBinding((ConstraintLayout) rootView, closeButton, vipProductView);
        }
        // Uses the id left by the failing lookup to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}
