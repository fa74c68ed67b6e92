// Stand-in for the Sensors Analytics SDK's SensorsAnalyticsAutoTrackEventType (com.sensorsdata): an analytics
// service that is not rebuilt. The flags of automatically tracked events.
package com.sensorsdata.analytics.android.sdk;

public final class SensorsAnalyticsAutoTrackEventType {
    public static final int APP_START = 1;
    public static final int APP_END = 1 << 1;
    /**
     * The SDK also has APP_CLICK as 1 << 2.
     */
    public static final int APP_VIEW_SCREEN = 1 << 3;

    private SensorsAnalyticsAutoTrackEventType() {
    }
}
