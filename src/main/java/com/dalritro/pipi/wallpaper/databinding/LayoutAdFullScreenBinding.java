/*
 * Binds the full-screen ad layout to typed references. inflate builds the tree from the layout
 * resource, and bind finds a FrameLayout and a LinearLayout by id under the root. It stores them
 * with the root cast to FrameLayout. The lookups run in order, and the first one that comes back
 * null stops the binding with a NullPointerException naming that resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutAdFullScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flAdRoot;

    @NonNull
    public final LinearLayout llLaunchAd;

    private LayoutAdFullScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdRoot,
            @NonNull LinearLayout llLaunchAd) {
        this.rootView = rootView;
        this.flAdRoot = flAdRoot;
        this.llLaunchAd = llLaunchAd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root stays detached and the caller must add it
        // somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the view is added only by the addView call below. That
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ad_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdFullScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If flAdRoot is missing, id still holds flAdRoot's id and llLaunchAd is never looked up,
        // so the message names only the first absent view.
        missingId: {
            id = com.wallpaper.sxbz.R.id.flAdRoot;
            FrameLayout flAdRoot = (FrameLayout) rootView.findViewById(id);
            if (flAdRoot == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.llLaunchAd;
            LinearLayout llLaunchAd = (LinearLayout) rootView.findViewById(id);
            if (llLaunchAd == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, or this throws
            // ClassCastException.
            return new LayoutAdFullScreenBinding((FrameLayout) rootView, flAdRoot, llLaunchAd);
        }
        // Builds the exception text from the decoded prefix and the resource name of the id that
        // failed.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
