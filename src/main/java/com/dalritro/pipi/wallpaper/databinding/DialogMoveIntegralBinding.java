/*
 * Binds the dialog_move_integral layout. The inflate methods create the tree and bind looks up six
 * children: four ImageViews, one TextView and one nested ConstraintLayout. Each child is stored in
 * a final field next to the root. The id constants come from two different R classes, but each
 * lookup works the same way and uses only the constant's numeric value.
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

public final class DialogMoveIntegralBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView exchangeButton;

    @NonNull
    public final ImageView label1Image;

    @NonNull
    public final ImageView label2Image;

    @NonNull
    public final TextView label3Text;

    @NonNull
    public final ConstraintLayout label4Layout;

    /**
     * The constructor is reached only from bind, after all six lookups have returned non-null
     * views.
     */
    private DialogMoveIntegralBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull ImageView exchangeButton,
            @NonNull ImageView label1Image, @NonNull ImageView label2Image,
            @NonNull TextView label3Text, @NonNull ConstraintLayout label4Layout) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.exchangeButton = exchangeButton;
        this.label1Image = label1Image;
        this.label2Image = label2Image;
        this.label3Text = label3Text;
        this.label4Layout = label4Layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoveIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attaching, so the root
        // carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoveIntegralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach here, so the returned view is this layout's root. The
        // optional addView below performs the attaching instead.
        View root = inflater.inflate(R.layout.dialog_move_integral, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoveIntegralBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Six lookups run in field order, and a null result at any step stops the rest. For
            // example, if exchange is absent, the method reports exchange and never looks up
            // label_1.
            id = com.wallpaper.sxbz.R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.exchange;
            ImageView exchangeButton = rootView.findViewById(id);
            if (exchangeButton == null) {
                break missingId;
            }

            id = R.id.label_1;
            ImageView label1Image = rootView.findViewById(id);
            if (label1Image == null) {
                break missingId;
            }

            id = R.id.label_2;
            ImageView label2Image = rootView.findViewById(id);
            if (label2Image == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.label_3;
            TextView label3Text = rootView.findViewById(id);
            if (label3Text == null) {
                break missingId;
            }

            id = R.id.label_4;
            // findViewById is generic, so the type check happens at this assignment. A view of
            // another type with id label_4 throws ClassCastException instead of taking the null
            // branch.
            ConstraintLayout label4Layout = rootView.findViewById(id);
            if (label4Layout == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout for this cast to succeed.
            return new DialogMoveIntegralBinding((ConstraintLayout) rootView, closeButton,
                    exchangeButton, label1Image, label2Image, label3Text, label4Layout);
        }
        // id still holds the failed lookup's value, so the resource name in the message names the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}
