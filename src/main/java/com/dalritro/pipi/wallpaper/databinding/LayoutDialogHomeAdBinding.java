/*
 * Binds the home ad dialog layout, whose only referenced view is its RelativeLayout root. Both
 * inflate overloads finish in bind, and bind just wraps the given view without searching for
 * children.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogHomeAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    private LayoutDialogHomeAdBinding(@NonNull RelativeLayout relativeLayout) {
        this.rootLayout = relativeLayout;
    }

    @NonNull
    public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_home_ad, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDialogHomeAdBinding bind(@NonNull View view) {
        // No child lookups are needed, so a null view is the only case rejected here.
        if (view != null) {
            return new LayoutDialogHomeAdBinding((RelativeLayout) view);
        }
        // With no resource id to report, the message is the decoded text alone.
        throw new NullPointerException(StringDecoder.decode(""));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
