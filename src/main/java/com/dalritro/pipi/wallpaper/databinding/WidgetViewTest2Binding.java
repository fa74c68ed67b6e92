/*
 * Binds the widget_view_test2 layout: a RelativeLayout root with an ImageView imgBg and a TextView
 * tvInfo. inflate creates the tree and bind finds both children by id. bind creates the binding
 * only when both are present, so a returned instance never has a null field. getRoot returns the
 * RelativeLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetViewTest2Binding implements ViewBinding {
    @NonNull
    public final ImageView imgBg;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvInfo;

    /**
     * Called only from bind, once both children have been found.
     */
    private WidgetViewTest2Binding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.imgBg = imageView;
        this.tvInfo = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetViewTest2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WidgetViewTest2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false makes inflate return the layout root and not the parent. With z true
        // the parent must be non-null, because it receives the view through addView.
        View inflate = layoutInflater.inflate(R.layout.widget_view_test2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WidgetViewTest2Binding bind(@NonNull View view) {
        // i follows the lookups so the failure message names the missing view. If imgBg is present
        // but tvInfo is not, i is R.id.tvInfo and the message reports tvInfo.
        int i = com.wallpaper.sxbz.R.id.imgBg;
        ImageView imageView = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.imgBg);
        if (imageView != null) {
            i = com.wallpaper.sxbz.R.id.tvInfo;
            TextView textView = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvInfo);
            if (textView != null) {
                // Throws ClassCastException here if the layout's top view is not a RelativeLayout.
                return new WidgetViewTest2Binding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }
}
