/*
 * Holds typed references to every view in the wallpaper-set success dialog layout: a header, a
 * call-voice switch with open and close options, four images, a close button, a tab strip, four
 * text views and a ViewPager2. inflate builds the view tree and passes its root to bind. bind then
 * searches for each child by id, one after another, and creates the binding only if none of the
 * fifteen searches fails. The first missing child ends the search with a NullPointerException that
 * names that child's resource. All fields are final and set once, in the private constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Each instance wraps one inflated tree. Callers use the public fields directly and use getRoot as
 * the view to put into a dialog or container.
 */
public final class DialogSetSuccessRecommendBinding implements ViewBinding {

    /**
     * This is the root passed to bind, cast to ConstraintLayout. It is private so that the
     * ViewBinding getRoot contract is the only way to get it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout voiceSwitchLayout;

    @NonNull
    public final FrameLayout closeVoiceLayout;

    @NonNull
    public final FrameLayout openVoiceLayout;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image21;

    @NonNull
    public final ImageView image22;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text21;

    @NonNull
    public final TextView text22;

    @NonNull
    public final TextView voiceHintText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * This constructor is called only from bind, once every lookup has returned a view. The
     * argument order must match the call in bind exactly, because several parameters share a type
     * and a swap would still compile.
     */
    private DialogSetSuccessRecommendBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout voiceSwitchLayout,
            @NonNull FrameLayout closeVoiceLayout,
            @NonNull FrameLayout openVoiceLayout,
            @NonNull ImageView image1,
            @NonNull ImageView image2,
            @NonNull ImageView image21,
            @NonNull ImageView image22,
            @NonNull ImageView closeImage,
            @NonNull TabLayout tabLayout,
            @NonNull TextView text1,
            @NonNull TextView text21,
            @NonNull TextView text22,
            @NonNull TextView voiceHintText,
            @NonNull ViewPager2 pager
    ) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.voiceSwitchLayout = voiceSwitchLayout;
        this.closeVoiceLayout = closeVoiceLayout;
        this.openVoiceLayout = openVoiceLayout;
        this.image1 = image1;
        this.image2 = image2;
        this.image21 = image21;
        this.image22 = image22;
        this.closeImage = closeImage;
        this.tabLayout = tabLayout;
        this.text1 = text1;
        this.text21 = text21;
        this.text22 = text22;
        this.voiceHintText = voiceHintText;
        this.pager = pager;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root is inflated without layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root itself.
        // Attaching it manually afterward keeps bind working on the correct view whether or not a
        // parent was given.
        View root = inflater.inflate(R.layout.dialog_set_success_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root view must be a ConstraintLayout. The tabLayout must be a material TabLayout and the
     * viewPager a ViewPager2, or the casts throw ClassCastException before the null checks can
     * run.
     */
    @NonNull
    public static DialogSetSuccessRecommendBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every null check breaks out of this labeled block and lands on the throw after it. The
        // variable id always holds the id most recently searched, so it names the view that was
        // not found.
        missingId:
        {
            id = R.id.clHeader;
            ConstraintLayout headerLayout = (ConstraintLayout) rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.clSetCallVoiceSwitch;
            ConstraintLayout voiceSwitchLayout = (ConstraintLayout) rootView.findViewById(id);
            if (voiceSwitchLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.flCloseVoice;
            FrameLayout closeVoiceLayout = (FrameLayout) rootView.findViewById(id);
            if (closeVoiceLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.flOpenVoice;
            FrameLayout openVoiceLayout = (FrameLayout) rootView.findViewById(id);
            if (openVoiceLayout == null) {
                break missingId;
            }

            id = R.id.img1;
            ImageView image1 = (ImageView) rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView image2 = (ImageView) rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            // img21 and img22 are looked up separately from img1 and img2. Each of the four needs
            // its own id in the layout.
            id = com.wallpaper.sxbz.R.id.img21;
            ImageView image21 = (ImageView) rootView.findViewById(id);
            if (image21 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.img22;
            ImageView image22 = (ImageView) rootView.findViewById(id);
            if (image22 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgClose;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv1;
            TextView text1 = (TextView) rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv21;
            TextView text21 = (TextView) rootView.findViewById(id);
            if (text21 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv22;
            TextView text22 = (TextView) rootView.findViewById(id);
            if (text22 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvVoiceHint;
            TextView voiceHintText = (TextView) rootView.findViewById(id);
            if (voiceHintText == null) {
                break missingId;
            }

            // The pager is the last lookup. If viewPager alone is missing, the fourteen views
            // before it are found and discarded, and id is left at viewPager for the error.
            id = com.wallpaper.sxbz.R.id.viewPager;
            ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // Reaching this line means all fifteen children were found, so every field passed to
            // the constructor is non-null.
            return new DialogSetSuccessRecommendBinding((ConstraintLayout) rootView, headerLayout,
                    voiceSwitchLayout, closeVoiceLayout, openVoiceLayout, image1, image2, image21,
                    image22, closeImage, tabLayout, text1, text21, text22, voiceHintText, pager);
        }
        // getResourceName resolves the failing int id to a name such as package:id/entry. If the
        // id itself is unknown to the resources, this call throws instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the decoded prefix followed by the resource name.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
