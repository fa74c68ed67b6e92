/*
 * bind casts the given view to CardView and keeps it. getRoot returns that instance unchanged, so
 * callers look up child views from the card.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.cardview.widget.CardView;

// Binding of an included layout (generated class missing from the first commit): its callers only bind it.
public final class ItemWidgetListPreviewLayerBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    private ItemWidgetListPreviewLayerBinding(@NonNull CardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetListPreviewLayerBinding bind(@NonNull View rootView) {
        // Passing a view that isn't a CardView throws ClassCastException.
        return new ItemWidgetListPreviewLayerBinding((CardView) rootView);
    }
}
