/*
 * Binds the header_home_wallpaper_list layout to a holder of typed view references. The inflate
 * methods build the tree and pass its root to bind. bind first casts the root into rootLayout,
 * then fetches each of the nineteen child views by id in the order the fields are declared. The
 * holder is constructed only when every lookup succeeds; the first missing id ends the search and
 * is reported by name in a NullPointerException. Fields are final and set once in the private
 * constructor, so a holder always references a complete set of views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class HeaderHomeWallpaperListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind does not search for it but casts the root, so a change made
     * through one is seen through the other.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgHomeAvatar;

    @NonNull
    public final ImageView imgHomeBell;

    @NonNull
    public final ImageView imgHomeDecorate;

    @NonNull
    public final ImageView imgHomeDesktopIsland;

    @NonNull
    public final ImageView imgHomePet;

    @NonNull
    public final ImageView imgHomeRecommend;

    @NonNull
    public final ImageView imgHomeSubject;

    @NonNull
    public final ImageView imgHomeTextLock;

    @NonNull
    public final ImageView imgHomeTransparent;

    @NonNull
    public final ImageView imgHomeVideoCommunity;

    /**
     * These are RelativeLayout containers; the layout must declare their ids with that class, or
     * the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlHomeAvatar;

    @NonNull
    public final RelativeLayout rlHomeTransparent;

    /**
     * The six numbered labels tv0 through tv5 are looked up one after another in bind, in index
     * order.
     */
    @NonNull
    public final TextView tv0;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tvTextLock;

    /**
     * Private, so instances come only from bind, which has checked that every argument is non-null
     * before calling it.
     */
    private HeaderHomeWallpaperListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull ImageView imgHomeAvatar,
            @NonNull ImageView imgHomeBell, @NonNull ImageView imgHomeDecorate,
            @NonNull ImageView imgHomeDesktopIsland, @NonNull ImageView imgHomePet,
            @NonNull ImageView imgHomeRecommend, @NonNull ImageView imgHomeSubject,
            @NonNull ImageView imgHomeTextLock, @NonNull ImageView imgHomeTransparent,
            @NonNull ImageView imgHomeVideoCommunity, @NonNull RelativeLayout rlHomeAvatar,
            @NonNull RelativeLayout rlHomeTransparent, @NonNull TextView tv0, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
            @NonNull TextView tv5, @NonNull TextView tvTextLock) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imgHomeAvatar = imgHomeAvatar;
        this.imgHomeBell = imgHomeBell;
        this.imgHomeDecorate = imgHomeDecorate;
        this.imgHomeDesktopIsland = imgHomeDesktopIsland;
        this.imgHomePet = imgHomePet;
        this.imgHomeRecommend = imgHomeRecommend;
        this.imgHomeSubject = imgHomeSubject;
        this.imgHomeTextLock = imgHomeTextLock;
        this.imgHomeTransparent = imgHomeTransparent;
        this.imgHomeVideoCommunity = imgHomeVideoCommunity;
        this.rlHomeAvatar = rlHomeAvatar;
        this.rlHomeTransparent = rlHomeTransparent;
        this.tv0 = tv0;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvTextLock = tvTextLock;
    }

    /**
     * Returns the same root that inflate created or that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderHomeWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderHomeWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root. Attaching happens
        // below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.header_home_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects a root inflated from this layout; it does not inflate or attach anything itself.
     */
    @NonNull
    public static HeaderHomeWallpaperListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            // The cast is done first, before any lookup, so a root that is not a ConstraintLayout
            // fails with ClassCastException and never reaches the missing-id report.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // Most ids here come from the com.wallpaper.sxbz R class, while rlHomeAvatar, tv0, tv5
            // and tvTextLock use this package's R. Each lookup uses whichever id is written at its
            // step.
            id = com.wallpaper.sxbz.R.id.imgHomeAvatar;
            ImageView imgHomeAvatar = rootView.findViewById(id);
            if (imgHomeAvatar == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeBell;
            ImageView imgHomeBell = rootView.findViewById(id);
            if (imgHomeBell == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeDecorate;
            ImageView imgHomeDecorate = rootView.findViewById(id);
            if (imgHomeDecorate == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeDesktopIsland;
            ImageView imgHomeDesktopIsland = rootView.findViewById(id);
            if (imgHomeDesktopIsland == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomePet;
            ImageView imgHomePet = rootView.findViewById(id);
            if (imgHomePet == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeRecommend;
            ImageView imgHomeRecommend = rootView.findViewById(id);
            if (imgHomeRecommend == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeSubject;
            ImageView imgHomeSubject = rootView.findViewById(id);
            if (imgHomeSubject == null) {
                break missingId;
            }

            // Example: if the layout lacks imgHomeTextLock, the seven lookups before it succeed.
            // id still holds imgHomeTextLock's value when the break runs, and the eleven views
            // after it are never searched.
            id = com.wallpaper.sxbz.R.id.imgHomeTextLock;
            ImageView imgHomeTextLock = rootView.findViewById(id);
            if (imgHomeTextLock == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeTransparent;
            ImageView imgHomeTransparent = rootView.findViewById(id);
            if (imgHomeTransparent == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.imgHomeVideoCommunity;
            ImageView imgHomeVideoCommunity = rootView.findViewById(id);
            if (imgHomeVideoCommunity == null) {
                break missingId;
            }

            id = R.id.rlHomeAvatar;
            RelativeLayout rlHomeAvatar = rootView.findViewById(id);
            if (rlHomeAvatar == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.rlHomeTransparent;
            RelativeLayout rlHomeTransparent = rootView.findViewById(id);
            if (rlHomeTransparent == null) {
                break missingId;
            }

            id = R.id.tv0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tv4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tvTextLock;
            TextView tvTextLock = rootView.findViewById(id);
            if (tvTextLock == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed. rootView is cast again here and
            // passed alongside rootLayout, which is the same object.
            return new HeaderHomeWallpaperListBinding((ConstraintLayout) rootView, rootLayout,
                    imgHomeAvatar, imgHomeBell, imgHomeDecorate, imgHomeDesktopIsland, imgHomePet,
                    imgHomeRecommend, imgHomeSubject, imgHomeTextLock, imgHomeTransparent,
                    imgHomeVideoCommunity, rlHomeAvatar, rlHomeTransparent, tv0, tv1, tv2, tv3, tv4,
                    tv5, tvTextLock);
        }
        // Runs only after a break. id still holds the failed lookup's id, and getResourceName
        // turns it into the full resource name that ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
