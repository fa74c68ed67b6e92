/*
 * Takes the ApiResult of a session request.
 */
package unnamed;

/**
 * Told the result of the session request.
 */
public interface ResultListener {
    void onResult(ApiResult result);
}
