/*
 * Passes only the first onResult through to the wrapped callback. The reference is cleared under
 * the object's lock before the call, so later or concurrent results are dropped.
 */
package unnamed;

/**
 * 只交出第一次的结果
 */
public class CallbackWrapper<T> implements Callback2<T> {
    private Callback2<T> callback;

    public CallbackWrapper(Callback2<T> callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void onResult(T result) {
        Callback2<T> c = callback;
        callback = null;
        if (c != null) {
            c.onResult(result);
        }
    }
}
