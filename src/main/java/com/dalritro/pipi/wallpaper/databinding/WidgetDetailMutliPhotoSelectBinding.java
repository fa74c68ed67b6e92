/*
 * Binds the multiple photo selection layout, whose root is a LinearLayout holding one RecyclerView
 * for the photos. inflate inflates the layout and passes the root to bind. bind finds the
 * RecyclerView by id and builds the binding, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * getRoot returns the root as a LinearLayout and bind casts the view to that type, so a layout
 * with another root type fails with ClassCastException.
 */
public final class WidgetDetailMutliPhotoSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView photoList;

    private WidgetDetailMutliPhotoSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView photoList) {
        this.rootLayout = rootView;
        this.photoList = photoList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that attaching, when asked for, is done by the explicit
        // addView below.
        View root = inflater.inflate(R.layout.widget_detail_mutli_photo_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDetailMutliPhotoSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RecyclerView photoList = (RecyclerView) rootView.findViewById(R.id.rvMultiPhotos);
            if (photoList == null) {
                id = R.id.rvMultiPhotos;
                break missingId;
            }

            return new WidgetDetailMutliPhotoSelectBinding((LinearLayout) rootView, photoList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                    .concat(missingId));
    }
}
