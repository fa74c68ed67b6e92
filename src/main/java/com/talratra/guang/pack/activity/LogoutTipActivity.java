/*
 * Shows a page with one text view holding a decoded message. start adds FLAG_ACTIVITY_NEW_TASK, so
 * it can open this page from a non-Activity context.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.StringDecoder;

/**
 * The page shown after the privacy agreement was withdrawn and the account signed out.
 */
public class LogoutTipActivity extends Activity {
    public static void start(Context from) {
        from.startActivity(new Intent(from, LogoutTipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, so this page needs no layout resource.
        TextView tip = new TextView(this);
        tip.setText(StringDecoder.decode(""));
        setContentView(tip);
    }
}
