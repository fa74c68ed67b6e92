/*
 * Binds the widget2_item_my_watch_more_adapter layout, whose FrameLayout root holds a single
 * tvWatchMore text view. Both inflate overloads end in bind, which looks that view up once and
 * either builds the binding or throws a NullPointerException naming the id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class Widget2ItemMyWatchMoreAdapterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView tvWatchMore;

    private Widget2ItemMyWatchMoreAdapterBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvWatchMore) {
        this.root = rootView;
        this.tvWatchMore = tvWatchMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static Widget2ItemMyWatchMoreAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied and the root is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Widget2ItemMyWatchMoreAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout parameters; attaching is done on the next line
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget2_item_my_watch_more_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Widget2ItemMyWatchMoreAdapterBinding bind(@NonNull View rootView) {
        // With only one view to find, a plain if replaces the labeled block used by the multi-view
        // bindings.
        int id = R.id.tvWatchMore;
        TextView tvWatchMore = rootView.findViewById(id);
        if (tvWatchMore == null) {
            // The message is the decoded prefix followed by the full package:type/entry name of
            // the tvWatchMore id.
            String missingId = StringDecoder.decode("")
                    .concat(rootView.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        }

        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return new Widget2ItemMyWatchMoreAdapterBinding((FrameLayout) rootView, tvWatchMore);
    }
}
