/*
 * Binds the RelativeLayout from R.layout.widget_img_22 and its single ImageView, imgSet. inflate
 * creates the tree and bind checks for imgSet before it builds the binding. The root is exposed
 * both through getRoot and through the public rootLayout field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetImg22Binding implements ViewBinding {
    @NonNull
    public final ImageView imgSet;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * rootView and rootLayout receive the same RelativeLayout from bind, so a change made through
     * either one affects both.
     */
    private WidgetImg22Binding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.imgSet = imageView;
        this.rootLayout = relativeLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetImg22Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetImg22Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The root is returned detached unless z is true. In that case addView is called on the
        // parent, so the parent must not be null.
        View inflate = layoutInflater.inflate(R.layout.widget_img_22, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetImg22Binding bind(@NonNull View view) {
        ImageView imageView = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.imgSet);
        if (imageView != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            // A layout whose top view is not a RelativeLayout fails this cast with
            // ClassCastException.
            return new WidgetImg22Binding(relativeLayout, imageView, relativeLayout);
        }
        // With one lookup there is no id tracking, and the message always reports imgSet.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(com.wallpaper.sxbz.R.id.imgSet)));
    }
}
