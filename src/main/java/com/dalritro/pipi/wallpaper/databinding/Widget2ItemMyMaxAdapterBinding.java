/*
 * Wraps the widget2_item_my_max_adapter layout in typed final fields, so an adapter can reach its
 * card, delete icon, two text views and scale layout without looking them up again. Both inflate
 * overloads end in bind. bind finds the five children by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find. The fields are
 * set once, in the private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class Widget2ItemMyMaxAdapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView cdContainer;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvInstallation;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final WidgetScaleLayout wsContainer;

    /**
     * Private, so every instance comes from bind, which has already checked each view against
     * null.
     */
    private Widget2ItemMyMaxAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdContainer,
            @NonNull ImageView ivDelete, @NonNull TextView tvInstallation,
            @NonNull TextView tvName, @NonNull WidgetScaleLayout wsContainer) {
        this.root = rootView;
        this.cdContainer = cdContainer;
        this.ivDelete = ivDelete;
        this.tvInstallation = tvInstallation;
        this.tvName = tvName;
        this.wsContainer = wsContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attach set to false lets it build layout parameters
        // for parent while the next line decides on attaching; parent must be non-null whenever
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.widget2_item_my_max_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Widget2ItemMyMaxAdapterBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found, for the error message.
        int id;
        // Each step stores its id before searching, so a break leaves id at the view that was
        // missing; for example, if cdContainer and ivDelete are found but tvInstallation is not,
        // id equals R.id.tvInstallation when the message is built.
        missingId: {
            id = R.id.cdContainer;
            CardView cdContainer = rootView.findViewById(id);
            if (cdContainer == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.tvInstallation;
            TextView tvInstallation = rootView.findViewById(id);
            if (tvInstallation == null) {
                break missingId;
            }

            // This id is read from com.wallpaper.sxbz.R rather than from this package's R class.
            id = com.wallpaper.sxbz.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.wsContainer;
            WidgetScaleLayout wsContainer = rootView.findViewById(id);
            if (wsContainer == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new Widget2ItemMyMaxAdapterBinding((ConstraintLayout) rootView, cdContainer,
                    ivDelete, tvInstallation, tvName, wsContainer);
        }
        // getResourceName gives the full package:type/entry name of the id left by the break, and
        // that name is appended to the decoded prefix.
        String missingId = StringDecoder.decode("")
                .concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
