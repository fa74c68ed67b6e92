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

import unnamed.StringDecoder;

/**
 * Binding class for the dialog_open_auto_renwal.xml layout.
 * This class provides a type-safe way to access views in the layout.
 */
public final class DialogOpenAutoRenwalBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ImageView for dialog image
     */
    @NonNull
    public final ImageView image1;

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

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView freeNumText;

    /**
     * The TextView for information text
     */
    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView openText;

    /**
     * The TextView for VIP information
     */
    @NonNull
    public final TextView vipInfoText;

    private DialogOpenAutoRenwalBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView image1,
                                        @NonNull ImageView backgroundImage,
                                        @NonNull ImageView closeImage,
                                        @NonNull TextView text1,
                                        @NonNull TextView freeNumText,
                                        @NonNull TextView infoText,
                                        @NonNull TextView openText,
                                        @NonNull TextView vipInfoText) {
        this.rootView = rootView;
        this.image1 = image1;
        this.backgroundImage = backgroundImage;
        this.closeImage = closeImage;
        this.text1 = text1;
        this.freeNumText = freeNumText;
        this.infoText = infoText;
        this.openText = openText;
        this.vipInfoText = vipInfoText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenAutoRenwalBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new instance of DialogOpenAutoRenwalBinding
     */
    @NonNull
    public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenAutoRenwalBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to include the inflated view
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of DialogOpenAutoRenwalBinding
     */
    @NonNull
    public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_open_auto_renwal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified View to an instance of DialogOpenAutoRenwalBinding.
     *
     * @param view The View to be bound
     * @return A new instance of DialogOpenAutoRenwalBinding
     */
    @NonNull
    public static DialogOpenAutoRenwalBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.img1;
            ImageView image1 = view.findViewById(id);
            if (image1 == null) {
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

            id = com.wallpaper.sxbz.R.id.tv1;
            TextView text1 = view.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvFreeNum;
            TextView freeNumText = view.findViewById(id);
            if (freeNumText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvInfo;
            TextView infoText = view.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvOpen;
            TextView openText = view.findViewById(id);
            if (openText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvVipInfo;
            TextView vipInfoText = view.findViewById(id);
            if (vipInfoText == null) {
                break missingId;
            }

            return new DialogOpenAutoRenwalBinding((ConstraintLayout) view,
                    image1, backgroundImage, closeImage, text1, freeNumText, infoText, openText, vipInfoText);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }
}
