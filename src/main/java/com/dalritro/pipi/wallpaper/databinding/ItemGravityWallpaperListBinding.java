package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Use the static factory methods to create instances of this class.
 * <p>
 * See {@link #inflate(LayoutInflater)}
 * </p>
 */
public final class ItemGravityWallpaperListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView gravityPreviewImage;

    private ItemGravityWallpaperListBinding(@NonNull CardView rootView,
            @NonNull ImageView gravityPreviewImage) {
        this.rootView = rootView;
        this.gravityPreviewImage = gravityPreviewImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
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
    public static ItemGravityWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gravity_wallpaper_list, parent, false);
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
    public static ItemGravityWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGravityWallpaperListBinding bind(@NonNull View rootView) {
        ImageView gravityPreviewImage = rootView.findViewById(com.wallpaper.sxbz.R.id.gravityPreviewImage);
        if (gravityPreviewImage == null) {
            String missingId = rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.gravityPreviewImage);
            throw new NullPointerException(StringDecoder.decode("").concat(missingId));
        }
        return new ItemGravityWallpaperListBinding((CardView) rootView, gravityPreviewImage);
    }
}
