package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomConstraintLayout;

import unnamed.StringDecoder;

/**
 * Binding class for the dialog_on_trial_vip.xml layout.
 * This class provides a type-safe way to access views in the layout.
 */
public final class DialogOnTrialVipBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BoomConstraintLayout onTrialVipLayout;

    @NonNull
    public final ImageView image2;

    /**
     * The ImageView for dialog background
     */
    @NonNull
    public final ImageView backgroundImage;

    /**
     * The ImageView for close button
     */
    @NonNull
    public final ImageView closeImage;

    /**
     * The TextView for trial information
     */
    @NonNull
    public final TextView onTrialVipText;

    private DialogOnTrialVipBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull BoomConstraintLayout onTrialVipLayout,
                                    @NonNull ImageView image2,
                                    @NonNull ImageView backgroundImage,
                                    @NonNull ImageView closeImage,
                                    @NonNull TextView onTrialVipText) {
        this.rootView = rootView;
        this.onTrialVipLayout = onTrialVipLayout;
        this.image2 = image2;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.onTrialVipText = onTrialVipText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of DialogOnTrialVipBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new instance of DialogOnTrialVipBinding
     */
    @NonNull
    public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of DialogOnTrialVipBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to include the inflated view
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of DialogOnTrialVipBinding
     */
    @NonNull
    public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_on_trial_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified View to an instance of DialogOnTrialVipBinding.
     *
     * @param view The View to be bound
     * @return A new instance of DialogOnTrialVipBinding
     */
    @NonNull
    public static DialogOnTrialVipBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.clOnTrialVip;
            BoomConstraintLayout onTrialVipLayout = view.findViewById(id);
            if (onTrialVipLayout == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView image2 = view.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgBg;
            ImageView backgroundImage = view.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeImage = view.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvOnTrialVip;
            TextView onTrialVipText = view.findViewById(id);
            if (onTrialVipText == null) {
                break missingId;
            }

            return new DialogOnTrialVipBinding((ConstraintLayout) view,
                    onTrialVipLayout, image2, backgroundImage, closeImage, onTrialVipText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }
}
