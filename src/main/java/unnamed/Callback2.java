/*
 * A callback whose single method receives one result of type T.
 */
package unnamed;

/**
 * 一个结果
 */
public interface Callback2<T> {
    void onResult(T result);
}
