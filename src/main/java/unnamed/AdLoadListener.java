/*
 * Callback reporting whether an SDK start succeeded, with a message.
 */
package unnamed;

/** 渠道 SDK 启动结果 */
public interface AdLoadListener {
    void onResult(boolean success, String message);
}
