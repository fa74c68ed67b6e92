/*
 * Collects app and ad analytics into JSON payloads and routes them out through one lazily created
 * instance shared by the whole process. Most report methods build a JSONObject under decoded keys
 * and pass it to dispatchEvent. dispatchEvent either holds the event in an in-memory list while
 * AppConfig2 reports caching enabled, or posts it through a JsonEventSender. flushPending later
 * replays the held events and flushes StatsStore, while the ad report methods forward straight to
 * StatsReporter. A static pending value set by setPendingValue is consumed by the next
 * reportWithPending call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
    /**
     * Builds the single instance lazily, with a double check around a class lock, so only the
     * first caller's context is used and later context arguments are ignored.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a payload from version, value and name, adding extra only when it is non-empty, then
     * routes it through dispatchEvent. A JSONException is printed and the event is dropped.
     */
    public void reportStatus(int version, String value, String name, String extra) {
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), version);
            jsonParam.put(StringDecoder.decode(""), value);
            jsonParam.put(StringDecoder.decode(""), name);
            if (!TextUtils.isEmpty(extra)) {
                jsonParam.put(StringDecoder.decode(""), extra);
            }
            dispatchEvent(StringDecoder.decode(""), jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportSingle(String name) {
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put(StringDecoder.decode(""), name);
            dispatchEvent(StringDecoder.decode(""), jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the payload twice: through dispatchEvent and directly through EventSender, which does
     * not pass the caching check in dispatchEvent. The same JSONObject instance goes to both, so a
     * cached pending event shares it.
     */
    public void reportWithPending(String key) {
        try {
            JSONObject jsonParam = new JSONObject();

            jsonParam.put(StringDecoder.decode(""), key);
            // The pending value is attached to the next report only once
            if (!TextUtils.isEmpty(pendingValue)) {
                jsonParam.put(StringDecoder.decode(""), pendingValue);
                pendingValue = null;
            }

            dispatchEvent(StringDecoder.decode(""), jsonParam);
            EventSender.getSender(context).send(StringDecoder.decode(""), jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards every argument unchanged to StatsReporter.reportStart, so no payload goes through
     * dispatchEvent and caching does not apply.
     */
    public void reportAdShow(AdRequest adRequest, String sdkResourceId, String resourceProvider,
                             int adType, @Nullable Map<String, Object> extVal) {
        StatsReporter.getInstance(context).reportStart(adRequest, sdkResourceId,
                resourceProvider, adType, extVal);
    }

    /**
     * Same forwarding pattern, to StatsReporter.reportPlay.
     */
    public void reportAdClick(AdRequest adRequest, String sdkResourceId, String resourceProvider,
                              int adType, @Nullable Map<String, Object> extVal) {
        StatsReporter.getInstance(context).reportPlay(adRequest, sdkResourceId, resourceProvider, adType, extVal);
    }

    /**
     * Builds two decoded key/value pairs and stores them in AppConfig2 under a decoded name.
     * setConfig runs even if a put fails, which would leave a partial object.
     */
    public void reportConfigInit() {
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), StringDecoder.decode(""));

            param.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(AppConfig2.class).setConfig(StringDecoder.decode(""), param);
    }

    /**
     * Holds one deferred event. The data reference is stored as given, so later changes by the
     * caller show up when the event is replayed.
     */
    public class PendingEvent {
        public String eventName;
        public JSONObject eventData;

        public PendingEvent(String name, JSONObject data) {
            this.eventName = name;
            this.eventData = data;
        }
    }

    public void reportDuration(String pair, long duration) {
        try {
            JSONObject bodyData = new JSONObject();
            bodyData.put(StringDecoder.decode(""), pair);
            bodyData.put(StringDecoder.decode(""), duration);

            dispatchEvent(StringDecoder.decode(""), bodyData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAdEventExtra(AdRequest adRequest, String sdkResourceId, String resourceProvider,
                                   int eventType, @Nullable Map<String, Object> extDef,
                                   Map<String, Object> otherDef) {
        StatsReporter.getInstance(context).reportDisplay(adRequest, sdkResourceId,
                resourceProvider, eventType, extDef, otherDef);
    }

    public void reportAdEventWithChannel(AdRequest adRequest, String sdkResourceId, String resourceProvider,
                                         int adType, @Nullable Map<String, Object> extVal,
                                         Map<String, Object> eventChannel) {
        StatsReporter.getInstance(context).reportEnd(adRequest, sdkResourceId,
                resourceProvider, adType, extVal, eventChannel);
    }

    public void reportAdEventById(String adId, String sdkResourceId, String resourceProvider,
                                  int adType, @Nullable Map<String, Object> extVal) {
        StatsReporter.getInstance(context).reportExposure(adId, sdkResourceId, resourceProvider, adType, extVal);
    }

    /**
     * Creates the list on first use, so pendingEvents stays null until an event is cached.
     * Duplicates are kept, in call order.
     */
    private void addPendingEvent(String name, JSONObject data) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(name, data));
    }

    /**
     * The field is static and volatile, so a value set from any thread is visible to the next
     * reportWithPending on the singleton.
     */
    public static void setPendingValue(String value) {
        pendingValue = value;
    }

    /**
     * Maps a provider name to an ADN constant by exact, case-sensitive match. A null or unmatched
     * name yields other.
     */
    private UROIAdEnum.ADN resolveAdn(String providerName) {

        if (StringDecoder.decode("").equals(providerName)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        }

        if (StringDecoder.decode("").equals(providerName)) {
            return UROIAdEnum.ADN.gdt;
        }

        if (StringDecoder.decode("").equals(providerName)) {
            return UROIAdEnum.ADN.baidu;
        }

        return UROIAdEnum.ADN.other;
    }

    private static PushManager instance;
    private Context context;
    /**
     * Posts events that caching does not hold back and carries the trackUrl acks. It is created
     * once, with the application context.
     */
    private JsonEventSender eventStore;
    // Events held back while caching is enabled; replayed by flushPending
    private List<PendingEvent> pendingEvents;
    private static volatile String pendingValue;

    /**
     * Compares only the day-of-year field of the timestamp with the current time, both in the
     * default time zone. For example, a timestamp from 08:00 today and a current time of 22:00
     * give equal fields.
     */
    private boolean isSameDay(long reportTimestamp) {

        Calendar c1 = Calendar.getInstance();

        c1.setTimeInMillis(reportTimestamp);

        Calendar c2 = Calendar.getInstance();

        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private PushManager(Context context) {
        // Keeps the application context rather than the caller's, because the singleton outlives
        // any Activity passed in.
        this.context = context.getApplicationContext();
        eventStore = new JsonEventSender(this.context);
    }

    /**
     * Merges the type, position id, names, the user's current city, an optional size and
     * caller-supplied entries into one payload.
     */
    public void reportEvent(int sType, AdRequest request, String sName, String adResourceProvider, long inputSize,
                            Map<String, Object> method) {

        try {
            JSONObject param = new JSONObject();

            param.put(StringDecoder.decode(""), sType);

            param.put(StringDecoder.decode(""), request.getPositionId());

            param.put(StringDecoder.decode(""), sName);

            param.put(StringDecoder.decode(""), adResourceProvider);

            UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo();
            // Without user info cityCode stays null, and org.json's put with a null value removes
            // the key instead of storing it.
            String cityCode = null;
            if (userInfo != null) {
                cityCode = userInfo.getCurrentCity();
            }
            param.put(StringDecoder.decode(""), cityCode);

            // Zero or negative sizes are omitted. For example, inputSize 0 leaves the key out,
            // while 512 stores 512.
            if (inputSize > 0) {
                param.put(StringDecoder.decode(""), inputSize);
            }

            // Caller entries are copied last, so an entry with the same key as a field above
            // replaces that field.
            if (method != null) {
                for (Map.Entry<String, Object> entry : method.entrySet()) {
                    param.put(entry.getKey(), entry.getValue());
                }
            }

            dispatchEvent(StringDecoder.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadUroiAdEvent(int code, String key, String name, String value,
                                  String extra) {
        StatsReporter.getInstance(context).uploadEvent(code, key, name,
                value, extra);
    }

    public void reportNoop() {
    }

    /**
     * Adds the key into the caller's object, mutating it. A null object is replaced by a fresh one
     * holding only the key.
     */
    public void reportWithObject(String key, JSONObject jsonValue) {
        try {

            if (jsonValue == null) {
                jsonValue = new JSONObject();
            }
            jsonValue.put(StringDecoder.decode(""), key);
            dispatchEvent(StringDecoder.decode(""), jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as reportWithObject; the caller's object is mutated in the same way.
     */
    public void reportObjectEvent(String key, JSONObject jsonValue) {
        try {

            if (jsonValue == null) {
                jsonValue = new JSONObject();
            }
            jsonValue.put(StringDecoder.decode(""), key);
            dispatchEvent(StringDecoder.decode(""), jsonValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like reportWithPending, sends through both dispatchEvent and EventSender. The value is
     * omitted when empty.
     */
    public void reportWithOptional(String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), key);

            if (!TextUtils.isEmpty(value)) {
                jsonObject.put(StringDecoder.decode(""), value);
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);
            EventSender.getSender(context).send(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportAction(String action) {
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), action);
            dispatchEvent(StringDecoder.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportPair(String field, String value) {
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), field);

            param.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The dispatch sits outside the try, so the event is still sent when a put fails, possibly
        // with only the first field.
        dispatchEvent(StringDecoder.decode(""), param);
    }

    public void reportInit() {

        // Sends the event with null data, which the pending list or postAsync receives as is.
        dispatchEvent(StringDecoder.decode(""), null);
    }

    /**
     * Drops the call entirely when name is empty. The value and the key are each added only when
     * non-empty.
     */
    public void reportNamed(String key, String name, String value) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put(StringDecoder.decode(""), name);

            if (!TextUtils.isEmpty(value)) {
                messageObject.put(StringDecoder.decode(""), value);
            }

            if (!TextUtils.isEmpty(key)) {
                messageObject.put(StringDecoder.decode(""), key);
            }

            dispatchEvent(StringDecoder.decode(""), messageObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses key1 itself as the event name, unlike the other methods, and turns a null map into null
     * data. Catching Exception also covers failures from the map conversion.
     */
    public void reportMap(String key1, Map<?, ?> map) {
        try {
            JSONObject jsonObject;
            jsonObject = map == null ? null : new JSONObject(map);
            dispatchEvent(key1, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitReportTask() {
        StatsStore.getInstance(context).submit(new ReportTask2().build());
    }

    /**
     * Appends a decoded query parameter and the current time in milliseconds to url, logs the
     * result and hands it to eventStore.sendAck.
     */
    public void trackUrl(String url, long sendTime) {
        // For example, url "" or sendTime 0 logs a warning and returns without sending.
        if (TextUtils.isEmpty(url) || sendTime <= 0) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            return;
        }

        // A sendTime whose day-of-year differs from today's is also rejected.
        if (!isSameDay(sendTime)) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            return;
        }

        Uri originalUri = Uri.parse(url);
        Uri.Builder builder = originalUri.buildUpon();

        builder.appendQueryParameter(StringDecoder.decode(""), StringDecoder.decode(""));

        // The appended time is the moment of this call, not sendTime.
        long timestampMs = System.currentTimeMillis();
        builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(timestampMs));

        Uri resultUri = builder.build();
        String resultUrl = resultUri.toString();
        LogUtil.printInfo(null, StringDecoder.decode("") + resultUrl);
        eventStore.sendAck(resultUrl);
    }

    /**
     * The branch point for most events: with AppConfig2 caching on, the event is held in memory;
     * otherwise it is posted asynchronously.
     */
    public void dispatchEvent(String name, JSONObject data) {
        if (ServiceLocator.get(AppConfig2.class).isCacheEnabled()) {
            addPendingEvent(name, data);
        } else {
            eventStore.postAsync(name, data);
        }
    }

    /**
     * Returns at once when success is true, which keeps the held events. Otherwise it replays them
     * in insertion order and then flushes StatsStore.
     */
    public void flushPending(boolean success) {
        if (success) {
            return;
        }

        if (pendingEvents != null) {
            for (PendingEvent event : pendingEvents) {
                // Replayed events pass the caching check again, so they are posted only if caching
                // is now off.
                dispatchEvent(event.eventName, event.eventData);
            }
            pendingEvents.clear();
        }

        StatsStore.getInstance(context).flush();

    }

    /**
     * Parses raw, finds or creates a nested object under a decoded key, and sets two values in it.
     * For raw "{}" the result holds one nested object with both fields. Any failure, including raw
     * that is not a JSON object, returns raw unchanged.
     */
    public static String addFieldToJson(String raw, String firstValue, String secondValue) {
        try {
            JSONObject json = new JSONObject(raw);
            JSONObject app = json.optJSONObject(StringDecoder.decode(""));
            if (app == null) {
                app = new JSONObject();
                json.put(StringDecoder.decode(""), app);
            }
            app.put(StringDecoder.decode(""), firstValue);
            app.put(StringDecoder.decode(""), secondValue);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return raw;
        }
    }

}
