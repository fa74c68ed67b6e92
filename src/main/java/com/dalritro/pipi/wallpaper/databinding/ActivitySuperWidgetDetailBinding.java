/*
 * Binds the super-widget detail layout, whose root is a FrameLayout, to typed fields for its apply
 * button, background image, wallpaper check box, close icon, included loading view and widget
 * container. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * each child by id in a fixed order and wraps the included loading view in its own binding. It
 * throws with the resource name of the first child it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class ActivitySuperWidgetDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AddWidgetButton applyButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CheckBox wallpaperCheckBox;

    /**
     * Refers to the same FrameLayout object as rootView, because bind fills both from the one root
     * view.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LayoutProgressBar2Binding loadingBinding;

    @NonNull
    public final FrameLayout widgetContainer;

    /**
     * Reached only from bind, after every lookup has succeeded, so no field is null.
     */
    private ActivitySuperWidgetDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AddWidgetButton applyButton, @NonNull ImageView backgroundImage,
            @NonNull CheckBox wallpaperCheckBox, @NonNull FrameLayout rootFrame,
            @NonNull ImageView closeImage, @NonNull LayoutProgressBar2Binding loadingBinding,
            @NonNull FrameLayout widgetContainer) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.backgroundImage = backgroundImage;
        this.wallpaperCheckBox = wallpaperCheckBox;
        this.rootFrame = rootFrame;
        this.closeImage = closeImage;
        this.loadingBinding = loadingBinding;
        this.widgetContainer = widgetContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySuperWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuperWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params here, because attachToRoot is false;
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_super_widget_detail, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySuperWidgetDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            // Children are looked up in a fixed order, and id keeps the id being tried, so if
            // several are missing the exception names the first in this order.
            id = com.wallpaper.sxbz.R.id.abApply;
            AddWidgetButton applyButton = rootView.findViewById(id);
            if (applyButton == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.bg;
            ImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.cbWallpaper;
            CheckBox wallpaperCheckBox = rootView.findViewById(id);
            if (wallpaperCheckBox == null) {
                break missingId;
            }
            // This step does no lookup and cannot fail a null check; it reuses the root itself. A
            // root that is not a FrameLayout throws ClassCastException here, before the later
            // views are even looked up.
            FrameLayout rootFrame = (FrameLayout) rootView;
            id = com.wallpaper.sxbz.R.id.ivClose;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.loadingView;
            View loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            // The included loading view's root is wrapped in its own binding, so its inner views
            // are reached through loadingBinding.
            LayoutProgressBar2Binding loadingBinding = LayoutProgressBar2Binding.bind(loadingView);
            id = com.wallpaper.sxbz.R.id.widgetContainer;
            FrameLayout widgetContainer = rootView.findViewById(id);
            if (widgetContainer == null) {
                break missingId;
            }
            // This second cast of the same root succeeds whenever the earlier one did.
            return new ActivitySuperWidgetDetailBinding((FrameLayout) rootView, applyButton,
                    backgroundImage, wallpaperCheckBox, rootFrame, closeImage, loadingBinding,
                    widgetContainer);
        }
        // For example, if only widgetContainer is absent, id still holds its id and the message
        // ends with that entry's full package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                                               .concat(missingId));
    }
}
