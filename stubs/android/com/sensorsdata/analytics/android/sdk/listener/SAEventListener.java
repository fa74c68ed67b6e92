// Stand-in for the Sensors Analytics SDK's SAEventListener (com.sensorsdata): an analytics service that is not
// rebuilt. Told of each recorded event and of identity changes.
package com.sensorsdata.analytics.android.sdk.listener;

import org.json.JSONObject;

public interface SAEventListener {
    void trackEvent(JSONObject event);

    void login();

    void logout();

    void identify();

    void resetAnonymousId();
}
