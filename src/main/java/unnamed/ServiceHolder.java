/*
 * Starts event tracking, passing whether the privacy agreement was accepted.
 */
package unnamed;

/**
 * 用户信息到手后启动的服务：按隐私协议的同意状态启动事件上报
 */
public class ServiceHolder {

    public static void initialize() {
        EventTracker.getInstance().init(PrivacyManager.getInstance().isAgreed());
    }
}
