/*
 * Logs events into an EventStore that holds a reference back to this host, and uploads JSON
 * payloads to the endpoint a subclass supplies. syncPayload gets its builder from buildLoader, so
 * every upload also carries the cache listener that saves a JSON response into the same store. The
 * success and error listeners only write debug logs. logEvent and flush delegate to the store,
 * getBaseUrl is fixed here, and getEndpoint is left to subclasses.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public abstract class BaseDataHost extends AdSourceBase2 implements JsonUploader, EventLogger {

    private final EventStore eventStore;

    public BaseDataHost(Context context) {
        super(context);
        this.eventStore = new EventStore(this);
    }

    @Override
    public final void logEvent(String eventName, JSONObject params) {
        eventStore.logEvent(eventName, params);
    }

    @Override
    public void syncPayload(JSONObject payload) {
        // Method 1 is Volley's POST, and the payload becomes the JSON body.
        ApiRequest request = buildLoader()
                .setUrl(getEndpoint())
                .setJsonBody(payload)
                .setMethod(1)
                .setResponseListener(new Response.Listener() {

                    @Override
                    public void onResponse(final Object response) {
                        handleSuccess((JSONObject) response);
                    }

                    public void handleSuccess(final JSONObject response) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                })
                .setInterceptor(new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    }
                })
                .build();
        request.postRequest();
    }

    @Override
    public final String getBaseUrl() {
        return StringDecoder.decode("");
    }

    public abstract String getEndpoint();

    /**
     * The cache listener casts each response to JSONObject before saving it in the event store;
     * callers then set URL, body and method on the returned builder.
     */
    public final ApiRequest.Builder buildLoader() {
        return new ApiRequest.Builder(context).setCacheListener(new Response.Listener() {

            @Override
            public void onResponse(final Object response) {
                handleSuccess((JSONObject) response);
            }

            public void handleSuccess(final JSONObject response) {
                getEventStore(BaseDataHost.this).save(response);
            }
        });
    }

    /**
     * Static accessor that the anonymous listener in buildLoader uses to reach the private store.
     */
    public static EventStore getEventStore(final BaseDataHost instance) {
        return instance.eventStore;
    }

    @Override
    public void flush() {
        eventStore.flush();
    }
}
