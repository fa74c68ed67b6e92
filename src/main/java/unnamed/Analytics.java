/*
 * Puts a value and a duration in milliseconds under decoded keys, and reports them as one event
 * named eventName through EventTracker.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一项耗时的记录：事件名、取得的值与用去的毫秒，交给事件上报
 */
public class Analytics {

    public static void record(String eventName, String value, long millis) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), value);
            params.put(StringDecoder.decode(""), millis);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().reportEventData(eventName, params);
    }
}
