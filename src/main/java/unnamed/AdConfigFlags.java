/*
 * Exposes the bidding queue mode and its two optional price bounds through static getters only;
 * the fields are private and no setter is declared, so mode reads 0 and both bounds read null.
 */
package unnamed;

/**
 * 竞价队列的模式：服务端没有下发时都不开
 */
public class AdConfigFlags {
    private static Double minThreshold;
    private static Double maxThreshold;
    /**
     * 0 turns everything off; 1 and 3 select the A and C checks, and any nonzero value makes
     * isFlagEnabled true.
     */
    private static int mode;

    public static boolean isModeA() {
        return mode == 1;
    }

    public static boolean isModeC() {
        return mode == 3;
    }

    public static boolean isFlagEnabled() {
        return mode != 0;
    }

    public static boolean hasMaxThreshold() {
        return maxThreshold != null;
    }

    public static boolean hasMinThreshold() {
        return minThreshold != null;
    }

    public static Double getMaxThreshold() {
        return maxThreshold;
    }

    public static Double getMinThreshold() {
        return minThreshold;
    }
}
