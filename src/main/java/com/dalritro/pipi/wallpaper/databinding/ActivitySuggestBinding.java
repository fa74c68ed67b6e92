/*
 * Holds typed references to the suggestion screen's views, built by inflating the layout or by
 * binding an existing view tree. Both inflate overloads end in bind. bind looks up each required
 * child by id, wraps the included title in its own binding and passes everything to the private
 * constructor. If any lookup fails, it throws with the resource name of the first missing id. The
 * fields are final, so a binding never changes after it is built.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivitySuggestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText suggestInput;

    @NonNull
    public final ViewCommentTitleBinding titleBinding;

    @NonNull
    public final RelativeLayout inputLayout;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView suggestNumText;

    @NonNull
    public final TextView suggestSubmitText;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a view, so each
     * field is non-null.
     */
    private ActivitySuggestBinding(@NonNull ConstraintLayout rootView, @NonNull EditText suggestInput,
            @NonNull ViewCommentTitleBinding titleBinding, @NonNull RelativeLayout inputLayout,
            @NonNull TextView infoText, @NonNull TextView suggestNumText,
            @NonNull TextView suggestSubmitText) {
        this.rootView = rootView;
        this.suggestInput = suggestInput;
        this.titleBinding = titleBinding;
        this.inputLayout = inputLayout;
        this.infoText = infoText;
        this.suggestNumText = suggestNumText;
        this.suggestSubmitText = suggestSubmitText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so attaching is left to the step below.
        View root = inflater.inflate(R.layout.activity_suggest, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySuggestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view, which is reported below.
        int id;
        missingId: {
            // The lookups run in a fixed order and id always holds the id being tried, so when
            // several views are missing only the first in this order is reported.
            id = com.wallpaper.sxbz.R.id.edtSuggestInput;
            EditText suggestInput = rootView.findViewById(id);
            if (suggestInput == null) {
                break missingId;
            }
            id = R.id.includeTitle;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // The include's root view is handed to that binding's own bind, which gives nested
            // access to the title's views through titleBinding.
            ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);
            id = R.id.rlInputSuggest;
            RelativeLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.tvInfo;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.tvSuggestNum;
            TextView suggestNumText = rootView.findViewById(id);
            if (suggestNumText == null) {
                break missingId;
            }
            id = com.wallpaper.sxbz.R.id.tvSuggestSubmit;
            TextView suggestSubmitText = rootView.findViewById(id);
            if (suggestSubmitText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ActivitySuggestBinding((ConstraintLayout) rootView, suggestInput,
                    titleBinding, inputLayout, infoText, suggestNumText, suggestSubmitText);
        }
        // getResourceName returns the full package:type/entry form. For example, when only the
        // include is missing, the message names the includeTitle entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the decoded prefix followed by the missing view's resource
        // name.
        throw new NullPointerException(StringDecoder.decode("")
                                               .concat(missingId));
    }
}
