// Stand-in for the Sensors Analytics SDK's SensorsDataTrackEventCallBack (com.sensorsdata): an analytics service
// that is not rebuilt. Asked before each event is recorded; false drops it.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public interface SensorsDataTrackEventCallBack {
    boolean onTrackEvent(String eventName, JSONObject eventProperties);
}
