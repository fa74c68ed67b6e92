/*
 * With a JsonUploader, events gather in a pending array that flush hands over whole, and save
 * starts a new array. Built from a Context alone, the store has no uploader, so flush does nothing
 * and only postEvent, which sends one ad event through a JsonEventReporter, has an effect.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件的暂存：记下的事件在 flush 时整批交给上传方，上传成功后清掉；
 * 以 Context 创建时直接把一条广告事件发给服务端。
 */
public class EventStore {
    private final Context context;
    private final JsonUploader uploader;
    private JSONArray pending = new JSONArray();

    public EventStore(Context context) {
        this.context = context;
        this.uploader = null;
    }

    public EventStore(JsonUploader uploader) {
        // Takes the app context from SdkCore so that postEvent works in this mode too.
        this.context = SdkCore.getAppContext();
        this.uploader = uploader;
    }

    public synchronized void logEvent(String eventName, JSONObject params) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), eventName);
            event.put(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put fails, the exception is printed and the event is still queued with whatever
        // fields it got.
        pending.put(event);
    }

    public synchronized void flush() {
        if (uploader == null || pending.length() == 0) {
            return;
        }
        // The array is not cleared here; it stays queued until save, so a second flush before save
        // sends the same events again.
        uploader.syncPayload(DeviceInfoHelper.wrapArrayInObject(pending));
    }

    /** 这一批已交给服务端 */
    public synchronized void save(JSONObject sent) {
        pending = new JSONArray();
    }

    public void postEvent(int type, String pageCodeId, String adId, String eventCode, String ctx,
                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), type);
            data.put(StringDecoder.decode(""), pageCodeId);
            data.put(StringDecoder.decode(""), adId);
            data.put(StringDecoder.decode(""), eventCode);
            data.put(StringDecoder.decode(""), ctx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new JsonEventReporter(context).sendJson(data, listener, errorListener);
    }
}
