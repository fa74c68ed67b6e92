/*
 * Carries a bid outcome: the parsed response goes to onSuccess, or an error text goes to onFail.
 */
package unnamed;

/**
 * 服务端竞价的结果
 */
public interface BidCallback<T> {
    void onSuccess(T response);

    void onFail(String message);
}
