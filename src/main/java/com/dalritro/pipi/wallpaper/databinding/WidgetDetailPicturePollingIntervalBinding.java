/*
 * Binds the picture polling interval row: a root ConstraintLayout with an arrow ImageView and two
 * TextViews, nameText and intervalText. Both inflate overloads end in bind, which finds
 * rightArrow, texName and tvInterval by id in that order. It returns a binding only when every one
 * is present. On the first missing view it throws a NullPointerException with that view's resource
 * name.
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

/**
 * 介绍：图片轮询
 */
public final class WidgetDetailPicturePollingIntervalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView intervalText;

    private WidgetDetailPicturePollingIntervalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowImage, @NonNull TextView nameText,
            @NonNull TextView intervalText) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.intervalText = intervalText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetDetailPicturePollingIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form is the three-argument one with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDetailPicturePollingIntervalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_detail_picture_polling_interval, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDetailPicturePollingIntervalBinding bind(@NonNull View rootView) {
        int id;
        // Failed lookups break here with their id, so the return is skipped and control reaches
        // the throw; for example, a layout lacking tvInterval passes the first two checks and
        // reports tvInterval.
        missingId: {
            ImageView arrowImage = (ImageView) rootView.findViewById(R.id.rightArrow);
            if (arrowImage == null) {
                id = R.id.rightArrow;
                break missingId;
            }

            TextView nameText = (TextView) rootView.findViewById(R.id.texName);
            if (nameText == null) {
                id = R.id.texName;
                break missingId;
            }

            TextView intervalText = (TextView) rootView.findViewById(R.id.tvInterval);
            if (intervalText == null) {
                id = R.id.tvInterval;
                break missingId;
            }

            return new WidgetDetailPicturePollingIntervalBinding((ConstraintLayout) rootView,
                    arrowImage, nameText, intervalText);
        }
        // Converts the id to its entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                    .concat(missingId));
    }
}
