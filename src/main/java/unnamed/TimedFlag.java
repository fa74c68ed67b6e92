/*
 * Boolean flag fixed at construction; isEnabled returns it after timing how long the read took.
 */
package unnamed;

public class TimedFlag {
    private final boolean enabled;

    public TimedFlag(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The returned value is read between two clock calls and does not depend on the measured time.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.enabled;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1734664109014L) {
            System.out.println(elapsedTime + "ms)");
        }
        return result;
    }
}
