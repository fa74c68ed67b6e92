/*
 * Binds the static-wallpaper setup dialog layout to typed fields. The views are three choice
 * images, a close image, a label, an ad container, a progress container with a Lottie animation
 * inside, and one more relative layout. inflate creates the view tree and then calls bind, and
 * bind searches for the nine children by id in declaration order. An instance is created only when
 * every search succeeds. Otherwise a NullPointerException is thrown that names the first child's
 * resource id that was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Instances are immutable, and getRoot returns the ConstraintLayout that was passed to bind.
 */
public final class DialogSetupStaticWallpaperBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView allSetupImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView desktopImage;

    @NonNull
    public final RelativeLayout loadDetailAdLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView lockImage;

    @NonNull
    public final LottieAnimationView progressAnimation;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final RelativeLayout rl1Layout;

    /**
     * The constructor is private and is reached only from bind, once all nine lookups have
     * succeeded.
     */
    private DialogSetupStaticWallpaperBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView allSetupImage,
            @NonNull ImageView closeImage,
            @NonNull ImageView desktopImage,
            @NonNull RelativeLayout loadDetailAdLayout,
            @NonNull TextView labelText,
            @NonNull ImageView lockImage,
            @NonNull LottieAnimationView progressAnimation,
            @NonNull RelativeLayout progressLayout,
            @NonNull RelativeLayout rl1Layout
    ) {
        this.rootLayout = rootLayout;
        this.allSetupImage = allSetupImage;
        this.closeImage = closeImage;
        this.desktopImage = desktopImage;
        this.loadDetailAdLayout = loadDetailAdLayout;
        this.labelText = labelText;
        this.lockImage = lockImage;
        this.progressAnimation = progressAnimation;
        this.progressLayout = progressLayout;
        this.rl1Layout = rl1Layout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent and without attaching, so the caller decides where the root goes.
     */
    @NonNull
    public static DialogSetupStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView with a NullPointerException.
     */
    @NonNull
    public static DialogSetupStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_setup_static_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout. pb must be a LottieAnimationView, and each other child
     * must match the type of its field, or the cast throws ClassCastException.
     */
    @NonNull
    public static DialogSetupStaticWallpaperBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed check breaks to the throw below with id still set to the id just searched. For
        // example, if the first three are found but flLoadDetailAd is not, the error names
        // flLoadDetailAd.
        missingId:
        {
            id = com.wallpaper.sxbz.R.id.allSetup;
            ImageView allSetupImage = (ImageView) rootView.findViewById(id);
            if (allSetupImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.close;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.desktop;
            ImageView desktopImage = (ImageView) rootView.findViewById(id);
            if (desktopImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.flLoadDetailAd;
            RelativeLayout loadDetailAdLayout = (RelativeLayout) rootView.findViewById(id);
            if (loadDetailAdLayout == null) {
                break missingId;
            }

            id = R.id.label;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.lock;
            ImageView lockImage = (ImageView) rootView.findViewById(id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.pb;
            LottieAnimationView progressAnimation = (LottieAnimationView) rootView.findViewById(id);
            if (progressAnimation == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.progress;
            RelativeLayout progressLayout = (RelativeLayout) rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1Layout = (RelativeLayout) rootView.findViewById(id);
            if (rl1Layout == null) {
                break missingId;
            }

            // All nine children are non-null at this point, so the constructor's @NonNull contract
            // holds.
            return new DialogSetupStaticWallpaperBinding((ConstraintLayout) rootView, allSetupImage,
                    closeImage, desktopImage, loadDetailAdLayout, labelText, lockImage,
                    progressAnimation, progressLayout, rl1Layout);
        }
        // Turns the failing numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix with the missing view's resource name appended.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
