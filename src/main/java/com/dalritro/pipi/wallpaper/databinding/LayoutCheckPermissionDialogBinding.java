/*
 * Binds the check-permission dialog layout to typed references. The layout has a FrameLayout slot,
 * a close ImageView and three TextViews under a RelativeLayout root. inflate builds the tree and
 * passes its root to bind. bind looks the views up in field order: flAd, imgClose, tvHintInfo,
 * tvNoOpened, tvOpened. The first missing one ends the binding with a NullPointerException naming
 * that resource.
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

public final class LayoutCheckPermissionDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flAd;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvHintInfo;

    @NonNull
    public final TextView tvNoOpened;

    @NonNull
    public final TextView tvOpened;

    private LayoutCheckPermissionDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flAd, @NonNull ImageView imgClose, @NonNull TextView tvHintInfo,
            @NonNull TextView tvNoOpened, @NonNull TextView tvOpened) {
        this.rootView = rootView;
        this.flAd = flAd;
        this.imgClose = imgClose;
        this.tvHintInfo = tvHintInfo;
        this.tvNoOpened = tvNoOpened;
        this.tvOpened = tvOpened;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the dialog content is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only through addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_check_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCheckPermissionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Example: if flAd and imgClose are found but tvHintInfo is absent, the block breaks with
        // id holding tvHintInfo's id. tvNoOpened and tvOpened are then never searched.
        missingId: {
            id = com.wallpaper.sxbz.R.id.flAd;
            FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
            if (flAd == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView imgClose = (ImageView) rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvHintInfo;
            TextView tvHintInfo = (TextView) rootView.findViewById(id);
            if (tvHintInfo == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvNoOpened;
            TextView tvNoOpened = (TextView) rootView.findViewById(id);
            if (tvNoOpened == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvOpened;
            TextView tvOpened = (TextView) rootView.findViewById(id);
            if (tvOpened == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root element to be a RelativeLayout, or this
            // throws ClassCastException.
            return new LayoutCheckPermissionDialogBinding((RelativeLayout) rootView, flAd, imgClose,
                    tvHintInfo, tvNoOpened, tvOpened);
        }
        // The message is the decoded prefix joined to the failing id's full resource name.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
