/*
 * bind casts the given view to ConstraintLayout and keeps it. getRoot returns that same layout,
 * and callers reach the pet views beneath it themselves.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

// Binding of an included layout (generated class missing from the first commit): its callers only bind it.
public final class LayoutDesktopIslandMainPetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutDesktopIslandMainPetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDesktopIslandMainPetBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        return new LayoutDesktopIslandMainPetBinding((ConstraintLayout) rootView);
    }
}
