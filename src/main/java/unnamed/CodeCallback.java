/*
 * Receives whether submitting a code succeeded, together with a message.
 */
package unnamed;

/** 提交授权码的结果 */
public interface CodeCallback {
    void onResult(boolean success, String message);
}
