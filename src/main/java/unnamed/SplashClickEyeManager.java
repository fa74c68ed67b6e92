/*
 * Moves the splash view into a small window once the splash ends. Expected order is bind, then
 * setReadyToShow(true), then show, then hide. hide clears the bound ad, the views and the ready
 * flag, so each later display needs bind and setReadyToShow again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏结束后的小窗（点睛）：开屏关闭时把开屏视图移到小窗里显示，点击或关闭后隐藏
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager instance = new SplashClickEyeManager();

    /** 小窗的显示结果 */
    public interface ClickEyeCallback {
        void onShow();

        void onFailed(int errorCode);
    }

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    private boolean readyToShow;
    private boolean showing;

    public static SplashClickEyeManager getInstance() {
        return instance;
    }

    public void bind(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isShowing() {
        return showing;
    }

    /** 把开屏视图放进小窗的容器 */
    public void show(View view, ViewGroup container, ClickEyeCallback callback) {
        // Fails with -1 when the window was not marked ready or when the view or container is
        // missing. In that case nothing moves and showing stays false.
        if (!readyToShow || view == null || container == null) {
            if (callback != null) {
                callback.onFailed(-1);
            }
            return;
        }
        // A view can only have one parent, and addView throws if it already has one. The view is
        // therefore detached from its splash layout first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        showing = true;
        if (callback != null) {
            callback.onShow();
        }
    }

    public void hide() {
        // Removes the view given to bind, which may differ from the view passed to show.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        showing = false;
        readyToShow = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
