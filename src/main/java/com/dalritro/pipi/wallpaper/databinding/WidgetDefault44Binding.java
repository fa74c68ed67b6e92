/*
 * Binds the widget_default_4_4 layout, which exposes one child, the imgSet image view, plus its
 * RelativeLayout root, both through getRoot and as the container field. The inflate overloads pass
 * the root to bind. bind finds imgSet or throws a NullPointerException naming its id, then uses
 * the root for both root and container.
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

public final class WidgetDefault44Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView imgSet;

    /**
     * The same object as root; bind passes the root view for both.
     */
    @NonNull
    public final RelativeLayout container;

    private WidgetDefault44Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSet,
            @NonNull RelativeLayout container) {
        this.root = rootView;
        this.imgSet = imgSet;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without container layout parameters and unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater takes parent only for layout parameters; attaching follows on the next line
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_default_4_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDefault44Binding bind(@NonNull View rootView) {
        // This id is read from com.wallpaper.sxbz.R rather than from this package's R class.
        int id = com.wallpaper.sxbz.R.id.imgSet;
        ImageView imgSet = rootView.findViewById(id);
        if (imgSet == null) {
            // The message is the decoded prefix followed by the full package:type/entry name of
            // the imgSet id.
            String missingId = StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        }

        // Reached only after imgSet was found; the cast throws ClassCastException if the root is
        // not a RelativeLayout, and container simply aliases that root.
        RelativeLayout container = (RelativeLayout) rootView;
        return new WidgetDefault44Binding((RelativeLayout) rootView, imgSet, container);
    }
}
