/*
 * Receives either a resolved AuthUserInfo or a failure message string.
 */
package unnamed;

public interface ResultCallback6 {

    void onResult(AuthUserInfo result);

    void onFailure(String message);

}
