/*
 * Shows the text passed in the launching intent's extra and stays open until a PermissionTipEvent
 * arrives on the default EventBus, which finishes the page. It registers in onCreate and
 * unregisters in onDestroy, so it only hears events while it exists.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * 申请权限时在上方说明用途的页面；申请结束（{@link PermissionTipEvent}）时关闭
 */
public class PermissionTipActivity extends Activity {

    /** 权限申请已结束 */
    public static class PermissionTipEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setText(getIntent().getStringExtra(StringDecoder.decode("")));
        setContentView(tip);
        // 只认打开之后的结束事件
        EventBus.getDefault().removeStickyEvent(PermissionTipEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPermissionTipEvent(PermissionTipEvent event) {
        // Removing the sticky event after handling it keeps a tip page opened later from finishing
        // as soon as it registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
