/*
 * Routes messages, on the thread of the Looper this handler is bound to, to one WheelView:
 * invalidate redraws, fling performs a fling scroll, scroll-stop notifies the view, and any other
 * code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.pipi.wallpaper.view.wheel.view.WheelView;

/**
 * WheelView 的消息处理类
 */
public final class WheelHandler extends Handler {
    /**
     * 刷新
     */
    public static final int MSG_INVALIDATE = 1000;
    /**
     * 惯性滚动
     */
    public static final int MSG_FLING = 2000;
    /**
     * 滚动停止
     */
    public static final int MSG_SCROLL_STOP = 3000;
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;
            case MSG_FLING:
                // Each MSG_FLING message triggers exactly one scroll call with the FLING action;
                // continuing the fling needs further MSG_FLING messages.
                wheelView.scroll(WheelView.ACTION.FLING);
                break;
            case MSG_SCROLL_STOP:
                wheelView.onScrollStop();
                break;
        }
    }
}
