/*
 * Two abstract methods, so Kotlin callers can't pass it as a lambda.
 */
package unnamed;

/** 一次支付的结果：完成，或失败的代码与原因 */
public interface PayCallback {
    void onComplete();

    void onFailure(int code, String msg);
}
