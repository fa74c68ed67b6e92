/*
 * Gives typed access to the text-lock main screen's views. These are a ConstraintLayout root, an
 * included no-network layout, a close icon, a header, a RecyclerView and a SmartRefreshLayout.
 * There is also a Group, an image and a text each for setting and for tutorial. Inflating calls
 * bind, which finds eleven child views by id in field order and wraps the included no-network view
 * in its own binding. It raises an exception naming the first id it cannot find.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityTextLockMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutNoNetRootBinding noNetBinding;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final RecyclerView lockRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Found by id like the other fields; bind does not check which views this Group refers to.
     */
    @NonNull
    public final Group settingGroup;

    @NonNull
    public final ImageView settingImage;

    @NonNull
    public final TextView settingText;

    @NonNull
    public final Group tutorialGroup;

    @NonNull
    public final ImageView tutorialImage;

    @NonNull
    public final TextView tutorialText;

    /**
     * Called only from bind, once all eleven lookups have returned views.
     */
    private ActivityTextLockMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutNoNetRootBinding noNetBinding, @NonNull ImageView closeImage,
            @NonNull ConstraintLayout headLayout, @NonNull RecyclerView lockRecycler,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull Group settingGroup,
            @NonNull ImageView settingImage, @NonNull TextView settingText,
            @NonNull Group tutorialGroup, @NonNull ImageView tutorialImage,
            @NonNull TextView tutorialText) {
        this.rootView = rootView;
        this.noNetBinding = noNetBinding;
        this.closeImage = closeImage;
        this.headLayout = headLayout;
        this.lockRecycler = lockRecycler;
        this.refreshLayout = refreshLayout;
        this.settingGroup = settingGroup;
        this.settingImage = settingImage;
        this.settingText = settingText;
        this.tutorialGroup = tutorialGroup;
        this.tutorialImage = tutorialImage;
        this.tutorialText = tutorialText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, parent only supplies layout params here, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.activity_text_lock_main, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextLockMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            // Lookups follow field order. For example, if both the recycler and the tutorial text
            // are missing, only textLockRecycler is reported, because its check comes first.
            id = com.wallpaper.sxbz.R.id.clNoNetRoot;
            View clNoNetRoot = rootView.findViewById(id);
            if (clNoNetRoot == null) {
                break missingId;
            }
            // The included root is wrapped in its own binding, so the no-network views are reached
            // through noNetBinding, not as fields here.
            LayoutNoNetRootBinding noNetBinding = LayoutNoNetRootBinding.bind(clNoNetRoot);
            id = com.wallpaper.sxbz.R.id.close;
            ImageView closeImage = rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.head;
            ConstraintLayout headLayout = rootView.findViewById(id);
            if (headLayout == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.textLockRecycler;
            RecyclerView lockRecycler = rootView.findViewById(id);
            if (lockRecycler == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.textLockRefresh;
            // findViewById's result is cast to the declared type on assignment, so a view of
            // another class under this id throws ClassCastException instead of reaching the null
            // check.
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.textLockSetting;
            // A Group is a View, so it is found and null-checked the same way as the other
            // children.
            Group settingGroup = rootView.findViewById(id);
            if (settingGroup == null) {
                break missingId;
            }
            id = R.id.textLockSettingImage;
            ImageView settingImage = rootView.findViewById(id);
            if (settingImage == null) {
                break missingId;
            }
            id = R.id.textLockSettingText;
            TextView settingText = rootView.findViewById(id);
            if (settingText == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.tutorial;
            Group tutorialGroup = rootView.findViewById(id);
            if (tutorialGroup == null) {
                break missingId;
            }
            id = R.id.tutorialImage;
            ImageView tutorialImage = rootView.findViewById(id);
            if (tutorialImage == null) {
                break missingId;
            }
            id = R.id.tutorialText;
            TextView tutorialText = rootView.findViewById(id);
            if (tutorialText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ActivityTextLockMainBinding((ConstraintLayout) rootView, noNetBinding,
                    closeImage, headLayout, lockRecycler, refreshLayout, settingGroup, settingImage,
                    settingText, tutorialGroup, tutorialImage, tutorialText);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                                               .concat(missingId));
    }
}
