/*
 * Binds the layout_widget_xpanel_fat_shark_44_1 layout, with the same background, cellular and
 * wifi views as the 42_1 variant. inflate creates the tree unattached, adds it to parent when
 * asked, and hands it to bind. bind finds bg, ivCellular and ivWifi in order and fails on the
 * first one missing. On success the root FrameLayout becomes both rootView and container.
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

public final class LayoutWidgetXpanelFatShark441Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView cellularIcon;

    @NonNull
    public final ImageView wifiIcon;

    @NonNull
    public final FrameLayout container;

    private LayoutWidgetXpanelFatShark441Binding(@NonNull FrameLayout rootView, @NonNull ImageView bg, @NonNull ImageView cellularIcon, @NonNull ImageView wifiIcon, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.bg = bg;
        this.cellularIcon = cellularIcon;
        this.wifiIcon = wifiIcon;
        this.container = container;
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent supply layout params; attachToParent true then
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_widget_xpanel_fat_shark_44_1, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetXpanelFatShark441Binding bind(@NonNull View rootView) {
        // Each lookup first stores its id here so the failure names the missing view. For example,
        // if only ivWifi is absent, id is R.id.ivWifi. The bg id is taken from
        // com.wallpaper.sxbz.R.
        int id = com.wallpaper.sxbz.R.id.bg;
        ImageView bg = rootView.findViewById(com.wallpaper.sxbz.R.id.bg);
        if (bg != null) {
            id = R.id.ivCellular;
            ImageView cellularIcon = rootView.findViewById(R.id.ivCellular);
            if (cellularIcon != null) {
                id = R.id.ivWifi;
                ImageView wifiIcon = rootView.findViewById(R.id.ivWifi);
                if (wifiIcon != null) {
                    // Throws ClassCastException unless the root is a FrameLayout.
                    FrameLayout container = (FrameLayout) rootView;
                    return new LayoutWidgetXpanelFatShark441Binding((FrameLayout) rootView, bg, cellularIcon, wifiIcon, container);
                }
            }
        }
        // Runs only when one of the three lookups returned null, and appends the resource name of
        // that view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("") + resourceName);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
