/*
 * Callback with a no-argument method for each outcome, failure and success.
 */
package unnamed;

public interface Callback3 {

    void onFailure();

    void onSuccess();
}
