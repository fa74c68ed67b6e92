/*
 * Shows an alert with the given message and an OK button that only dismisses it. The caller gets
 * nothing back.
 */
package com.talratra.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user that the privacy policy has a new version.
 */
public class PrivacyPolicyVChangeDialog {
    public static void show(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
