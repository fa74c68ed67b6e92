/*
 * Sends three kinds of JSON requests through AdSourceBase2's request builder, relative to the
 * address from getBaseUrl. The device-info request passes its response to the caller's listeners.
 * The record request carries an id and a message, and the cancel request carries a mode. Paths and
 * field names come from StringDecoder, and paths also go through decrypt before use.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话的上报：设备信息（换取凭证）、一条带编号的记录、撤销一类记录
 */
public class LogUploader extends AdSourceBase2 {
    private static final String PATH_DEVICE = StringDecoder.decode("");
    private static final String PATH_RECORD = StringDecoder.decode("");
    private static final String PATH_CANCEL = StringDecoder.decode("");

    public LogUploader(Context context) {
        super(context);
    }

    public void uploadDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only this request takes listeners, so the caller sees its JSON response or its error.
        newRequest().url(decrypt(PATH_DEVICE)).jsonBody(DeviceInfoHelper.buildDeviceInfo(context))
                .onSuccess(listener).onError(errorListener).build().send();
    }

    public void submitRecord(int id, String message) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), id);
            body.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            // A JSONException only prints its stack trace; the request below is still sent with
            // whatever fields were already put.
            e.printStackTrace();
        }
        // Built without success or error listeners, so the caller never learns the outcome.
        newRequest().url(decrypt(PATH_RECORD)).jsonBody(body).build().send();
    }

    public void cancelRecord(int mode) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        newRequest().url(decrypt(PATH_CANCEL)).jsonBody(body).build().send();
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode("");
    }
}
