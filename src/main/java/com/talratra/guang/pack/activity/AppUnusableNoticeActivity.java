/*
 * Shows a plain text page built from two strings that are read out of a LocalStore and joined by a
 * newline. The static start method opens this page from any Context.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.LocalStore;
import unnamed.StringDecoder;

/**
 * 应用不可用的通知页：显示服务端给出的标题与内容
 */
public class AppUnusableNoticeActivity extends Activity {
    public static void start(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets start run from a non-Activity context, such as the
        // application.
        context.startActivity(new Intent(context, AppUnusableNoticeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore storage = new LocalStore(this, StringDecoder.decode(""));
        TextView notice = new TextView(this);
        // Both values are read under decoded keys. The first value is shown on the line above the
        // second.
        notice.setText(storage.getString(StringDecoder.decode("")) + "\n" + storage.getString(StringDecoder.decode("")));
        setContentView(notice);
    }
}
