package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Binding class for the dialog_open_screen_ad_container.xml layout.
 * This class provides a type-safe way to access views in the layout.
 */
public final class DialogOpenScreenAdContainerBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The FrameLayout used as the ad container
     */
    @NonNull
    public final FrameLayout adRoot;

    private DialogOpenScreenAdContainerBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull FrameLayout adRoot) {
        this.rootView = rootView;
        this.adRoot = adRoot;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenScreenAdContainerBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new instance of DialogOpenScreenAdContainerBinding
     */
    @NonNull
    public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of DialogOpenScreenAdContainerBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to include the inflated view
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of DialogOpenScreenAdContainerBinding
     */
    @NonNull
    public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_open_screen_ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified View to an instance of DialogOpenScreenAdContainerBinding.
     *
     * @param view The View to be bound
     * @return A new instance of DialogOpenScreenAdContainerBinding
     */
    @NonNull
    public static DialogOpenScreenAdContainerBinding bind(@NonNull View view) {
        int id;
        id = com.wallpaper.sxbz.R.id.flAdRoot;
        FrameLayout adRoot = view.findViewById(id);
        if (adRoot == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
        }

        return new DialogOpenScreenAdContainerBinding((ConstraintLayout) view, adRoot);
    }
}
