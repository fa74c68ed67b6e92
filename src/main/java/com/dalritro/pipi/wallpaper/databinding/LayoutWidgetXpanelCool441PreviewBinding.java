/*
 * Wraps the layout_widget_xpanel_cool_44_1_preview layout in a ViewBinding. inflate builds the
 * view tree detached, optionally adds it to a parent, and hands it to bind, which casts the root
 * to FrameLayout and stores it. The root is exposed both through getRoot and as the public frame
 * field, because both hold the same view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetXpanelCool441PreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView, since bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final FrameLayout frame;

    private LayoutWidgetXpanelCool441PreviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @NonNull
    public static LayoutWidgetXpanelCool441PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed here only for layout params and the view is added separately below, so
        // attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_widget_xpanel_cool_44_1_preview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutWidgetXpanelCool441PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetXpanelCool441PreviewBinding bind(@NonNull View rootView) {
        // A null root is rejected here with a NullPointerException whose message comes from
        // StringDecoder.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        } else {
            // The cast throws ClassCastException unless the inflated root is a FrameLayout.
            FrameLayout view = (FrameLayout) rootView;
            return new LayoutWidgetXpanelCool441PreviewBinding(view, view);
        }
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
