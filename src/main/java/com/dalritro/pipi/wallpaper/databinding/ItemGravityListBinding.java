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

/**
 * Use the static factory methods to create instances of this class.
 * <p>
 * See {@link #inflate(LayoutInflater)}
 * </p>
 */
public final class ItemGravityListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView gravityPreviewImage;

    @NonNull
    public final ImageView imgTag;

    private ItemGravityListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView gravityPreviewImage, @NonNull ImageView imgTag) {
        this.rootView = rootView;
        this.gravityPreviewImage = gravityPreviewImage;
        this.imgTag = imgTag;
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
    public static ItemGravityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gravity_list, parent, false);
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
    public static ItemGravityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGravityListBinding bind(@NonNull View rootView) {
        int id;
        id = com.wallpaper.sxbz.R.id.gravityPreviewImage;
        ImageView gravityPreviewImage = rootView.findViewById(com.wallpaper.sxbz.R.id.gravityPreviewImage);
        if (gravityPreviewImage != null) {
            id = com.wallpaper.sxbz.R.id.imgTag;
            ImageView imgTag = rootView.findViewById(com.wallpaper.sxbz.R.id.imgTag);
            if (imgTag != null) {
                return new ItemGravityListBinding((ConstraintLayout) rootView, gravityPreviewImage, imgTag);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
