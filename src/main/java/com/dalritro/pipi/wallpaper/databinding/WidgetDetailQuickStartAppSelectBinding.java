/*
 * Binds the app quick launch row: a root ConstraintLayout with two ImageViews, iconImage and
 * arrowImage, and two TextViews, nameText and appNameText. inflate inflates the layout and passes
 * its root to bind, which resolves ivAppIcon, rightArrow, texName and tvAppName by id in that
 * order. When all four exist it returns the binding; otherwise it throws a NullPointerException
 * naming the first one not found.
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

/**
 * 介绍：app快捷启动
 */
public final class WidgetDetailQuickStartAppSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found through id ivAppIcon; every view field is non-null once a binding is built, because
     * bind throws instead of returning with a view missing.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView appNameText;

    private WidgetDetailQuickStartAppSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconImage, @NonNull ImageView arrowImage,
            @NonNull TextView nameText, @NonNull TextView appNameText) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.appNameText = appNameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // without adding it; the addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.widget_detail_quick_start_app_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDetailQuickStartAppSelectBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup records its id and breaks here, jumping over the constructor call to
        // the throw; for example, with tvAppName absent the first three lookups succeed and
        // tvAppName is named.
        missingId: {
            ImageView iconImage = (ImageView) rootView.findViewById(R.id.ivAppIcon);
            if (iconImage == null) {
                id = R.id.ivAppIcon;
                break missingId;
            }

            ImageView arrowImage = (ImageView) rootView.findViewById(R.id.rightArrow);
            if (arrowImage == null) {
                id = R.id.rightArrow;
                break missingId;
            }

            TextView nameText = (TextView) rootView.findViewById(R.id.texName);
            if (nameText == null) {
                id = R.id.texName;
                break missingId;
            }

            TextView appNameText = (TextView) rootView.findViewById(R.id.tvAppName);
            if (appNameText == null) {
                id = R.id.tvAppName;
                break missingId;
            }

            return new WidgetDetailQuickStartAppSelectBinding((ConstraintLayout) rootView, iconImage,
                    arrowImage, nameText, appNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("")
                    .concat(missingId));
    }
}
