/*
 * Binds the dialog_airpods_permission layout: twelve child views are found once and kept in public
 * final fields next to the root. inflate builds the view tree and hands it to bind, or bind is
 * called directly on an existing tree. bind checks the views one by one in declaration order and
 * throws as soon as one is absent, so a caller never receives a partly filled binding. getRoot
 * returns the same root view that bind received.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class DialogAirpodsPermissionBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A custom AddWidgetButton rather than a plain view. bind assigns the lookup result to this
     * type, so a different view class under that id would fail with ClassCastException.
     */
    @NonNull
    public final AddWidgetButton abSetting;

    @NonNull
    public final ConstraintLayout clBluetooth;

    @NonNull
    public final ConstraintLayout clWindow;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView tvBluetooth;

    @NonNull
    public final TextView tvBluetoothGuide;

    @NonNull
    public final TextView tvBluetoothOpen;

    @NonNull
    public final TextView tvBluetoothTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWindow;

    @NonNull
    public final TextView tvWindowOpen;

    @NonNull
    public final TextView tvWindowTitle;

    /**
     * Private and only called by bind after every lookup succeeded, so it just stores the
     * references.
     */
    private DialogAirpodsPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull AddWidgetButton abSetting,
            @NonNull ConstraintLayout clBluetooth, @NonNull ConstraintLayout clWindow, @NonNull ImageView close,
            @NonNull TextView tvBluetooth, @NonNull TextView tvBluetoothGuide, @NonNull TextView tvBluetoothOpen,
            @NonNull TextView tvBluetoothTitle, @NonNull TextView tvTitle, @NonNull TextView tvWindow,
            @NonNull TextView tvWindowOpen, @NonNull TextView tvWindowTitle) {
        this.rootView = rootView;
        this.abSetting = abSetting;
        this.clBluetooth = clBluetooth;
        this.clWindow = clWindow;
        this.close = close;
        this.tvBluetooth = tvBluetooth;
        this.tvBluetoothGuide = tvBluetoothGuide;
        this.tvBluetoothOpen = tvBluetoothOpen;
        this.tvBluetoothTitle = tvBluetoothTitle;
        this.tvTitle = tvTitle;
        this.tvWindow = tvWindow;
        this.tvWindowOpen = tvWindowOpen;
        this.tvWindowTitle = tvWindowTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAirpodsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAirpodsPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params at inflation time. When attachToParent is true the
        // root is added with addView, and a null parent would then throw.
        View root = inflater.inflate(R.layout.dialog_airpods_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAirpodsPermissionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, which lets the failure path report the right view.
        // If the first five views exist but tvBluetoothGuide does not, the break leaves id equal
        // to tvBluetoothGuide's id and the remaining six lookups are skipped.
        missingId: {
            id = com.wallpaper.sxbz.R.id.abSetting;
            AddWidgetButton abSetting = rootView.findViewById(id);
            if (abSetting == null) {
                break missingId;
            }

            id = R.id.clBluetooth;
            ConstraintLayout clBluetooth = rootView.findViewById(id);
            if (clBluetooth == null) {
                break missingId;
            }

            id = R.id.clWindow;
            ConstraintLayout clWindow = rootView.findViewById(id);
            if (clWindow == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.tvBluetooth;
            TextView tvBluetooth = rootView.findViewById(id);
            if (tvBluetooth == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvBluetoothGuide;
            TextView tvBluetoothGuide = rootView.findViewById(id);
            if (tvBluetoothGuide == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvBluetoothOpen;
            TextView tvBluetoothOpen = rootView.findViewById(id);
            if (tvBluetoothOpen == null) {
                break missingId;
            }

            id = R.id.tvBluetoothTitle;
            TextView tvBluetoothTitle = rootView.findViewById(id);
            if (tvBluetoothTitle == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWindow;
            TextView tvWindow = rootView.findViewById(id);
            if (tvWindow == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.tvWindowOpen;
            TextView tvWindowOpen = rootView.findViewById(id);
            if (tvWindowOpen == null) {
                break missingId;
            }

            id = R.id.tvWindowTitle;
            TextView tvWindowTitle = rootView.findViewById(id);
            if (tvWindowTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root must itself be a
            // ConstraintLayout for this cast to succeed.
            return new DialogAirpodsPermissionBinding((ConstraintLayout) rootView, abSetting, clBluetooth, clWindow,
                    close, tvBluetooth, tvBluetoothGuide, tvBluetoothOpen, tvBluetoothTitle, tvTitle, tvWindow,
                    tvWindowOpen, tvWindowTitle);
        }
        // The resource name of the missing id becomes the tail of the exception message, so the
        // crash identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException((StringDecoder.decode("").concat( missingId)));
    }
}
