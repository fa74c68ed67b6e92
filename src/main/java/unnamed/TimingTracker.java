/*
 * Tracker whose track override ignores its context, name and properties. It only measures the gap
 * between two consecutive clock reads, so nothing is recorded.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class TimingTracker extends TrackerBase {
    @Override
    public void track(Context context, String name, JSONObject customProperties) {
        long startTime = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1734664106486L) {
            System.out.println(elapsedTime + "ms)");
        }
    }
}
