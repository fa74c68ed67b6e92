/*
 * Shows an alert with a decoded message. The positive button carries the platform's cancel label
 * and runs onKeep; the negative button carries OK and runs onRevoke.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecoder;

/**
 * Asks before the agreement is withdrawn: the first callback keeps it, the second withdraws it.
 */
public class RevokePrivacyPolicyDialog {
    public static void show(Activity activity, final Runnable onKeep, final Runnable onRevoke) {
        // The alert stays cancelable, so a back press closes it without running either callback.
        new AlertDialog.Builder(activity)
                .setMessage(StringDecoder.decode(""))
                .setPositiveButton(android.R.string.cancel, (d, w) -> onKeep.run())
                .setNegativeButton(android.R.string.ok, (d, w) -> onRevoke.run())
                .show();
    }
}
