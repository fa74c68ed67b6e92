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

/**
 * Binding class for the dialog_new_user_reward.xml layout.
 * This class provides a type-safe way to access views in the layout.
 */
public final class DialogNewUserRewardBinding implements ViewBinding {
    
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The ImageView used to close the dialog
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout confirm;

    @NonNull
    public final ConstraintLayout label;

    /**
     * The layout used to show progress when loading ad
     */
    @NonNull
    public final LayoutProgressBarBinding loadAdMasks;

    /**
     * The TextView for reward details
     */
    @NonNull
    public final TextView rewardDetail;

    /**
     * The ImageView for reward image
     */
    @NonNull
    public final ImageView rewardImage;

    /**
     * The TextView for reward title
     */
    @NonNull
    public final TextView rewardTitle;

    private DialogNewUserRewardBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageView close,
                                       @NonNull ConstraintLayout confirm,
                                       @NonNull ConstraintLayout label,
                                       @NonNull LayoutProgressBarBinding loadAdMasks,
                                       @NonNull TextView rewardDetail,
                                       @NonNull ImageView rewardImage,
                                       @NonNull TextView rewardTitle) {
        this.rootView = rootView;
        this.close = close;
        this.confirm = confirm;
        this.label = label;
        this.loadAdMasks = loadAdMasks;
        this.rewardDetail = rewardDetail;
        this.rewardImage = rewardImage;
        this.rewardTitle = rewardTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of DialogNewUserRewardBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @return A new instance of DialogNewUserRewardBinding
     */
    @NonNull
    public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and returns a new instance of DialogNewUserRewardBinding.
     *
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent Optional parent ViewGroup to include the inflated view
     * @param attachToParent Whether to attach the inflated view to the parent
     * @return A new instance of DialogNewUserRewardBinding
     */
    @NonNull
    public static DialogNewUserRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_user_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified View to an instance of DialogNewUserRewardBinding.
     *
     * @param view The View to be bound
     * @return A new instance of DialogNewUserRewardBinding
     */
    @NonNull
    public static DialogNewUserRewardBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = com.wallpaper.sxbz.R.id.close;
            ImageView close = view.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.confirm;
            ConstraintLayout confirm = view.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.label;
            ConstraintLayout label = view.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.loadAdMasks;
            View loadAdMasks = view.findViewById(id);
            if (loadAdMasks == null) {
                break missingId;
            }
            LayoutProgressBarBinding loadAdMasksBinding = LayoutProgressBarBinding.bind(loadAdMasks);

            id = com.wallpaper.sxbz.R.id.rewardDetail;
            TextView rewardDetail = view.findViewById(id);
            if (rewardDetail == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rewardImage;
            ImageView rewardImage = view.findViewById(id);
            if (rewardImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rewardTitle;
            TextView rewardTitle = view.findViewById(id);
            if (rewardTitle == null) {
                break missingId;
            }

            return new DialogNewUserRewardBinding((ConstraintLayout) view, close, confirm, label,
                    loadAdMasksBinding, rewardDetail, rewardImage, rewardTitle);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(resourceName));
    }
}
