/*
 * bind casts the included layout's root to ConstraintLayout and wraps it. getRoot returns that
 * same object, and callers find any children through it on their own.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

// Binding of an included layout (generated class missing from the first commit): its callers only bind it.
public final class IncludeVideoCommunityEntryStyle3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private IncludeVideoCommunityEntryStyle3Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeVideoCommunityEntryStyle3Binding bind(@NonNull View rootView) {
        // A view of any other class fails here with ClassCastException.
        return new IncludeVideoCommunityEntryStyle3Binding((ConstraintLayout) rootView);
    }
}
