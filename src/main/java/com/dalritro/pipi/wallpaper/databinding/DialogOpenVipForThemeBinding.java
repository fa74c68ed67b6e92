/*
 * Wraps the inflated dialog_open_vip_for_theme layout so callers reach its root and twelve child
 * views through typed final fields instead of repeated lookups. Either inflate overload inflates
 * the layout, optionally attaches it to a parent, and hands the root to bind. bind can also be
 * called directly on an already inflated view. bind looks up each required child by id in a fixed
 * order and builds the binding only once all twelve are found; the first absent one stops it with
 * an exception naming that resource. The private constructor sets every field once, and none is
 * reassigned afterwards.
 */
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * Binding class for the dialog_open_vip_for_theme.xml layout.
 * This class provides a type-safe way to access views in the layout.
 */
public final class DialogOpenVipForThemeBinding implements ViewBinding {
    
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires; it is the view passed to
     * bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to the id img0 from the app's own R class; the next three image fields come from
     * img21, img22 and img23.
     */
    @NonNull
    public final ImageView image0;

    @NonNull
    public final ImageView image21;

    @NonNull
    public final ImageView image22;

    @NonNull
    public final ImageView image23;

    /**
     * The CircleImageView for author photo
     */
    @NonNull
    public final CircleImageView authorPhoto;

    /**
     * The ImageView for close button
     */
    @NonNull
    public final ImageView closeImage;

    /**
     * Bound to tv2; the next three text fields come from tv21, tv22 and tv23.
     */
    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text21;

    @NonNull
    public final TextView text22;

    @NonNull
    public final TextView text23;

    /**
     * The TextView for author name
     */
    @NonNull
    public final TextView authorNameText;

    /**
     * Bound to tvGrantVip, which is last in bind's lookup order, so it is only searched for when
     * every earlier view was found.
     */
    @NonNull
    public final TextView grantVipText;

    private DialogOpenVipForThemeBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView image0,
                                        @NonNull ImageView image21,
                                        @NonNull ImageView image22,
                                        @NonNull ImageView image23,
                                        @NonNull CircleImageView authorPhoto,
                                        @NonNull ImageView closeImage,
                                        @NonNull TextView text2,
                                        @NonNull TextView text21,
                                        @NonNull TextView text22,
                                        @NonNull TextView text23,
                                        @NonNull TextView authorNameText,
                                        @NonNull TextView grantVipText) {
        this.rootView = rootView;
        this.image0 = image0;
        this.image21 = image21;
        this.image22 = image22;
        this.image23 = image23;
        this.authorPhoto = authorPhoto;
        this.closeImage = closeImage;
        this.text2 = text2;
        this.text21 = text21;
        this.text22 = text22;
        this.text23 = text23;
        this.authorNameText = authorNameText;
        this.grantVipText = grantVipText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, so it is the inflated layout's root even when that
        // root was added to a parent.
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenVipForThemeBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new instance of DialogOpenVipForThemeBinding
     */
    @NonNull
    public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent layout params and stays detached
        // until the caller places it, for example as dialog content.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenVipForThemeBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to include the inflated view
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of DialogOpenVipForThemeBinding
     */
    @NonNull
    public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; the addView below does the attaching instead. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_open_vip_for_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified View to an instance of DialogOpenVipForThemeBinding.
     *
     * @param view The View to be bound
     * @return A new instance of DialogOpenVipForThemeBinding
     */
    @NonNull
    public static DialogOpenVipForThemeBinding bind(@NonNull View view) {
        // Declared outside the labeled block so the failure path after it can still read which id
        // was being looked up.
        int id;
        // Each failed lookup breaks out of this block, and a successful pass returns from inside
        // it, so the code after the block runs only on failure. Example: if img0 and img21 exist
        // but img22 does not, id holds img22 at the break and that name is reported.
        missingId: {
            id = R.id.img0;
            ImageView image0 = view.findViewById(id);
            if (image0 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.img21;
            ImageView image21 = view.findViewById(id);
            if (image21 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.img22;
            ImageView image22 = view.findViewById(id);
            if (image22 == null) {
                break missingId;
            }

            id = R.id.img23;
            ImageView image23 = view.findViewById(id);
            if (image23 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgAuthorPhoto;
            CircleImageView authorPhoto = view.findViewById(id);
            if (authorPhoto == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeImage = view.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv2;
            TextView text2 = view.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv21;
            TextView text21 = view.findViewById(id);
            if (text21 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv22;
            TextView text22 = view.findViewById(id);
            if (text22 == null) {
                break missingId;
            }

            id = R.id.tv23;
            TextView text23 = view.findViewById(id);
            if (text23 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvAuthorName;
            TextView authorNameText = view.findViewById(id);
            if (authorNameText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvGrantVip;
            TextView grantVipText = view.findViewById(id);
            if (grantVipText == null) {
                break missingId;
            }

            // The cast requires the bound root itself to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new DialogOpenVipForThemeBinding((ConstraintLayout) view,
                    image0, image21, image22, image23, authorPhoto, closeImage, text2, text21, 
                    text22, text23, authorNameText, grantVipText);
        }
        // Turns the failed id into its full resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        // The message ends with that resource name, so a layout missing a required child fails at
        // binding time rather than at the first use of the view.
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }
}
