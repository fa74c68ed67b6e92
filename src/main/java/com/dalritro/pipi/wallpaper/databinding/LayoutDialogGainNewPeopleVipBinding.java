/*
 * Binds the new-user VIP gain dialog, whose root is a ConstraintLayout holding a background frame,
 * three images, three texts and a plain view. The two inflate overloads share one path that ends
 * in bind, and bind can also be called directly on an inflated view. bind checks eight children in
 * order and constructs the binding only when none is missing. Otherwise it throws, naming the
 * first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogGainNewPeopleVipBinding implements ViewBinding {
    @NonNull
    public final FrameLayout bgFrame;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView infoText;
    /**
     * Typed as plain View because vPoint1 is never cast, so any widget type with that id is
     * accepted.
     */
    @NonNull
    public final View pointView;
    /**
     * Private, and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sureText;
    @NonNull
    public final ImageView tabImage;
    @NonNull
    public final TextView vipNameText;

    /**
     * Parameters arrive in lookup order from bind, not in field order. iconImage takes img1,
     * closeImage takes imgClose, and tabImage takes imgTab. Reordering either side without the
     * other would silently swap views of the same type.
     */
    private LayoutDialogGainNewPeopleVipBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootLayout = constraintLayout;
        this.bgFrame = frameLayout;
        this.iconImage = imageView;
        this.closeImage = imageView2;
        this.tabImage = imageView3;
        this.infoText = textView;
        this.sureText = textView2;
        this.vipNameText = textView3;
        this.pointView = view;
    }

    @NonNull
    public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_dialog_gain_new_people_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached inflation, so the root carries no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutDialogGainNewPeopleVipBinding bind(@NonNull View view) {
        // i tracks the id of each lookup just before it runs. For example, with flBg, img1 and
        // imgClose present but imgTab absent, the chain stops at the fourth check and i holds
        // imgTab's id. The later checks for tvInfo through vPoint1 are never reached.
        int i = R.id.flBg;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.flBg);
        if (frameLayout != null) {
            i = R.id.img1;
            ImageView imageView = (ImageView) view.findViewById(R.id.img1);
            if (imageView != null) {
                i = com.wallpaper.sxbz.R.id.imgClose;
                ImageView imageView2 = (ImageView) view.findViewById(com.wallpaper.sxbz.R.id.imgClose);
                if (imageView2 != null) {
                    i = R.id.imgTab;
                    ImageView imageView3 = (ImageView) view.findViewById(R.id.imgTab);
                    if (imageView3 != null) {
                        i = com.wallpaper.sxbz.R.id.tvInfo;
                        TextView textView = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvInfo);
                        if (textView != null) {
                            i = com.wallpaper.sxbz.R.id.tvSure;
                            TextView textView2 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvSure);
                            if (textView2 != null) {
                                i = com.wallpaper.sxbz.R.id.tvVipName;
                                TextView textView3 = (TextView) view.findViewById(com.wallpaper.sxbz.R.id.tvVipName);
                                if (textView3 != null) {
                                    i = R.id.vPoint1;
                                    // Assigned to a View without a cast, unlike the other seven
                                    // children.
                                    View findViewById = view.findViewById(R.id.vPoint1);
                                    if (findViewById != null) {
                                        // Casting the root to ConstraintLayout throws
                                        // ClassCastException for a view of any other type.
                                        return new LayoutDialogGainNewPeopleVipBinding((ConstraintLayout) view, frameLayout, imageView, imageView2, imageView3, textView, textView2, textView3, findViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The decoded prefix is joined with the missing child's resource name, resolved from the
        // view's own Resources.
        throw new NullPointerException(StringDecoder.decode("").concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
