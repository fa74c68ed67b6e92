/*
 * Wraps a widget layout whose binding holds only its root FrameLayout and looks up no children.
 * inflate builds the view tree from the layout resource, attaches it to viewGroup when z is true,
 * and then calls bind, which casts the root and wraps it.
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

public final class LayoutWidgetWoodenFish22KickOnceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutWidgetWoodenFish22KickOnceBinding(@NonNull FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @NonNull
    public static LayoutWidgetWoodenFish22KickOnceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWoodenFish22KickOnceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with false only borrows layout parameters from viewGroup; the addView below
        // attaches it and needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_widget_wooden_fish_22_kick_once, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutWidgetWoodenFish22KickOnceBinding bind(@NonNull View view) {
        // null throws a NullPointerException with no resource name; a root of another type fails
        // the cast.
        if (view != null) {
            return new LayoutWidgetWoodenFish22KickOnceBinding((FrameLayout) view);
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
