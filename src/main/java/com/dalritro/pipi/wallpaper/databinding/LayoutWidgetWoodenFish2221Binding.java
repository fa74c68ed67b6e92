/*
 * Wraps one inflated widget layout and keeps its five child views in typed fields for direct
 * access. inflate builds the view tree from its layout resource, can attach it to a parent, and
 * always finishes through bind. bind looks up the children in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one absent. The root, cast to
 * FrameLayout, fills both the private rootView returned by getRoot and the public rootFrame, so
 * the two fields refer to one object.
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

public final class LayoutWidgetWoodenFish2221Binding implements ViewBinding {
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
     * frameLayout and frameLayout2 receive the same root view from bind.
     */
    private LayoutWidgetWoodenFish2221Binding(@NonNull FrameLayout frameLayout, @NonNull FrameLayout woodenFishContainer,
                                              @NonNull FrameLayout woodenFishTextContainer, @NonNull ImageView bgImage,
                                              @NonNull ImageView enlargeImage, @NonNull FrameLayout frameLayout2,
                                              @NonNull TextView todayClickText) {
        this.rootView = frameLayout;
        this.woodenFishContainer = woodenFishContainer;
        this.woodenFishTextContainer = woodenFishTextContainer;
        this.bgImage = bgImage;
        this.enlargeImage = enlargeImage;
        this.rootFrame = frameLayout2;
        this.todayClickText = todayClickText;
    }

    @NonNull
    public static LayoutWidgetWoodenFish2221Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutWidgetWoodenFish2221Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is given only for layout parameters; the view is attached by addView when z
        // is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_widget_wooden_fish2_22_1, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutWidgetWoodenFish2221Binding bind(@NonNull View view) {
        // i tracks the id being looked up, so the failure message names the first missing view;
        // for example, a missing ivEnlarge leaves i at R.id.ivEnlarge.
        int i = R.id.flWoodenFishContainer;
        FrameLayout woodenFishContainer = (FrameLayout) view.findViewById(R.id.flWoodenFishContainer);
        if (woodenFishContainer != null) {
            i = R.id.flWoodenFishTextContainer;
            FrameLayout woodenFishTextContainer = (FrameLayout) view.findViewById(R.id.flWoodenFishTextContainer);
            if (woodenFishTextContainer != null) {
                // The background image id comes from the R class of com.wallpaper.sxbz, not this
                // module's R.
                i = com.wallpaper.sxbz.R.id.ivBg;
                ImageView bgImage = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.ivBg);
                if (bgImage != null) {
                    i = R.id.ivEnlarge;
                    ImageView enlargeImage = (ImageView) view.findViewById(R.id.ivEnlarge);
                    if (enlargeImage != null) {
                        // A root that is not a FrameLayout makes this cast throw
                        // ClassCastException.
                        FrameLayout frameLayout = (FrameLayout) view;
                        i = R.id.tvTodayClick;
                        TextView todayClickText = (TextView) view.findViewById(R.id.tvTodayClick);
                        if (todayClickText != null) {
                            return new LayoutWidgetWoodenFish2221Binding(frameLayout, woodenFishContainer, woodenFishTextContainer, bgImage, enlargeImage, frameLayout, todayClickText);
                        }
                    }
                }
            }
        }
        // The full resource name of the missing id is appended to the string from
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
