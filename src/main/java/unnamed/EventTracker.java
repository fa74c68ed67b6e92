/*
 * Builds analytics events, adds a description of the device to them, and hands them to
 * ReportClient. The public entry points all reach dispatch, either directly (report) or through
 * sendTimed. dispatch puts the event in pendingEvents while PrivacyManager.isAgreed() returns
 * true, and otherwise sends it at once. init(false) sets up the device id and device info, then
 * replays the queue in insertion order and clears it. A ParamStore holds persistent key/values;
 * every read-modify-write of it synchronizes on the store object. The single instance is reached
 * through Holder.
 */
package unnamed;

import com.android.volley.Response;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.blankj.utilcode.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    private static final String TAG = StringDecoder.decode("");
    private final ParamStore store;
    private final DateStore dateSource;
    /**
     * Stays null until the constructor or init(false) fills it; buildDeviceInfo reads this field,
     * so it must be set before buildDeviceInfo runs, as both callers do.
     */
    private String deviceId = null;
    /**
     * Unmodifiable map from buildDeviceInfo; init(false) replaces it as a whole rather than
     * changing entries.
     */
    private Map<String, Object> deviceInfo;
    public static class Holder {
        /**
         * Holder-class idiom: the JVM creates the instance when Holder is first initialized, which
         * happens once, on the first getInstance call.
         */
        private static final EventTracker instance = new EventTracker();
        private Holder() {
        }

        public static EventTracker getInstance(){
            long timeStart = System.currentTimeMillis();
            EventTracker result = instance;
            long timeStart2 = System.currentTimeMillis();
            long timeDiff = timeStart2 - timeStart;
            // Compares the elapsed milliseconds with a fixed threshold and prints them only when
            // it is exceeded; every method here wraps its body in the same check.
            if (timeDiff > 1734664109348L){
                System.out.println(timeDiff+"");
            }
            return result;
        }
    }

    public static EventTracker getInstance() {
        long timeStart = System.currentTimeMillis();
        EventTracker result = Holder.getInstance();
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
        return result;
    }

    private EventTracker() {
        // Device data is gathered here only when isAgreed() is false; otherwise deviceId and
        // deviceInfo remain null until init(false) is called.
        if (!PrivacyManager.getInstance().isAgreed()) {
            deviceId = DeviceInfo2.getDeviceId(SdkCore.getAppContext());
            deviceInfo = buildDeviceInfo();
        }
        this.store = new ParamStore();
        this.dateSource = new DateStore();
    }

    /**
     * Each group of entries is collected separately, so a failure while reading app config,
     * package info or the display drops only that group's keys and the rest of the map is still
     * returned.
     */
    private Map<String, Object> buildDeviceInfo() {
        long timeStart = System.currentTimeMillis();
        Map<String, Object> info = new HashMap();
        info.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // If the ServiceLocator lookup or any getter throws, the exception is swallowed and the
        // remaining config entries are skipped without a log.
        try {
            AppConfig2 appConfig = ServiceLocator.get(AppConfig2.class);
            info.put(StringDecoder.decode(""), appConfig.getAppId());
            info.put(StringDecoder.decode(""), appConfig.getSDKVersionCode());
            // getSDKVersionCode is stored a second time under this call's key; if both decode
            // calls yield the same key, this put just overwrites the previous one.
            info.put(StringDecoder.decode(""), appConfig.getSDKVersionCode());
        } catch (Exception ignored) {
        }

        String osVersion = Build.VERSION.RELEASE;
        // A null RELEASE is replaced by a decoded default, so this entry never holds null.
        info.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);
        info.put(StringDecoder.decode(""), DeviceUtils2.getDeviceType());
        String model = Build.MODEL;
        // Null or empty model names get a decoded default; otherwise surrounding whitespace is
        // trimmed before storing.
        if (TextUtils.isEmpty(model)) {
            info.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            info.put(StringDecoder.decode(""), model.trim());
        }

        try {
            // Flags 0 request no extra package details; on failure the error and stack trace are
            // logged and the version entry is left out.
            PackageInfo packageInfo = SdkCore.getAppContext().getPackageManager().getPackageInfo(SdkCore.getAppContext().getPackageName(), 0);
            info.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception e) {
            LogUtil.printError(TAG, StringDecoder.decode(""));
            LogUtil.printThrowable(TAG, e);
        }

        // These pixel sizes are the fallback; on API 17 and above they are replaced by
        // Display.getRealSize, which reports the full display size.
        DisplayMetrics dm = SdkCore.getAppContext().getResources().getDisplayMetrics();
        int widthPx = dm.widthPixels;
        int heightPx = dm.heightPixels;

        try {
            WindowManager wm = (WindowManager)SdkCore.getAppContext().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            // Rotation is passed along with the pixel sizes so the DeviceUtils2 helpers can work
            // out the dp values.
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                widthPx = realSize.x;
                heightPx = realSize.y;
            }

            // If the service lookup, the display calls or these helpers throw, the catch block
            // stores the raw pixel values instead.
            info.put(StringDecoder.decode(""), DeviceUtils2.getScreenWidthDp(rotation, widthPx, heightPx));
            info.put(StringDecoder.decode(""), DeviceUtils2.getScreenHeightDp(rotation, widthPx, heightPx));
        } catch (Exception e) {
            // Fall back to the raw pixel size from the display metrics
            info.put(StringDecoder.decode(""), widthPx);
            info.put(StringDecoder.decode(""), heightPx);
        }

        // The device id is added only when non-empty, so a null result from getDeviceId leaves the
        // key absent.
        if (!TextUtils.isEmpty(deviceId)) {
            info.put(StringDecoder.decode(""), deviceId);
        }
        // Callers get a read-only view; the builder map is not referenced anywhere else after
        // this.
        Map<String, Object> ret = Collections.unmodifiableMap(info);
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }

        return ret;
    }

    /**
     * Chooses between three routes by comparing url with decoded constants: report and track carry
     * only the caller's params, while the sendEvent route merges device info, stored params and
     * call params.
     */
    private void dispatch(final String url, final String type, final JSONObject params, final Response.Listener<JSONObject> callback, final Response.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();
        // Queued events keep no listeners, so callbacks passed to report are never invoked for an
        // event that is held back.
        if (PrivacyManager.getInstance().isAgreed()) {
            // Held back until init(false) flushes the queue
            this.enqueue(url, type, params);
        } else {
            try {
                // If url matches neither inner constant, the body is built but nothing is sent.
                if (!StringDecoder.decode("").equals(url)) {
                    JSONObject body = new JSONObject();
                    DeviceUtils2.copyInto(params, body);
                    if (StringDecoder.decode("").equals(url)) {
                        ReportClient.getInstance().report(body, callback, errorListener);
                    } else if (StringDecoder.decode("").equals(url)) {
                        ReportClient.getInstance().track(body, callback, errorListener);
                    }
                } else {
                    String process;
                    // Layers are copied in a fixed order: deviceInfo first, then the persisted
                    // store, then this call's params.
                    JSONObject last = new JSONObject(this.deviceInfo);
                    // Same lock as removeKey, clearStore, mergeIntoStore and loadStore, so this
                    // load cannot interleave with a save.
                    synchronized(this.store){
                        JSONObject stored = this.store.load();
                        DeviceUtils2.copyInto(stored, last);
                    }
                    DeviceUtils2.copyInto(params, last);

                    process = com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName();
                    // Records whether the current process name equals a decoded constant, and then
                    // the name itself.
                    last.put(StringDecoder.decode(""), process.equals(StringDecoder.decode("")));
                    last.put(StringDecoder.decode(""), process);
                    long now = System.currentTimeMillis();
                    last.put(StringDecoder.decode(""), this.isToday(now));
                    // Writes deviceInfo's value after all merges, so for this key the device info
                    // entry is the last write.
                    if (last.has(StringDecoder.decode("")) && this.deviceInfo.containsKey(StringDecoder.decode(""))) {
                        last.put(StringDecoder.decode(""), this.deviceInfo.get(StringDecoder.decode("")));
                    }

                    // In debug mode the event is wrapped under its type and pretty-printed before
                    // sending.
                    if (SdkCore.isDebugMode()) {
                        JSONObject logMsg = new JSONObject();
                        logMsg.put(type, last);
                        LogUtil.printDebugLong(StringDecoder.decode(""), JsonUtils.formatJson(logMsg.toString()));
                    }

                    ReportClient.getInstance().sendEvent(type, last);

                }
            } catch (JSONException e) {
                // A JSONException only prints a stack trace; the event is dropped and not queued
                // again.
                e.printStackTrace();
            }
        }

        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }

    }

    /**
     * Returns true when no date is stored; otherwise formats the given time and compares it with
     * the stored string. For example, if the stored string equals the formatted current time, the
     * result is true, and any other stored date gives false.
     */
    private boolean isToday(long time) {
        long timeStart = System.currentTimeMillis();
        boolean result;
        String storeDay = this.dateSource.getDate();
        if (TextUtils.isEmpty(storeDay)) {
            long timeStart2 = System.currentTimeMillis();
            long timeDiff = timeStart2 - timeStart;
            if (timeDiff > 1734664109348L){
                System.out.println(timeDiff+"");
            }
            return true;
        } else {
            // The formatter is created on first use and reused on later calls.
            if (this.dateFormat == null) {
                this.dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
            }

            result = storeDay.equals(this.dateFormat.format(time));
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
        return result;
    }


    private SimpleDateFormat dateFormat;

    /**
     * Only url, type and params are kept; listeners are not part of PendingEvent.
     */
    private void enqueue(final String url, final String type, final JSONObject params) {
        long timeStart = System.currentTimeMillis();
        if (this.pendingEvents == null) {
            this.pendingEvents = new ArrayList();
        }

        synchronized(this.pendingEvents) {
            this.pendingEvents.add(new PendingEvent(url, type, params));
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    /**
     * Passes a null type and the caller's listeners straight to dispatch.
     */
    public void report(JSONObject params, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) {
        long timeStart = System.currentTimeMillis();
        dispatch(StringDecoder.decode(""), null, params, callback, errorListener);
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    /**
     * Goes through sendTimed, so no listeners are attached to this call.
     */
    public void track(JSONObject params) {
        long timeStart = System.currentTimeMillis();
        this.sendTimed(StringDecoder.decode(""), null, params);
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    /**
     * Work happens only for false; replayed events go back through dispatch, which checks
     * PrivacyManager again before sending.
     */
    public void init(boolean isAgreedPrivacy) {
        long timeStart = System.currentTimeMillis();
        if (!isAgreedPrivacy) {
            this.deviceId = DeviceInfo2.getDeviceId(SdkCore.getAppContext());
            this.deviceInfo = this.buildDeviceInfo();
            List<PendingEvent> local = this.pendingEvents;
            if (local != null) {
                // Flush events queued before this call
                synchronized(local) {
                    for (PendingEvent event : this.pendingEvents) {
                        this.sendTimed(event.action, event.key, event.payload);
                    }

                    // The queue is cleared only after every entry has been passed to sendTimed,
                    // while still holding the lock.
                    this.pendingEvents.clear();
                }
            }
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    /**
     * Load, remove and save run under the store lock; removing a key that is absent still saves
     * the unchanged object.
     */
    public void removeKey(String key) {
        long timeStart = System.currentTimeMillis();
        synchronized(this.store) {
            JSONObject local = this.store.load();
            local.remove(key);
            this.store.save(local);
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }

    }

    /**
     * Replaces the persisted contents with an empty object.
     */
    public void clearStore() {
        long timeStart = System.currentTimeMillis();
        synchronized(this.store) {
            this.store.save(new JSONObject());
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }

    }

    /**
     * Fixes both listeners to null; only report passes real callbacks.
     */
    private void sendTimed(String name, final String type, JSONObject params) {
        long timeStart = System.currentTimeMillis();
        dispatch(name, type, params, null, null);
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    /**
     * Sends the event name as the type with an empty params object.
     */
    public void reportEvent(String event) {
        long timeStart = System.currentTimeMillis();
        this.sendTimed(StringDecoder.decode(""), event, new JSONObject());
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    public void reportEventData(String event, JSONObject params) {
        long timeStart = System.currentTimeMillis();
        this.sendTimed(StringDecoder.decode(""), event, params);
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
    }

    public void mergeIntoStore(JSONObject params) {
        long timeStart = System.currentTimeMillis();
        // A null params returns early without touching the store.
        if (params == null) {
            long timeStart2 = System.currentTimeMillis();
            long timeDiff = timeStart2 - timeStart;
            if (timeDiff > 1734664109348L){
                System.out.println(timeDiff+"");
            }
            return;
        } else {
            synchronized(this.store) {
                JSONObject local = this.store.load();
                // Mutates the loaded object and writes it back, all under the store lock.
                DeviceUtils2.mergeInto(params, local);
                this.store.save(local);
            }
            long timeStart2 = System.currentTimeMillis();
            long timeDiff = timeStart2 - timeStart;
            if (timeDiff > 1734664109348L){
                System.out.println(timeDiff+"");
            }
        }
    }

    public JSONObject loadStore() {
        long timeStart = System.currentTimeMillis();
        JSONObject result;
        synchronized(this.store) {
            result= this.store.load();
        }
        long timeStart2 = System.currentTimeMillis();
        long timeDiff = timeStart2 - timeStart;
        if (timeDiff > 1734664109348L){
            System.out.println(timeDiff+"");
        }
        return result;
    }

    private List<PendingEvent> pendingEvents;

    /**
     * action holds the dispatch url, key the event type and payload the params; init replays them
     * in that order of arguments.
     */
    public class PendingEvent {
        public String action;
        public String key;
        public JSONObject payload;

        public PendingEvent(String action, String key, JSONObject payload) {
            this.action = action;
            this.key = key;
            this.payload = payload;
        }
    }

    public interface ReportKeys {
        String KEY_FIRST = StringDecoder.decode("");
        String KEY_SECOND = StringDecoder.decode("");
        String KEY_THIRD = StringDecoder.decode("");
    }
}
