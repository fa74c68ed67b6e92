/*
 * Wraps the dialog_make_wallpaper layout in a typed holder. The inflate methods build the view
 * tree and pass its root to bind, which finds four child views by id and hands them, with the
 * root, to the private constructor. A caller that already has the inflated tree can call bind
 * directly. Either path returns a holder with every field set, or throws before any holder is
 * created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogMakeWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked each view for null
     * before calling it.
     */
    private DialogMakeWallpaperBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage, @NonNull ImageView closeButton,
            @NonNull RecyclerView recyclerList, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMakeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attaching even when the caller asked to attach, so inflate returns the
        // layout's own root rather than the parent; the parent, when given, still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.dialog_make_wallpaper, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMakeWallpaperBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in the order imgBg, imgClose, rcvList, tv1. If several of these are
            // absent, only the first absent one is reported.
            id = com.wallpaper.sxbz.R.id.imgBg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rcvList;
            RecyclerView recyclerList = rootView.findViewById(id);
            if (recyclerList == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv1;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout; any other root
            // type throws ClassCastException even when all four children are found.
            return new DialogMakeWallpaperBinding((ConstraintLayout) rootView, backgroundImage,
                    closeButton, recyclerList, titleText);
        }
        // Reached only through a break, so id holds the id of the lookup that failed.
        // getResourceName turns that number into a readable resource name, which is appended to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}
