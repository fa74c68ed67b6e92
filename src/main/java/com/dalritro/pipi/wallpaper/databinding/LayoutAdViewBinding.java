/*
 * Binds the ad view layout to typed references. inflate builds the tree and bind looks up two
 * views by id, adVipEntry and tvProgress. The third field, rootLayout, is not looked up: it is the
 * root itself cast to ConstraintLayout, so rootLayout and getRoot() return the same object. A
 * missing lookup ends bind with a NullPointerException naming the resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutAdViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adVipEntry;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvProgress;

    private LayoutAdViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout adVipEntry, @NonNull ConstraintLayout rootLayout,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.adVipEntry = adVipEntry;
        this.rootLayout = rootLayout;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the result is detached and must be added to a container by the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only through addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ad_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.adVipEntry;
            ConstraintLayout adVipEntry = (ConstraintLayout) rootView.findViewById(id);
            if (adVipEntry == null) {
                break missingId;
            }

            // This view needs no lookup and no null check because it is the view passed in. The
            // cast means the layout's root element must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // id is reassigned only here. If adVipEntry was found but tvProgress is missing, the
            // exception names tvProgress.
            id = com.wallpaper.sxbz.R.id.tvProgress;
            TextView tvProgress = (TextView) rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            return new LayoutAdViewBinding((ConstraintLayout) rootView, adVipEntry, rootLayout,
                    tvProgress);
        }
        // The exception message is the decoded prefix followed by the failing id's full resource
        // name.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
