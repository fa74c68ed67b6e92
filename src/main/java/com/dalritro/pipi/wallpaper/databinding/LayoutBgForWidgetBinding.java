/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent. inflate requires
 * that parent, adds the layout's content to it, and then binds against the parent itself. getRoot
 * therefore returns the parent, not a view owned by the layout. bind finds the single ImageView by
 * id or throws a NullPointerException naming the resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutBgForWidgetBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever view bind was given, which after inflate is
     * the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgBg;

    private LayoutBgForWidgetBinding(@NonNull View rootView, @NonNull ImageView imgBg) {
        this.rootView = rootView;
        this.imgBg = imgBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBgForWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required because the layout's views are inflated directly into it; without
        // one there is nothing to hold them.
        if (parent == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The two-argument inflate attaches the inflated content to parent. bind(parent) then
        // searches the parent's subtree, which now contains imgBg.
        inflater.inflate(R.layout.layout_bg_for_widget, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutBgForWidgetBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.imgBg;
            ImageView imgBg = (ImageView) rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            // No cast is applied, so any View holding an imgBg descendant can be bound.
            return new LayoutBgForWidgetBinding(rootView, imgBg);
        }
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
