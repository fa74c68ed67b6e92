package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

/**
 * Use the static factory methods to create instances of this class.
 * <p>
 * See {@link #inflate(LayoutInflater)}
 * </p>
 */
public final class ItemGravityPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgVipTag4Wallpaper;

    /**
     * Progress animation
     */
    @NonNull
    public final LottieAnimationView progressView;

    /**
     * Preview background image
     */
    @NonNull
    public final ImageView previewBackground;

    /**
     * Preview view
     */
    @NonNull
    public final FrameLayout previewView;

    @NonNull
    public final RelativeLayout rl1Container;

    @NonNull
    public final RelativeLayout rlProgress;

    /**
     * Set-wallpaper button
     */
    @NonNull
    public final BoomTextView setWallpaperButton;

    private ItemGravityPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgVipTag4Wallpaper, @NonNull LottieAnimationView progressView,
            @NonNull ImageView previewBackground, @NonNull FrameLayout previewView,
            @NonNull RelativeLayout rl1Container, @NonNull RelativeLayout rlProgress,
            @NonNull BoomTextView setWallpaperButton) {
        this.rootView = rootView;
        this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
        this.progressView = progressView;
        this.previewBackground = previewBackground;
        this.previewView = previewView;
        this.rl1Container = rl1Container;
        this.rlProgress = rlProgress;
        this.setWallpaperButton = setWallpaperButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of the layout from the given {@link LayoutInflater}.
     * <p>
     * If {@code attachToParent} is {@code true}, the inflated view is added to {@code parent}.</p>
     *
     * @param inflater The {@link LayoutInflater} used to inflate the View
     * @param parent   The optional parent view, used for layout parameters.
     * @param attachToParent Whether to add the inflated view to {@code parent}.
     */
    @NonNull
    public static ItemGravityPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gravity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflate a new instance of the layout from the given {@link LayoutInflater}.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the View
     */
    @NonNull
    public static ItemGravityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGravityPreviewBinding bind(@NonNull View rootView) {
        int id;
        id = com.wallpaper.sxbz.R.id.imgVipTag4Wallpaper;
        ImageView imgVipTag4Wallpaper = rootView.findViewById(com.wallpaper.sxbz.R.id.imgVipTag4Wallpaper);
        if (imgVipTag4Wallpaper != null) {
            id = R.id.pb;
            LottieAnimationView progressView = rootView.findViewById(R.id.pb);
            if (progressView != null) {
                id = com.wallpaper.sxbz.R.id.previewBackground;
                ImageView previewBackground = rootView.findViewById(com.wallpaper.sxbz.R.id.previewBackground);
                if (previewBackground != null) {
                    id = com.wallpaper.sxbz.R.id.previewView;
                    FrameLayout previewView = rootView.findViewById(com.wallpaper.sxbz.R.id.previewView);
                    if (previewView != null) {
                        id = R.id.rl1;
                        RelativeLayout rl1Container = rootView.findViewById(R.id.rl1);
                        if (rl1Container != null) {
                            id = com.wallpaper.sxbz.R.id.rlProgress;
                            RelativeLayout rlProgress = rootView.findViewById(com.wallpaper.sxbz.R.id.rlProgress);
                            if (rlProgress != null) {
                                id = com.wallpaper.sxbz.R.id.tvSetWallpaper;
                                BoomTextView setWallpaperButton = rootView.findViewById(com.wallpaper.sxbz.R.id.tvSetWallpaper);
                                if (setWallpaperButton != null) {
                                    return new ItemGravityPreviewBinding((ConstraintLayout) rootView, imgVipTag4Wallpaper, progressView, previewBackground, previewView, rl1Container, rlProgress, setWallpaperButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
