/*
 * A mutable pair of flags, both false until set, with no logic or checks of its own.
 */
package unnamed;

/** What the charging animation's permission page has seen granted: background pop-ups and showing on the lock screen. */
public class ChargeSettings {
    private boolean popGranted;
    private boolean lockShowGranted;

    public boolean isPopGranted() {
        return popGranted;
    }

    public void setPopGranted(boolean popGranted) {
        this.popGranted = popGranted;
    }

    public boolean isLockShowGranted() {
        return lockShowGranted;
    }

    public void setLockShowGranted(boolean lockShowGranted) {
        this.lockShowGranted = lockShowGranted;
    }
}
