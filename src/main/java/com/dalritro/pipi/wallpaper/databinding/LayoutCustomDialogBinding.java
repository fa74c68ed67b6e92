/*
 * Binds the custom dialog layout: four TextViews under a RelativeLayout root. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks up each view by id and
 * stores it under a field whose name differs from its id. The first missing id ends the binding
 * with a NullPointerException naming that resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutCustomDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    private LayoutCustomDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView cancelButton, @NonNull TextView exitButton, @NonNull TextView message,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.exitButton = exitButton;
        this.message = message;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the dialog view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached only by addView below, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Field names do not match the ids: cancelButton comes from tvCancel, exitButton from
            // tvExit, message from tvMessage and title from tvTitle. Layout edits must keep these
            // ids.
            id = com.wallpaper.sxbz.R.id.tvCancel;
            TextView cancelButton = (TextView) rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvExit;
            TextView exitButton = (TextView) rootView.findViewById(id);
            if (exitButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvMessage;
            TextView message = (TextView) rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvTitle;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the dialog layout's root to be a RelativeLayout.
            return new LayoutCustomDialogBinding((RelativeLayout) rootView, cancelButton,
                    exitButton, message, title);
        }
        // Builds the exception text from the decoded prefix and the resource name of the id that
        // failed. If tvCancel is missing, for example, the message ends with its name.
        String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
