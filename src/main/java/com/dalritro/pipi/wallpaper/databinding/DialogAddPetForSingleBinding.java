/*
 * Keeps typed references to the views of the dialog_add_pet_for_single layout so they can be used
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called on a
 * view inflated elsewhere. bind searches for six views in a fixed order and either builds the
 * binding from all of them or throws, naming the first one it could not find.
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
 * The constructor is private, so instances come only from bind and every field is non-null once
 * one is returned.
 */
public final class DialogAddPetForSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAddPet;

    @NonNull
    public final ConstraintLayout clReplacePet;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tv31;

    private DialogAddPetForSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAddPet,
            @NonNull ConstraintLayout clReplacePet, @NonNull ImageView imgClose, @NonNull TextView tv1,
            @NonNull TextView tv21, @NonNull TextView tv31) {
        this.rootView = rootView;
        this.clAddPet = clAddPet;
        this.clReplacePet = clReplacePet;
        this.imgClose = imgClose;
        this.tv1 = tv1;
        this.tv21 = tv21;
        this.tv31 = tv31;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params.
        // Attaching happens by hand below, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.dialog_add_pet_for_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddPetForSingleBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it still holds the failing id. If
        // clAddPet is found but clReplacePet is not, clReplacePet is reported and the four later
        // views are never searched.
        missingId: {
            id = com.wallpaper.sxbz.R.id.clAddPet;
            ConstraintLayout clAddPet = rootView.findViewById(id);
            if (clAddPet == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.clReplacePet;
            ConstraintLayout clReplacePet = rootView.findViewById(id);
            if (clReplacePet == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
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

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new DialogAddPetForSingleBinding((ConstraintLayout) rootView, clAddPet, clReplacePet, imgClose,
                    tv1, tv21, tv31);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException((StringDecoder.decode("").concat( missingId)));
    }
}
