/*
 * Records the steps taken through the privacy flow, and sends them all as one report once at least
 * one step exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私流程走过的步骤，上报时带上
 */
public class Tracker {
    private static final List<Integer> steps = new ArrayList<>();

    public static synchronized void recordStep(int step) {
        steps.add(step);
    }

    /** 上报一个步骤：已有步骤时记下 */
    public static synchronized boolean report(int step) {
        // A report made before any recordStep call adds nothing and sends nothing. Steps [1, 2]
        // plus report(5) sends "[1, 2, 5]".
        if (steps.isEmpty()) {
            return false;
        }
        steps.add(step);
        AdReporter2.reportPair(StringDecoder.decode(""), steps.toString());
        return true;
    }
}
