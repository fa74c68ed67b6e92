/*
 * Receives the AdInfo3 that a session configuration request produced.
 */
package unnamed;

/** 会话配置请求的结果 */
public interface ConfigCallback {
    void onResult(AdInfo3 config);
}
