/*
 * Generic over the success payload type; a failure carries only a message string.
 */
package unnamed;

/**
 * 一次请求的结果：成功时的数据或失败的原因
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(String errorMsg);
}
