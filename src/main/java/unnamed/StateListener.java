/*
 * Callback receiving a boolean state together with a changed flag.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean state, boolean changed);
}
