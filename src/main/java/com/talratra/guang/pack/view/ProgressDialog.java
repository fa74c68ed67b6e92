/*
 * An AlertDialog whose only content is a spinning ProgressBar.
 */
package com.talratra.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 等待中的对话框：一个转动的进度圈
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must come before super.onCreate, which builds the dialog's content from the view
        // set at that point.
        setView(new ProgressBar(getContext()));
        super.onCreate(savedInstanceState);
    }
}
