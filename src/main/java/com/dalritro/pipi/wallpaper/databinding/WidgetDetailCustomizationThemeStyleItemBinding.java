/*
 * Binds the theme style item layout: a root ConstraintLayout plus one ImageView. Both inflate
 * overloads inflate the layout and pass the root to bind, which finds the image view by id; bind
 * also works on a view that was inflated elsewhere. If the view is absent, bind throws a
 * NullPointerException naming its resource, so a returned binding never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 介绍：小组件主题风格item
 */
public final class WidgetDetailCustomizationThemeStyleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView themeStyleImageView;

    private WidgetDetailCustomizationThemeStyleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView themeStyleImageView) {
        this.rootLayout = rootView;
        this.themeStyleImageView = themeStyleImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToRoot false lets the inflater take layout params from it
        // without adding the view; attaching happens below only when asked, and then parent must
        // be non-null.
        View root = inflater.inflate(R.layout.widget_detail_customization_theme_style_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDetailCustomizationThemeStyleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ImageView themeStyleImageView = (ImageView) rootView.findViewById(com.wallpaper.sxbz.R.id.themeStyleImageView);
            if (themeStyleImageView == null) {
                id = com.wallpaper.sxbz.R.id.themeStyleImageView;
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast with a ClassCastException.
            return new WidgetDetailCustomizationThemeStyleItemBinding((ConstraintLayout) rootView,
                    themeStyleImageView);
        }
        // Turns the missing id into its resource entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                    .concat(missingId));
    }
}
