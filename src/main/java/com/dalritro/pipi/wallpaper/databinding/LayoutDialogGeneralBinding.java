/*
 * Binds the general-purpose dialog layout: a FrameLayout root holding a content text, a title text
 * and left and right texts. Inflation through either overload routes into bind, which also serves
 * callers holding an already inflated view. All four children must be found before the binding
 * exists, so its fields are never null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogGeneralBinding implements ViewBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    /**
     * Exposed only via getRoot for the ViewBinding interface.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView titleText;

    private LayoutDialogGeneralBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootLayout = frameLayout;
        this.contentText = textView;
        this.titleText = textView2;
        this.leftText = textView3;
        this.rightText = textView4;
    }

    @NonNull
    public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_general, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDialogGeneralBinding bind(@NonNull View view) {
        // Each lookup first stores its id in i, so a failure reports that view. For example, if
        // tvGeneralContent and tvGeneralTitle resolve but tvLeft does not, the message names
        // tvLeft and tvRight is never searched.
        int i = com.wallpaper.sxbz.R.id.tvGeneralContent;
        TextView textView = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvGeneralContent);
        if (textView != null) {
            i = com.wallpaper.sxbz.R.id.tvGeneralTitle;
            TextView textView2 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvGeneralTitle);
            if (textView2 != null) {
                i = com.wallpaper.sxbz.R.id.tvLeft;
                TextView textView3 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvLeft);
                if (textView3 != null) {
                    i = com.wallpaper.sxbz.R.id.tvRight;
                    TextView textView4 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvRight);
                    if (textView4 != null) {
                        // The root cast requires a FrameLayout; any other type throws
                        // ClassCastException.
                        return new LayoutDialogGeneralBinding((FrameLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
