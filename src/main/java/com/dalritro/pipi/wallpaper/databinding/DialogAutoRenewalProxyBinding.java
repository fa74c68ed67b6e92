/*
 * Binds the dialog_auto_renewal_proxy layout, holding two TextViews, an ImageView and a
 * SmartWebView. bind resolves them in field order and builds the binding only if all four exist;
 * inflate produces the tree and delegates to bind.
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
import com.dalritro.pipi.wallpaper.base.SmartWebView;

import unnamed.StringDecoder;

public final class DialogAutoRenewalProxyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SmartWebView webView;

    private DialogAutoRenewalProxyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
            @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull SmartWebView webView) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoRenewalProxyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAutoRenewalProxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_renewal_proxy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoRenewalProxyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first records its id, so the first absent view decides the error. If
        // btnAgree and ivClose exist but tvTitle does not, tvTitle is reported and webView is
        // never searched.
        missingId: {
            id = com.wallpaper.sxbz.R.id.btnAgree;
            TextView btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.webView;
            // Typed as SmartWebView; a view of another class with this id would throw
            // ClassCastException on assignment.
            SmartWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Requires the root itself to be a ConstraintLayout, otherwise the cast throws.
            return new DialogAutoRenewalProxyBinding((ConstraintLayout) rootView, btnAgree, ivClose, tvTitle, webView);
        }
        // Only reached via a break; the missing view's resource name is appended to the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException((StringDecoder.decode("").concat( missingId)));
    }
}
