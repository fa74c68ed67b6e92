/*
 * Wraps the text-lock parameter layout, whose ConstraintLayout root holds one
 * TextLockParameterView, so callers reach that view through the parameterView field. Both inflate
 * overloads build the view tree and hand it to bind. bind requires that one child and throws,
 * naming its resource id, when it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterView;

import unnamed.StringDecoder;

public final class ActivityTextLockParameterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextLockParameterView parameterView;

    private ActivityTextLockParameterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextLockParameterView parameterView) {
        this.rootView = rootView;
        this.parameterView = parameterView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-based layout params without
        // adding it; the check below does the adding.
        View root = inflater.inflate(R.layout.activity_text_lock_parameter, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextLockParameterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view, which is reported below.
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.parameterView;
            // findViewById searches the root and all its descendants, so the view may sit at any
            // depth. A view of another class under this id fails the implicit cast with
            // ClassCastException.
            TextLockParameterView parameterView = rootView.findViewById(id);
            if (parameterView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ActivityTextLockParameterBinding((ConstraintLayout) rootView, parameterView);
        }
        // The missing parameterView id becomes its full package:type/entry name, which ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                                               .concat(missingId));
    }
}
