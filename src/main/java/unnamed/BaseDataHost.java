package unnamed;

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
        ApiRequest request = buildLoader()
                .setUrl(getEndpoint())
                .setJsonBody(payload)
                .setMethod(1)
                .setResponseListener(new Listeners.Consumer2() {

                    @Override
                    public void onSuccess(final Object response) {
                        handleSuccess((JSONObject) response);
                    }

                    public void handleSuccess(final JSONObject response) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                })
                .setInterceptor(new Listeners.ErrorListener() {

                    @Override
                    public void onError(final VolleyError error) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    }
                })
                .build();
        request.send();
    }

    @Override
    public final String getSourceId() {
        return StringDecoder.decode("");
    }

    public abstract String getEndpoint();

    public final ApiRequest.Builder buildLoader() {
        return new ApiRequest.Builder(context).setSuccessListener(new Listeners.Consumer2() {

            @Override
            public void onSuccess(final Object response) {
                handleSuccess((JSONObject) response);
            }

            public void handleSuccess(final JSONObject response) {
                getEventStore(BaseDataHost.this).save(response);
            }
        });
    }

    public static EventStore getEventStore(final BaseDataHost instance) {
        return instance.eventStore;
    }

    @Override
    public void flush() {
        eventStore.flush();
    }
}
