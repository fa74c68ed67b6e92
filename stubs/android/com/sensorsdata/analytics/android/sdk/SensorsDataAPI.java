// Stand-in for the Sensors Analytics SDK (com.sensorsdata): an analytics service that is not rebuilt. It records
// events (with the super properties and the distinct id) in memory and in the log; flush empties the record,
// as there is no analytics server to send it to.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final List<SAEventListener> listeners = new ArrayList<>();
    private final List<JSONObject> pending = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private String distinctId = "";
    private boolean log;

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        // Only the log flag of the options is read here, and the context goes unused; the real SDK
        // also takes its server URL and other settings from the options and starts its upload.
        INSTANCE.log = options.log;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void enableLog(boolean enable) {
        log = enable;
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : listeners) listener.identify();
    }

    public void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties, true);
    }

    public void profileSetOnce(JSONObject properties) {
        copy(properties, profile, false);
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void trackInstallation(String eventName) {
        track(eventName, new JSONObject());
    }

    /** Page views of fragments are recorded by the pages' own calls here; nothing to switch on. */
    public void trackFragmentAppViewScreen() {
    }

    public synchronized void flush() {
        if (log) Log.d(TAG, "flush " + pending.size() + " events");
        pending.clear();
    }

    private synchronized void track(String eventName, JSONObject properties) {
        // Only the super properties are merged in here; the real SDK also adds its preset device
        // and app properties to every event.
        JSONObject props = new JSONObject();
        copy(superProperties, props, true);
        copy(properties, props, true);
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, props)) return;
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName).put("distinct_id", distinctId).put("time", System.currentTimeMillis()).put("properties", props);
        } catch (JSONException ignored) {
            // plain values only
        }
        pending.add(event);
        if (log) Log.d(TAG, event.toString());
        for (SAEventListener listener : listeners) listener.trackEvent(event);
    }

    private static void copy(JSONObject from, JSONObject to, boolean overwrite) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                if (overwrite || !to.has(key)) to.put(key, from.get(key));
            } catch (JSONException ignored) {
                // keys come from the object itself
            }
        }
    }
}
