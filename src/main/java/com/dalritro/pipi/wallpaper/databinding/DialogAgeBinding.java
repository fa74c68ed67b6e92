/*
 * Holds typed references to the four views of the dialog_age layout, found once at bind time. The
 * inflate overloads create the view tree and pass it to bind, which either returns a complete
 * binding or throws for the first view in its lookup order that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogAgeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView ageRecyclerView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView label1;

    private DialogAgeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ageRecyclerView,
            @NonNull ImageView close, @NonNull TextView confirm, @NonNull TextView label1) {
        this.rootView = rootView;
        this.ageRecyclerView = ageRecyclerView;
        this.close = close;
        this.confirm = confirm;
        this.label1 = label1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first miss. id keeps the value of the failed
        // lookup so the error after the block can name it.
        missingId: {
            id = com.wallpaper.sxbz.R.id.ageRecyclerView;
            RecyclerView ageRecyclerView = rootView.findViewById(id);
            if (ageRecyclerView == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.label_1;
            TextView label1 = rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            // All four views were found, so the object is built; the root must be a
            // ConstraintLayout or the cast throws.
            return new DialogAgeBinding((ConstraintLayout) rootView, ageRecyclerView, close, confirm, label1);
        }
        // Only reached through a break; the resource name of the missing id is appended to the
        // message of the NullPointerException thrown next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException((StringDecoder.decode("").concat( missingId)));
    }
}
