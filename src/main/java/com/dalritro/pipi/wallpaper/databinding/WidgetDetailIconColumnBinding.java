/*
 * Binds the icon column layout: a root ConstraintLayout and three TextViews held as addText,
 * numText and subText. The inflate overloads inflate the layout and call bind, which looks the
 * views up by id in a fixed order. It constructs the binding only once all three are found. The
 * first missing view stops the search and is reported by name in a NullPointerException, so views
 * after it are not checked.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 介绍：列数
 */
public final class WidgetDetailIconColumnBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView addText;

    @NonNull
    public final TextView numText;

    @NonNull
    public final TextView subText;

    private WidgetDetailIconColumnBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addText, @NonNull TextView numText, @NonNull TextView subText) {
        this.rootLayout = rootView;
        this.addText = addText;
        this.numText = numText;
        this.subText = subText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetDetailIconColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDetailIconColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_detail_icon_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDetailIconColumnBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its id and breaks out of this block, skipping the return and
        // reaching the throw below; for example, if tvNum is missing, tvSub is never looked up.
        missingId: {
            TextView addText = (TextView) rootView.findViewById(com.wallpaper.sxbz.R.id.tvAdd);
            if (addText == null) {
                id = com.wallpaper.sxbz.R.id.tvAdd;
                break missingId;
            }

            TextView numText = (TextView) rootView.findViewById(com.wallpaper.sxbz.R.id.tvNum);
            if (numText == null) {
                id = com.wallpaper.sxbz.R.id.tvNum;
                break missingId;
            }

            TextView subText = (TextView) rootView.findViewById(com.wallpaper.sxbz.R.id.tvSub);
            if (subText == null) {
                id = com.wallpaper.sxbz.R.id.tvSub;
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException here.
            return new WidgetDetailIconColumnBinding((ConstraintLayout) rootView, addText, numText,
                    subText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                    .concat(missingId));
    }
}
