/*
 * One shared instance forwards ad events, by key, to EventTracker3.trackEvent; getSender ignores
 * its Context argument.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 广告事件交给应用的统计（EventTracker3）
 */
public class EventSender {
    private static final EventSender instance = new EventSender();

    public static EventSender getSender(Context context) {
        return instance;
    }

    public void send(String eventKey, JSONObject params) {
        EventTracker3.INSTANCE.trackEvent(eventKey, params);
    }
}
