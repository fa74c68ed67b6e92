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
public final class ItemHasSetWallpaperMineListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Cover image
     */
    @NonNull
    public final ImageView coverImage;

    private ItemHasSetWallpaperMineListBinding(@NonNull CardView rootView,
            @NonNull ImageView coverImage) {
        this.rootView = rootView;
        this.coverImage = coverImage;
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
    public static ItemHasSetWallpaperMineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_has_set_wallpaper_mine_list, parent, false);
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
    public static ItemHasSetWallpaperMineListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListBinding bind(@NonNull View rootView) {
        ImageView coverImage = rootView.findViewById(com.wallpaper.sxbz.R.id.imgCover);
        if (coverImage == null) {
            String missingId = rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.imgCover);
            throw new NullPointerException(StringDecoder.decode("").concat(missingId));
        }
        return new ItemHasSetWallpaperMineListBinding((CardView) rootView, coverImage);
    }
}
