/*
 * Takes the MediaResult of a failed in-app purchase request.
 */
package unnamed;

/** 内购请求失败时的结果 */
public interface ResultListener2 {
    void handleResult(MediaResult result);
}
