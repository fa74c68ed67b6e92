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
 * Use the static factory methods to create instances of this class.
 * <p>
 * See {@link #inflate(LayoutInflater)}
 * </p>
 */
public final class ItemGenderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ageText;

    /**
     * The checked marker of this item
     */
    @NonNull
    public final ImageView checkedImage;

    private ItemGenderListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView ageText, @NonNull ImageView checkedImage) {
        this.rootView = rootView;
        this.ageText = ageText;
        this.checkedImage = checkedImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout from the given {@link LayoutInflater}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated view is added to {@code parent}.</p>
     *
     * @param inflater The {@link LayoutInflater} used to inflate the View
     * @param parent   The optional parent view, used for layout parameters.
     * @param attachToParent Whether to add the inflated view to {@code parent}.
     */
    @NonNull
    public static ItemGenderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gender_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflate a new instance of the layout from the given {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the View
     */
    @NonNull
    public static ItemGenderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGenderListBinding bind(@NonNull View rootView) {
        int id;
        id = com.wallpaper.sxbz.R.id.age;
        TextView ageText = rootView.findViewById(com.wallpaper.sxbz.R.id.age);
        if (ageText != null) {
            id = R.id.item_gender_checked_imag;
            ImageView checkedImage = rootView.findViewById(R.id.item_gender_checked_imag);
            if (checkedImage != null) {
                return new ItemGenderListBinding((ConstraintLayout) rootView, ageText, checkedImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
