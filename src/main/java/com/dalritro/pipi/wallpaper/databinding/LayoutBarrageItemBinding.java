/*
 * Binds one barrage item layout, an ImageView and a TextView under a ConstraintLayout root.
 * inflate builds the tree from the layout resource and passes its root to bind. bind looks up
 * userInfoIcon and then userName by id. If either is missing it throws a NullPointerException
 * naming the resource. Otherwise it wraps both views with the root in a new instance.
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

import unnamed.StringDecoder;

public final class LayoutBarrageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView userInfoIcon;

    @NonNull
    public final TextView userName;

    private LayoutBarrageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView userInfoIcon, @NonNull TextView userName) {
        this.rootView = rootView;
        this.userInfoIcon = userInfoIcon;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the item view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only by the addView call below, which requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_barrage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBarrageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookup order matters for the error: if both views are absent, only userInfoIcon's id
        // reaches the message.
        missingId: {
            id = com.wallpaper.sxbz.R.id.userInfoIcon;
            ImageView userInfoIcon = (ImageView) rootView.findViewById(id);
            if (userInfoIcon == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.userName;
            TextView userName = (TextView) rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The cast requires the item layout's root to be a ConstraintLayout.
            return new LayoutBarrageItemBinding((ConstraintLayout) rootView, userInfoIcon,
                    userName);
        }
        // Joins the decoded prefix with the missing view's resource name for the exception text.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
