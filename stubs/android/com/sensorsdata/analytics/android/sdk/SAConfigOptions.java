// Stand-in for the Sensors Analytics SDK's SAConfigOptions (com.sensorsdata): an analytics service that is not
// rebuilt. The start options (server url, auto-tracked event types, logging).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean log;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * Ignored here, while the SDK's option turns on heat-map click tracking.
     */
    public SAConfigOptions enableHeatMap(boolean enable) {
        return this;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        log = enable;
        return this;
    }
}
