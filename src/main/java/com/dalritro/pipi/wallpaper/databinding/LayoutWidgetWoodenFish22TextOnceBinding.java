/*
 * Wraps a widget layout consisting of a FrameLayout root and one TextView reached by id. inflate
 * builds the tree from the layout resource, optionally attaches it to a parent, and passes it to
 * bind. bind finds the text view and wraps it with the cast root, or throws a NullPointerException
 * carrying that view's resource name when it is absent.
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

public final class LayoutWidgetWoodenFish22TextOnceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView woodenFishText;

    private LayoutWidgetWoodenFish22TextOnceBinding(@NonNull FrameLayout frameLayout, @NonNull TextView woodenFishText) {
        this.rootView = frameLayout;
        this.woodenFishText = woodenFishText;
    }

    @NonNull
    public static LayoutWidgetWoodenFish22TextOnceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWoodenFish22TextOnceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout parameters here; when z is true addView attaches the
        // view, which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_widget_wooden_fish_22_text_once, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutWidgetWoodenFish22TextOnceBinding bind(@NonNull View view) {
        // The lookup runs before the root is cast, so a missing text view is reported before a
        // wrong root type would be.
        TextView woodenFishText = (TextView) view.findViewById(R.id.tvWoodenFishText);
        if (woodenFishText != null) {
            return new LayoutWidgetWoodenFish22TextOnceBinding((FrameLayout) view, woodenFishText);
        }
        int i = R.id.tvWoodenFishText;
        // The full resource name of tvWoodenFishText is appended to the string from
        // StringDecoder.decode.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
