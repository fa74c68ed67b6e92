/*
 * Binds the dialog_app_select_for_quick_start layout, whose views are an ImageView, an EditText, a
 * FastIndexView, a RecyclerView and a TextView. inflate creates the view tree, and bind resolves
 * the five views in that order. It returns a binding only when all of them exist and otherwise
 * throws for the first one missing. The fields are final and public, so callers use the views
 * directly after binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.view.FastIndexView;

import unnamed.StringDecoder;

/**
 * Every instance wraps one inflated tree. bind creates a new instance on each call, so calling
 * bind twice on the same root yields two bindings that refer to the same views.
 */
public final class DialogAppSelectForQuickStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chooseAppClose;

    @NonNull
    public final EditText chooseAppEditText;

    @NonNull
    public final FastIndexView chooseAppFastIndexView;

    @NonNull
    public final RecyclerView chooseAppRecyclerView;

    @NonNull
    public final TextView chooseAppTitle;

    private DialogAppSelectForQuickStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chooseAppClose, @NonNull EditText chooseAppEditText,
            @NonNull FastIndexView chooseAppFastIndexView, @NonNull RecyclerView chooseAppRecyclerView,
            @NonNull TextView chooseAppTitle) {
        this.rootView = rootView;
        this.chooseAppClose = chooseAppClose;
        this.chooseAppEditText = chooseAppEditText;
        this.chooseAppFastIndexView = chooseAppFastIndexView;
        this.chooseAppRecyclerView = chooseAppRecyclerView;
        this.chooseAppTitle = chooseAppTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppSelectForQuickStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppSelectForQuickStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; the explicit addView below is the only attach step,
        // and it requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_app_select_for_quick_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppSelectForQuickStartBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // pointing at that view. For example, a missing chooseAppEditText stops the scan before
        // chooseAppFastIndexView is searched.
        missingId: {
            id = com.wallpaper.sxbz.R.id.chooseAppClose;
            ImageView chooseAppClose = rootView.findViewById(id);
            if (chooseAppClose == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.chooseAppEditText;
            EditText chooseAppEditText = rootView.findViewById(id);
            if (chooseAppEditText == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.chooseAppFastIndexView;
            // The lookup is typed as the custom FastIndexView, so a view of another class under
            // this id throws ClassCastException instead of returning null.
            FastIndexView chooseAppFastIndexView = rootView.findViewById(id);
            if (chooseAppFastIndexView == null) {
                break missingId;
            }

            id = com.wallpaper.sxbz.R.id.chooseAppRecyclerView;
            RecyclerView chooseAppRecyclerView = rootView.findViewById(id);
            if (chooseAppRecyclerView == null) {
                break missingId;
            }

            id = R.id.chooseAppTitle;
            TextView chooseAppTitle = rootView.findViewById(id);
            if (chooseAppTitle == null) {
                break missingId;
            }

            // The root passed in is cast to ConstraintLayout, so bind only works on views whose
            // top element is one.
            return new DialogAppSelectForQuickStartBinding((ConstraintLayout) rootView, chooseAppClose,
                    chooseAppEditText, chooseAppFastIndexView, chooseAppRecyclerView, chooseAppTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException((StringDecoder.decode("").concat( missingId)));
    }
}
