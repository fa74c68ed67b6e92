/*
 * Binds the download-success hint dialog layout by holding typed references to its root
 * RelativeLayout and six child views. Both inflate overloads end in bind, and a caller that
 * already has the inflated view can call bind directly. bind resolves every child once and builds
 * the object only when all of them are found, so the final fields never change afterwards.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogDownloadSuccessHintBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView hintText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView sureText;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private LayoutDialogDownloadSuccessHintBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = relativeLayout;
        this.adFrame = frameLayout;
        this.closeImage = imageView;
        this.contentLayout = relativeLayout2;
        this.firstText = textView;
        this.hintText = textView2;
        this.sureText = textView3;
    }

    @NonNull
    public static LayoutDialogDownloadSuccessHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_download_success_hint, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDialogDownloadSuccessHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDialogDownloadSuccessHintBinding bind(@NonNull View view) {
        // i always holds the id currently being looked up, so when a lookup fails and the chain
        // falls through, the exception names that view. For example, if flDownloadAd is found but
        // imgDownloadClose is not, i still holds the close id when the throw runs.
        int i = com.wallpaper.sxbz.R.id.flDownloadAd;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(com.wallpaper.sxbz.R.id.flDownloadAd);
        if (frameLayout != null) {
            i = com.wallpaper.sxbz.R.id.imgDownloadClose;
            ImageView imageView = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.imgDownloadClose);
            if (imageView != null) {
                i = R.id.rl1;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl1);
                if (relativeLayout != null) {
                    i = com.wallpaper.sxbz.R.id.tv1;
                    TextView textView = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tv1);
                    if (textView != null) {
                        i = com.wallpaper.sxbz.R.id.tvDownloadHintInfo;
                        TextView textView2 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvDownloadHintInfo);
                        if (textView2 != null) {
                            i = com.wallpaper.sxbz.R.id.tvDownloadSure;
                            TextView textView3 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvDownloadSure);
                            if (textView3 != null) {
                                // The cast fails with ClassCastException if the passed view is not
                                // a RelativeLayout.
                                return new LayoutDialogDownloadSuccessHintBinding((RelativeLayout) view, frameLayout, imageView, relativeLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message is a decoded prefix followed by
        // the missing id's resource name in package:type/entry form.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
