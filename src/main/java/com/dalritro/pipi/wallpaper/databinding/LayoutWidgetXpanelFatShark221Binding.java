/*
 * Binds the layout_widget_xpanel_fat_shark_22_1 layout, which needs only one child view: the
 * background ImageView. inflate creates the tree without attaching it, adds it to parent when
 * requested, and passes it to bind. bind requires the bg view and a FrameLayout root, which it
 * keeps as both rootView and container.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetXpanelFatShark221Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final FrameLayout container;

    private LayoutWidgetXpanelFatShark221Binding(@NonNull FrameLayout rootView, @NonNull ImageView bg, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bg = bg;
        this.container = container;
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; with attachToParent true it must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.layout_widget_xpanel_fat_shark_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark221Binding bind(@NonNull View rootView) {
        // The bg id is read from com.wallpaper.sxbz.R rather than this package's R.
        ImageView bg = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
        if (bg != null) {
            // Throws ClassCastException unless the root is a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;
            return new LayoutWidgetXpanelFatShark221Binding((FrameLayout) rootView, bg, container);
        } else {
            // Only one lookup exists, so the failure message always ends with the bg resource
            // name.
            String resourceName = rootView.getResources().getResourceName(com.wallpaper.sxbz.R.id.bg);
            throw new NullPointerException(StringDecoder.decode("") + resourceName);
        }
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
