/*
 * Takes back one result of type T.
 */
package unnamed;

/** 交回一个结果 */
public interface ResultCallback2<T> {
    void onResult(T result);
}
