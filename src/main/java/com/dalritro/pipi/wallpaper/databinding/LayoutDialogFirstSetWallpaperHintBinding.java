/*
 * Binds the first-set-wallpaper hint dialog, a RelativeLayout root with an ad frame, a close
 * image, an inner layout and two texts. Either inflate overload inflates the layout and passes it
 * to bind, and callers may also call bind with a view they inflated themselves. bind either
 * returns a binding with every field non-null or throws.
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

public final class LayoutDialogFirstSetWallpaperHintBinding implements ViewBinding {
    @NonNull
    public final FrameLayout adFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView firstText;
    /**
     * Kept private and returned through getRoot, as the ViewBinding contract expects.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView sureText;

    private LayoutDialogFirstSetWallpaperHintBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = relativeLayout;
        this.adFrame = frameLayout;
        this.closeImage = imageView;
        this.contentLayout = relativeLayout2;
        this.firstText = textView;
        this.sureText = textView2;
    }

    @NonNull
    public static LayoutDialogFirstSetWallpaperHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_first_set_wallpaper_hint, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDialogFirstSetWallpaperHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDialogFirstSetWallpaperHintBinding bind(@NonNull View view) {
        // Lookups run in a fixed order, and i is updated before each one. If
        // flFirstSetWallPaperAd, imgFirstSetWallPaperClose and rl1 resolve but tv1 does not, the
        // throw reports tv1's resource name. The ids come from two R classes but are all searched
        // in the same view tree.
        int i = R.id.flFirstSetWallPaperAd;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.flFirstSetWallPaperAd);
        if (frameLayout != null) {
            i = com.wallpaper.sxbz.R.id.imgFirstSetWallPaperClose;
            ImageView imageView = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.imgFirstSetWallPaperClose);
            if (imageView != null) {
                i = R.id.rl1;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl1);
                if (relativeLayout != null) {
                    i = com.wallpaper.sxbz.R.id.tv1;
                    TextView textView = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tv1);
                    if (textView != null) {
                        i = com.wallpaper.sxbz.R.id.tvFirstSetWallPaperSure;
                        TextView textView2 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvFirstSetWallPaperSure);
                        if (textView2 != null) {
                            // The view itself becomes the root, so the layout's top element must
                            // be a RelativeLayout or this cast throws.
                            return new LayoutDialogFirstSetWallpaperHintBinding((RelativeLayout) view, frameLayout, imageView, relativeLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // Only missing children reach this line. Their resource name is appended to the decoded
        // prefix.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
