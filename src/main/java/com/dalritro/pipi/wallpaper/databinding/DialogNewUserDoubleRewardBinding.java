/*
 * Binds the dialog_new_user_double_reward layout. bind checks ten direct child views and one
 * included sub-layout in a fixed order. The sub-layout is found as a plain View under the
 * loadAdMasks id and then wrapped by LayoutProgressBarBinding.bind. The result is a nested binding
 * stored beside the plain view fields. The inflate methods only create the tree and delegate to
 * bind, so bind's rules decide whether the holder is built.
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

import unnamed.StringDecoder;

public final class DialogNewUserDoubleRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ConstraintLayout doubleReceiveLayout;

    @NonNull
    public final ConstraintLayout labelLayout;

    @NonNull
    public final TextView label1Text;

    @NonNull
    public final ImageView label2Image;

    @NonNull
    public final ImageView label3Image;

    /**
     * Holds the nested binding rather than a view. Children of the included layout are reached
     * through this object's own fields.
     */
    @NonNull
    public final LayoutProgressBarBinding progressBarBinding;

    @NonNull
    public final ConstraintLayout onceMoreLayout;

    @NonNull
    public final ImageView rewardImage;

    @NonNull
    public final TextView rewardTitle;

    @NonNull
    public final TextView vipHintText;

    /**
     * Several parameters share a type: three ConstraintLayouts, four ImageViews and three
     * TextViews. Swapping arguments of the same type would still compile, so bind must pass them
     * in exactly this order.
     */
    private DialogNewUserDoubleRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton, @NonNull ConstraintLayout doubleReceiveLayout,
            @NonNull ConstraintLayout labelLayout, @NonNull TextView label1Text,
            @NonNull ImageView label2Image, @NonNull ImageView label3Image,
            @NonNull LayoutProgressBarBinding progressBarBinding,
            @NonNull ConstraintLayout onceMoreLayout, @NonNull ImageView rewardImage,
            @NonNull TextView rewardTitle, @NonNull TextView vipHintText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.doubleReceiveLayout = doubleReceiveLayout;
        this.labelLayout = labelLayout;
        this.label1Text = label1Text;
        this.label2Image = label2Image;
        this.label3Image = label3Image;
        this.progressBarBinding = progressBarBinding;
        this.onceMoreLayout = onceMoreLayout;
        this.rewardImage = rewardImage;
        this.rewardTitle = rewardTitle;
        this.vipHintText = vipHintText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root's layout params come only from the layout
        // file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value as this layout's root, which bind
        // requires. Attaching is done separately below.
        View root = inflater.inflate(R.layout.dialog_new_user_double_reward, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewUserDoubleRewardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups follow field order from close to vipHint. If, for example, label_2 and
            // rewardImage are both absent, only label_2 is reported.
            id = com.wallpaper.sxbz.R.id.close;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.doubleReceive;
            ConstraintLayout doubleReceiveLayout = rootView.findViewById(id);
            if (doubleReceiveLayout == null) {
                break missingId;
            }

            // Ids from the app's R and from com.wallpaper.sxbz.R are mixed freely. Each id is
            // passed to findViewById the same way.
            id = R.id.label;
            ConstraintLayout labelLayout = rootView.findViewById(id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.label_1;
            TextView label1Text = rootView.findViewById(id);
            if (label1Text == null) {
                break missingId;
            }

            id = R.id.label_2;
            ImageView label2Image = rootView.findViewById(id);
            if (label2Image == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.label_3;
            ImageView label3Image = rootView.findViewById(id);
            if (label3Image == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.loadAdMasks;
            // Fetched as a plain View because only its presence is checked here. Its children are
            // handled by the nested bind call below.
            View progressBarBinding = rootView.findViewById(id);
            if (progressBarBinding == null) {
                break missingId;
            }
            // Checks inside LayoutProgressBarBinding.bind belong to that class. Any exception it
            // throws passes straight out of this method, not through the break, so the message
            // built below never covers it.
            LayoutProgressBarBinding binding_progressBarBinding = LayoutProgressBarBinding.bind(progressBarBinding);

            id = com.wallpaper.sxbz.R.id.onceMore;
            ConstraintLayout onceMoreLayout = rootView.findViewById(id);
            if (onceMoreLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rewardImage;
            ImageView rewardImage = rootView.findViewById(id);
            if (rewardImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rewardTitle;
            TextView rewardTitle = rootView.findViewById(id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.vipHint;
            TextView vipHintText = rootView.findViewById(id);
            if (vipHintText == null) {
                break missingId;
            }

            // Also casts the root to ConstraintLayout. Any other root type throws
            // ClassCastException after all eleven lookups have passed.
            return new DialogNewUserDoubleRewardBinding((ConstraintLayout) rootView, closeButton,
                    doubleReceiveLayout, labelLayout, label1Text, label2Image, label3Image,
                    binding_progressBarBinding, onceMoreLayout, rewardImage, rewardTitle,
                    vipHintText);
        }
        // id still holds the value set just before the failed lookup, so the resource name in the
        // message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                .concat(missingId));
    }
}
