/*
 * bind casts the given view to FrameLayout and stores it. getRoot returns that instance, and
 * callers find any children through the frame.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

// Binding of an included layout (generated class missing from the first commit): its callers only bind it.
public final class LayoutMagicPreviewGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutMagicPreviewGuideBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMagicPreviewGuideBinding bind(@NonNull View rootView) {
        // A root that isn't a FrameLayout throws ClassCastException.
        return new LayoutMagicPreviewGuideBinding((FrameLayout) rootView);
    }
}
