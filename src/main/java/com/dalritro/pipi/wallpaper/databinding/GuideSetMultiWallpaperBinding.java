/*
 * Binds the guide_set_multi_wallpaper layout to a typed holder. The inflate methods build the view
 * tree from the layout resource and hand its root to bind. bind looks up the single image view by
 * id, then either returns an immutable holder with the root and that view or throws. Callers read
 * the holder's fields instead of repeating findViewById.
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

public final class GuideSetMultiWallpaperBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSetMultiWallpaper;

    private GuideSetMultiWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSetMultiWallpaper) {
        this.rootView = rootView;
        this.ivSetMultiWallpaper = ivSetMultiWallpaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideSetMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideSetMultiWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned root is the layout's own root. Attaching
        // happens here instead, and a true attachToParent needs a non-null parent or addView
        // fails.
        View root = inflater.inflate(R.layout.guide_set_multi_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideSetMultiWallpaperBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.ivSetMultiWallpaper;
            ImageView ivSetMultiWallpaper = rootView.findViewById(id);
            if (ivSetMultiWallpaper == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new GuideSetMultiWallpaperBinding((ConstraintLayout) rootView, ivSetMultiWallpaper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
