/*
 * Turns the header layout of a tag's wallpaper list into typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up four TextViews by
 * id under that root and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. All fields are final, so one instance belongs to one inflated tree and a new tree
 * needs a new bind call. A missing id ends bind with a NullPointerException naming that resource,
 * so no partly filled binding is ever returned.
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

public final class LayoutActWallPaperListForTagHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot so callers can place the whole header in a
     * container or list.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView detailedFollowState;

    @NonNull
    public final TextView detailsInfo;

    @NonNull
    public final TextView followPeople;

    @NonNull
    public final TextView tvTitleName;

    private LayoutActWallPaperListForTagHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView detailedFollowState, @NonNull TextView detailsInfo,
            @NonNull TextView followPeople, @NonNull TextView tvTitleName) {
        this.rootView = rootView;
        this.detailedFollowState = detailedFollowState;
        this.detailsInfo = detailsInfo;
        this.followPeople = followPeople;
        this.tvTitleName = tvTitleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back detached and is inflated without any parent's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still applies the parent's LayoutParams while keeping
        // the view detached; it is attached below only on request. parent must be non-null
        // whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_act_wall_paper_list_for_tag_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActWallPaperListForTagHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out to the throw after the block, with id still holding the id
        // that failed; the return inside the block is reached only when all four views are found.
        missingId: {
            id = com.wallpaper.sxbz.R.id.detailed_follow_state;
            TextView detailedFollowState = (TextView) rootView.findViewById(id);
            if (detailedFollowState == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.details_info;
            TextView detailsInfo = (TextView) rootView.findViewById(id);
            if (detailsInfo == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.follow_people;
            TextView followPeople = (TextView) rootView.findViewById(id);
            if (followPeople == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvTitleName;
            TextView tvTitleName = (TextView) rootView.findViewById(id);
            if (tvTitleName == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new LayoutActWallPaperListForTagHeaderBinding((ConstraintLayout) rootView,
                    detailedFollowState, detailsInfo, followPeople, tvTitleName);
        }
        // The message is the decoded prefix joined to the full resource name of the missing id, in
        // the package:type/entry form that getResourceName returns.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
