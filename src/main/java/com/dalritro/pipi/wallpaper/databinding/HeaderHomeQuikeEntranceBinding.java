/*
 * Binds the header_home_quike_entrance layout to a holder of its child views. inflate builds the
 * tree from the layout and passes the root to bind. bind fetches each child by id in a fixed order
 * and constructs the holder only once all are found. The first id that yields no view stops the
 * search and is reported by resource name in a NullPointerException. The same root object is kept
 * twice, as rootView for getRoot and as the public rootLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class HeaderHomeQuikeEntranceBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img4kEntrance;

    @NonNull
    public final ImageView imgCharge;

    @NonNull
    public final ImageView imgHotEntrance;

    /**
     * The layout must declare this view as a LottieAnimationView; otherwise the typed assignment
     * in bind throws a ClassCastException.
     */
    @NonNull
    public final LottieAnimationView imgTransparent;

    @NonNull
    public final LinearLayout ll4K;

    @NonNull
    public final LinearLayout llCharge;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout llSpecial;

    @NonNull
    public final LinearLayout llTransparent;

    private HeaderHomeQuikeEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img4kEntrance,
            @NonNull ImageView imgCharge, @NonNull ImageView imgHotEntrance,
            @NonNull LottieAnimationView imgTransparent, @NonNull LinearLayout ll4K,
            @NonNull LinearLayout llCharge, @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout llSpecial, @NonNull LinearLayout llTransparent) {
        this.rootView = rootView;
        this.img4kEntrance = img4kEntrance;
        this.imgCharge = imgCharge;
        this.imgHotEntrance = imgHotEntrance;
        this.imgTransparent = imgTransparent;
        this.ll4K = ll4K;
        this.llCharge = llCharge;
        this.rootLayout = rootLayout;
        this.llSpecial = llSpecial;
        this.llTransparent = llTransparent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderHomeQuikeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderHomeQuikeEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.header_home_quike_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderHomeQuikeEntranceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        // Each step sets id before its lookup, so at a break id holds the id that failed. For
        // example, if imgCharge is absent, the block exits right after img4kEntrance was found,
        // imgCharge's name is reported, and the views after it are never looked up.
        missingId: {
            id = R.id.img4kEntrance;
            ImageView img4kEntrance = rootView.findViewById(id);
            if (img4kEntrance == null) {
                break missingId;
            }

            id = R.id.imgCharge;
            ImageView imgCharge = rootView.findViewById(id);
            if (imgCharge == null) {
                break missingId;
            }

            id = R.id.imgHotEntrance;
            ImageView imgHotEntrance = rootView.findViewById(id);
            if (imgHotEntrance == null) {
                break missingId;
            }

            id = R.id.imgTransparent;
            LottieAnimationView imgTransparent = rootView.findViewById(id);
            if (imgTransparent == null) {
                break missingId;
            }

            id = R.id.ll4K;
            LinearLayout ll4K = rootView.findViewById(id);
            if (ll4K == null) {
                break missingId;
            }

            id = R.id.llCharge;
            LinearLayout llCharge = rootView.findViewById(id);
            if (llCharge == null) {
                break missingId;
            }

            // This cast sits between lookups. If the root is not a ConstraintLayout it throws
            // ClassCastException instead of reaching the missing-id path.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.llSpecial;
            LinearLayout llSpecial = rootView.findViewById(id);
            if (llSpecial == null) {
                break missingId;
            }

            id = R.id.llTransparent;
            LinearLayout llTransparent = rootView.findViewById(id);
            if (llTransparent == null) {
                break missingId;
            }

            return new HeaderHomeQuikeEntranceBinding((ConstraintLayout) rootView, img4kEntrance,
                    imgCharge, imgHotEntrance, imgTransparent, ll4K, llCharge, rootLayout, llSpecial,
                    llTransparent);
        }
        // Runs only after a break; the message ends with the failed id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
