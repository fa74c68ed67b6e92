/*
 * Wraps one inflated widget layout and exposes its five child views as typed fields. inflate
 * builds the tree from its layout resource, attaches it to parent when attachToParent is true, and
 * always finishes through bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The cast root fills both the private
 * rootView returned by getRoot and the public rootFrame, so the two are the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenFish2421Binding implements ViewBinding {
    @NonNull
    public final ImageView bgImage;
    @NonNull
    public final ImageView enlargeImage;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView todayClickText;
    @NonNull
    public final FrameLayout woodenFishContainer;
    @NonNull
    public final FrameLayout woodenFishTextContainer;

    /**
     * bind passes the same FrameLayout as rootView and rootFrame.
     */
    private LayoutWidgetWoodenFish2421Binding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout woodenFishContainer,
                                              @NonNull FrameLayout woodenFishTextContainer,
                                              @NonNull ImageView bgImage, @NonNull ImageView enlargeImage,
                                              @NonNull FrameLayout rootFrame, @NonNull TextView todayClickText) {
        this.rootView = rootView;
        this.woodenFishContainer = woodenFishContainer;
        this.woodenFishTextContainer = woodenFishTextContainer;
        this.bgImage = bgImage;
        this.enlargeImage = enlargeImage;
        this.rootFrame = rootFrame;
        this.todayClickText = todayClickText;
    }

    @NonNull
    public static LayoutWidgetWoodenFish2421Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWoodenFish2421Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching through addView happens when
        // attachToParent is true and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_widget_wooden_fish2_42_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWidgetWoodenFish2421Binding bind(@NonNull View rootView) {
        // id always holds the id of the lookup about to run, so failure reports the first missing
        // view: if flWoodenFishContainer is present but ivBg is absent, id holds ivBg's id.
        int id = R.id.flWoodenFishContainer;
        FrameLayout woodenFishContainer = rootView.findViewById(R.id.flWoodenFishContainer);
        if (woodenFishContainer != null) {
            id = R.id.flWoodenFishTextContainer;
            FrameLayout woodenFishTextContainer = rootView.findViewById(R.id.flWoodenFishTextContainer);
            if (woodenFishTextContainer != null) {
                // This id comes from the R class of com.wallpaper.sxbz, not this module's R.
                id = com.wallpaper.sxbz.R.id.ivBg;
                ImageView bgImage = rootView.findViewById(com.wallpaper.sxbz.R.id.ivBg);
                if (bgImage != null) {
                    id = R.id.ivEnlarge;
                    ImageView enlargeImage = rootView.findViewById(R.id.ivEnlarge);
                    if (enlargeImage != null) {
                        // Cast only after four lookups succeed; a non-FrameLayout root throws
                        // ClassCastException.
                        FrameLayout rootFrame = (FrameLayout) rootView;

                        id = R.id.tvTodayClick;
                        TextView todayClickText = rootView.findViewById(R.id.tvTodayClick);
                        if (todayClickText != null) {
                            return new LayoutWidgetWoodenFish2421Binding(rootFrame, woodenFishContainer,
                                    woodenFishTextContainer, bgImage, enlargeImage, rootFrame, todayClickText);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, appended to the string from
        // StringDecoder.decode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
