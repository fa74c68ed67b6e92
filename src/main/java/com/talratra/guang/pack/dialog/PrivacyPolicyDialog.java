/*
 * Keeps an Activity. Each call to setCallbacks builds and shows a new alert with a decoded
 * message, an OK button that runs onAgree and a cancel button that runs onDecline.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecoder;

/**
 * The privacy policy: agreeing runs the first callback, declining the second.
 */
public class PrivacyPolicyDialog {
    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallbacks(final Runnable onAgree, final Runnable onDecline) {
        // setCancelable(false) ignores back presses and outside touches, so the user can leave
        // only through one of the two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(StringDecoder.decode(""))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> onAgree.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> onDecline.run())
                .show();
    }
}
