/*
 * Always returns Long.MIN_VALUE + 1, ignoring the source argument.
 */
package unnamed;

public final class TimeSentinels {

    public static long unsetTimestamp(ProgressSource source) {
        return -9223372036854775807L;
    }

}
