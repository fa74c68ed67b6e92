/*
 * Turns ad-loading, ad-display and ad-store records into analytics events and sends them through
 * one shared reporter instance. Each static report method gathers fields from a TrackInfo2 or
 * AdDataStore into a JSONObject, usually starting with putAdBaseFields or putAdDetailFields and
 * finishing with putExtraFields so that caller-attached JSON is merged in late. The filled object
 * goes to sendAndUpload or sendReport. Both call buildEventJson, which copies the device map built
 * once by the constructor, adds network, city and time, and merges the event fields on top.
 * sendAndUpload also forwards two particular event keys to ReportClient.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every event-building method is static, and all of them reach the single instance through
 * getInstance, because the instance holds the device map that each payload is built on. None of
 * the static methods keeps state of its own between calls.
 */
public  class AdReporter2 {

    /**
     * Tag used for the debug printouts in buildEventJson and reportAdWithCheck, so payload dumps
     * from this class can be filtered together in the log.
     */
    public static String logTag = StringDecoder.decode("");
    /**
     * Maps a result code to the message text registered for it. Only isCodeMatched reads it, to
     * decide whether an unfilled load in reportAdWithCheck is still worth reporting. It is filled
     * once in the static block and only read afterwards, so no locking is needed after class
     * initialisation.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();
    /**
     * Device and app description computed once by buildDeviceInfo and held as an unmodifiable map.
     * buildEventJson copies it into a fresh JSONObject for every event, so the shared map is never
     * written after construction.
     */
    private final Map<String, Object> baseParams;

    static {
        // Registers nine codes and their message texts. An entry whose text is empty makes
        // isCodeMatched accept any message for that code, while a non-empty text must match the
        // message exactly or through one of its split parts.
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    /**
     * Only InstanceHolder calls this, so buildDeviceInfo runs exactly once, on the first
     * getInstance call. SdkCore.getAppContext must already return a usable context at that moment,
     * because the device map reads the package manager, resources and window service from it.
     */
    private AdReporter2() {
        this.baseParams = buildDeviceInfo();
    }

    /**
     * Sends a flat event of four caller strings through sendReport, so it is never forwarded to
     * ReportClient. No device-specific fields are added here beyond what buildEventJson adds.
     */
    public static void reportSimpleEvent(String eventName, String paramKey1, String paramValue1, String paramValue2) {
        // The start and end readings around each method print the elapsed milliseconds only when
        // the difference exceeds the long constant in the comparison. The same pattern wraps every
        // method in this class and does not affect what is reported.
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), paramKey1);
            params.put(StringDecoder.decode(""), paramValue1);
            params.put(StringDecoder.decode(""), paramValue2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.getInstance().sendReport(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /** The channel the app is published in. */
    public static String getChannel() {
        return SdkCore.getChannel();
    }

    // Lazily created singleton
    public static class InstanceHolder {
        /**
         * The holder class is initialised on first access, and the JVM runs that initialisation
         * once under its class-init lock. Threads that race on the first getInstance therefore all
         * receive the same instance, and none of them sees a half-built baseParams.
         */
        private static final AdReporter2 instance = new AdReporter2();

        private InstanceHolder() {
        }

        /**
         * Returns the instance created during holder initialisation. Every later call returns that
         * same object without building anything new.
         */
        public static AdReporter2 getInstance() {
            long s = System.currentTimeMillis();
            AdReporter2 r = instance;
            long e = System.currentTimeMillis();
            if (e - s > 1734664109220L) {
                System.out.println(e - s);
            }
            return r;
        }
    }

    /**
     * Entry point used by every static report method. The first call here triggers holder
     * initialisation and therefore the device-info collection in the constructor.
     */
    public static AdReporter2 getInstance() {
        long s = System.currentTimeMillis();
        AdReporter2 r = InstanceHolder.getInstance();
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
        return r;
    }

    /**
     * Collects OS release, device ids from DeviceUtils2, brand, model, app version and screen data
     * into a map. Most values are stored twice under two different keys. The method finishes with
     * channel and fixed entries and returns the map wrapped as unmodifiable, which becomes
     * baseParams.
     */
    private Map<String, Object> buildDeviceInfo() {
        long s = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String apiVer = StringDecoder.decode("");
        String releaseName = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE can be null on unusual builds. A fallback string keeps both
        // release keys present, so the receiving side always finds them.
        map.put(apiVer, releaseName == null ? StringDecoder.decode("") : releaseName);
        map.put(StringDecoder.decode(""), releaseName == null ? StringDecoder.decode("") : releaseName);
        map.put(StringDecoder.decode(""), DeviceUtils2.getDeviceOaid());
        map.put(StringDecoder.decode(""), DeviceUtils2.getDeviceOaid());
        map.put(StringDecoder.decode(""), Build.BRAND);
        String modelName = Build.MODEL;
        // TextUtils.isEmpty is true for both null and "". A missing model gets the fallback
        // values, and a present one is trimmed so stray spaces around the model name do not reach
        // the report.
        if (TextUtils.isEmpty(modelName)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), modelName.trim());
            map.put(StringDecoder.decode(""), modelName.trim());
        }
        try {
            // getPackageInfo for the app's own package with flags 0 throws NameNotFoundException
            // only in unusual states. The empty catch below then leaves all three version keys out
            // of the map instead of failing construction.
            PackageInfo pkgInfo = SdkCore.getAppContext().getPackageManager().getPackageInfo(SdkCore.getAppContext().getPackageName(), 0);
            map.put(StringDecoder.decode(""), pkgInfo.versionName);
            map.put(StringDecoder.decode(""), pkgInfo.versionCode);
            map.put(StringDecoder.decode(""), pkgInfo.versionName);
        } catch (Exception e) {
        }
        // Starting values come from the resource DisplayMetrics. On many devices these exclude
        // system bars, so they can be smaller than the physical panel, for example 1080x2280
        // instead of 1080x2400.
        DisplayMetrics dm = SdkCore.getAppContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            // The window service is looked up by a name from StringDecoder and cast to
            // WindowManager. A null result or a failed cast is caught below, and the raw metric
            // sizes are stored instead.
            WindowManager wm = (WindowManager) SdkCore.getAppContext().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // Display.getRealSize exists only from API 17. Above that level the real panel size,
            // including system decorations, replaces the metric values. On older devices the
            // DisplayMetrics numbers are kept and passed on unchanged.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
            // The rotation and the measured size go to DeviceUtils2, whose results are stored
            // twice each. The two helpers receive identical arguments, so they differ only in what
            // DeviceUtils2 computes from them.
            map.put(StringDecoder.decode(""), DeviceUtils2.getScreenOrientation(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), DeviceUtils2.getScreenDensity(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), DeviceUtils2.getScreenOrientation(rotation, screenWidth, screenHeight));
            map.put(StringDecoder.decode(""), DeviceUtils2.getScreenDensity(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            // Fallback path: when the window service or display query fails, width and height are
            // stored as plain integers under the same four keys the success path fills. The set of
            // keys therefore stays the same whichever path runs.
            map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);
            map.put(StringDecoder.decode(""), screenWidth);
            map.put(StringDecoder.decode(""), screenHeight);
        }
        map.put(StringDecoder.decode(""), SdkCore.getSdkChannel());
        map.put(StringDecoder.decode(""), 30310);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapping the map blocks later writes through baseParams. Any attempt to put into it
        // throws UnsupportedOperationException, which forces per-event data into the copy made by
        // buildEventJson.
        Map<String, Object> m = Collections.unmodifiableMap(map);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
        return m;
    }

    /**
     * Reports an ad result with its code and message, plus source, category, timing, store and
     * device-state fields. The event key depends on whether code is 200. A null trackInfo sends
     * nothing, and a null store simply leaves the store fields out.
     */
    public static void reportAdEvent(TrackInfo2 trackInfo, AdDataStore store, int code, String message) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), message);
            // Optional strings are added only when non-empty, so an absent value leaves the key
            // out rather than sending "" or a null.
            if (!TextUtils.isEmpty(trackInfo.getSourceName())) {
                params.put(StringDecoder.decode(""), trackInfo.getSourceName());
            }
            params.put(StringDecoder.decode(""), trackInfo.getCategory());
            params.put(StringDecoder.decode(""), trackInfo.getTarget());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            // A null remaining time means none was recorded, so the key is left out. A zero value
            // is still sent.
            if (trackInfo.getRemainingMillis() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getRemainingMillis());
            }
            params.put(StringDecoder.decode(""), trackInfo.getEnabledFlag());
            // -1.0 marks an unset duration. Any other value is sent, including 0.0 and negative
            // values other than -1.0.
            if (trackInfo.getDuration() != -1.0) {
                params.put(StringDecoder.decode(""), trackInfo.getDuration());
            }
            // Only a positive elapsed time is meaningful here. Zero or negative readings, for
            // example when timing never started, leave the key out.
            long readyTime = trackInfo.getElapsedMillis();
            if (readyTime > 0L) {
                params.put(StringDecoder.decode(""), readyTime);
            }
            params.put(StringDecoder.decode(""), trackInfo.getAdSource());
            if (!TextUtils.isEmpty(trackInfo.getAdId())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdId());
            }
            // A store is optional for this event. Without one, neither store name nor ad position
            // is reported, and no exception is raised.
            if (store != null) {
                if (!TextUtils.isEmpty(store.getStoreName())) {
                    params.put(StringDecoder.decode(""), store.getStoreName());
                }
                if (store.getAdPosition() != null) {
                    params.put(StringDecoder.decode(""), store.getAdPosition());
                }
            }
            params.put(StringDecoder.decode(""), trackInfo.getPlatform());
            params.put(StringDecoder.decode(""), trackInfo.getSlot());
            if (trackInfo.getExtraA() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraA());
            }
            if (trackInfo.getExtraB() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraB());
            }
            // Device-state flags from DeviceInfo2 and the SDK device id are read fresh on every
            // call, not taken from baseParams, so a change during the app session is reflected.
            params.put(StringDecoder.decode(""), DeviceInfo2.isAdbEnabled(SdkCore.getAppContext()));
            params.put(StringDecoder.decode(""), DeviceInfo2.isSecureSettingEnabled(SdkCore.getAppContext()));
            params.put(StringDecoder.decode(""), SdkCore.getDeviceId());
            if (trackInfo.getAbTag() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getAbTag());
            }
            // putExtraFields runs before putCommonFields here. The common fields are written with
            // JSONObject.put, which replaces existing keys, so a common field wins over an
            // extra-JSON entry that uses the same key.
            putExtraFields(params, trackInfo);
            putCommonFields(params, trackInfo, true);
            // The wait time is attached only when the network state equals one particular
            // StringDecoder value and the wait is positive. Any other network state, or a wait of
            // 0, leaves it out.
            if (StringDecoder.decode("").equals(trackInfo.getNetworkState())) {
                if (trackInfo.getWaitSeconds() > 0.0) {
                    params.put(StringDecoder.decode(""), trackInfo.getWaitSeconds());
                }
            }
            // Code 200 and every other code go to two different event keys. Both still pass
            // through sendAndUpload, so whether ReportClient also receives them depends on that
            // method's key check.
            if (code == 200) {
                AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
            } else {
                AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail-level event with no extra arguments. No try is needed because putAdDetailFields
     * catches its own JSONException and putExtraFields throws none.
     */
    public static void reportAdBasic(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        putAdDetailFields(trackInfo, params);
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Timing-and-pricing event built on the base fields instead of the detail fields, plus the
     * three caller intervals. Unlike the guarded methods, this one has no null check, so trackInfo
     * must be non-null or a NullPointerException escapes.
     */
    public static void reportAdTiming(TrackInfo2 trackInfo, long updateInterval, long countdownInterval, long maxCount) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            putAdBaseFields(trackInfo, params);
            // checkFlag is true, so the common count field is included. reportAdWithCheck passes
            // false and omits it.
            putCommonFields(params, trackInfo, true);
            params.put(StringDecoder.decode(""), trackInfo.getNetworkState());
            params.put(StringDecoder.decode(""), trackInfo.getTagValue());
            params.put(StringDecoder.decode(""), trackInfo.getStartCount());
            params.put(StringDecoder.decode(""), trackInfo.getBatchCount());
            params.put(StringDecoder.decode(""), trackInfo.getFinishState());
            params.put(StringDecoder.decode(""), trackInfo.getSequence());
            params.put(StringDecoder.decode(""), trackInfo.getHostName());
            params.put(StringDecoder.decode(""), trackInfo.getModeName());
            // A state code of 0 sends literal zeros for request and response time instead of the
            // stored values. For example, state 0 yields 0 and 0 even when the track info holds
            // earlier timestamps.
            int loadState = trackInfo.getStateCode();
            params.put(StringDecoder.decode(""), loadState);
            if (loadState == 0) {
                params.put(StringDecoder.decode(""), 0);
                params.put(StringDecoder.decode(""), 0);
            } else {
                params.put(StringDecoder.decode(""), trackInfo.getRequestTime());
                params.put(StringDecoder.decode(""), trackInfo.getResponseTime());
            }
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getFillState());
            params.put(StringDecoder.decode(""), trackInfo.getShowState());
            params.put(StringDecoder.decode(""), trackInfo.getAdDuration());
            params.put(StringDecoder.decode(""), updateInterval);
            params.put(StringDecoder.decode(""), countdownInterval);
            params.put(StringDecoder.decode(""), maxCount);
            params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            params.put(StringDecoder.decode(""), trackInfo.getExpireState());
            params.put(StringDecoder.decode(""), trackInfo.getPriorityState());
            params.put(StringDecoder.decode(""), trackInfo.getBidState());
            // Bid and floor prices use -1.0 as their unset marker and are left out in that case.
            // Minimum, maximum, average and last price are always sent.
            if (trackInfo.getBidPrice() != -1.0) {
                params.put(StringDecoder.decode(""), trackInfo.getBidPrice());
            }
            params.put(StringDecoder.decode(""), trackInfo.getMinPrice());
            params.put(StringDecoder.decode(""), trackInfo.getMaxPrice());
            params.put(StringDecoder.decode(""), trackInfo.getAvgPrice());
            if (trackInfo.getFloorPrice() != -1.0) {
                params.put(StringDecoder.decode(""), trackInfo.getFloorPrice());
            }
            params.put(StringDecoder.decode(""), trackInfo.getLastPrice());
            // A last time of 0 or less means none was recorded, and the key is omitted.
            if (trackInfo.getLastTime() > 0L) {
                params.put(StringDecoder.decode(""), trackInfo.getLastTime());
            }
            params.put(StringDecoder.decode(""), trackInfo.getNetState());
            if (!TextUtils.isEmpty(trackInfo.getNetType())) {
                params.put(StringDecoder.decode(""), trackInfo.getNetType());
            }
            // The list and the map are attached only when non-null and non-empty. An empty
            // collection is treated the same as a missing one.
            if (trackInfo.getExtraList() != null && trackInfo.getExtraList().size() > 0) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraList());
            }
            if (trackInfo.getExtraMap() != null && trackInfo.getExtraMap().size() > 0) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraMap());
            }
            if (!TextUtils.isEmpty(trackInfo.getTrackKey())) {
                params.put(StringDecoder.decode(""), trackInfo.getTrackKey());
            }
            params.put(StringDecoder.decode(""), trackInfo.getSourceTag());
            params.put(StringDecoder.decode(""), trackInfo.getPreloadState());
            if (!TextUtils.isEmpty(trackInfo.getExtraString())) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraString());
            }
            if (!TextUtils.isEmpty(trackInfo.getExtraString2())) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraString2());
            }
            if (trackInfo.getExtraObject() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraObject());
            }
            if (trackInfo.getAbTag() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getAbTag());
            }
            params.put(StringDecoder.decode(""), trackInfo.getExtraState());
            if (trackInfo.getExtraObject() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraObject());
            }
            params.put(StringDecoder.decode(""), SdkCore.getConfig().getStatus());
            // Because these calls and the send sit inside the try, a JSONException from any
            // earlier put skips the whole event instead of sending it partly filled.
            putExtraLists(params, trackInfo);
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Writes identity, session, strategy, log level, request, ad source and user-location fields
     * shared by every ad event. It catches its own JSONException, so a failing put leaves the
     * remaining fields unset while the caller carries on.
     */
    private static void putAdBaseFields(TrackInfo2 trackInfo, JSONObject params) {
        long s = System.currentTimeMillis();
        try {
            params.put(StringDecoder.decode(""), trackInfo.getEventId());
            params.put(StringDecoder.decode(""), trackInfo.getEventType());
            params.put(StringDecoder.decode(""), trackInfo.getEventName());
            String sessionId = trackInfo.getSessionId();
            // When no session id exists, the event type and session tag are stored in place of the
            // session id and session name. The session tag is written again just below in its own
            // slot either way.
            if (TextUtils.isEmpty(sessionId)) {
                params.put(StringDecoder.decode(""), trackInfo.getEventType());
                params.put(StringDecoder.decode(""), trackInfo.getSessionTag());
            } else {
                params.put(StringDecoder.decode(""), sessionId);
                params.put(StringDecoder.decode(""), trackInfo.getSessionName());
            }
            params.put(StringDecoder.decode(""), trackInfo.getSessionTag());
            params.put(StringDecoder.decode(""), trackInfo.getSessionStart());
            params.put(StringDecoder.decode(""), trackInfo.getSessionEnd());
            params.put(StringDecoder.decode(""), trackInfo.getSessionCount());
            params.put(StringDecoder.decode(""), trackInfo.getSessionFlag());
            params.put(StringDecoder.decode(""), UploadInfo.getInstance().getStrategyId());
            params.put(StringDecoder.decode(""), SdkCore.getConfig().getLogLevel());
            params.put(StringDecoder.decode(""), trackInfo.getRequestId());
            if (!TextUtils.isEmpty(trackInfo.getRequestTag())) {
                params.put(StringDecoder.decode(""), trackInfo.getRequestTag());
            }
            if (!TextUtils.isEmpty(trackInfo.getRequestHost())) {
                params.put(StringDecoder.decode(""), trackInfo.getRequestHost());
            }
            params.put(StringDecoder.decode(""), trackInfo.getAdSource());
            params.put(StringDecoder.decode(""), trackInfo.getExpireState());
            if (!TextUtils.isEmpty(trackInfo.getAdId())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdId());
            }
            // The user service may be unregistered, and its user info may be absent. Either case
            // skips ip and city. On Android, JSONObject.put with a null value removes the key, so
            // a null ip or city is not sent.
            UserService userService = ServiceLocator.getService(UserService.class);
            if (userService != null) {
                UserInfo userInfo = userService.getUserInfo();
                if (userInfo != null) {
                    String clientIp = userInfo.getCurrentIp();
                    String cityName = userInfo.getCurrentCity();
                    params.put(StringDecoder.decode(""), clientIp);
                    params.put(StringDecoder.decode(""), cityName);
                }
            }
            params.put(StringDecoder.decode(""), trackInfo.getUserTag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Adds the detail fields on top of putAdBaseFields: creative texts, URLs, package info,
     * states, price and preload data. Most strings are added only when non-empty. Like the base
     * method, it swallows JSONException, so callers need no handling for these fields.
     */
    private static void putAdDetailFields(TrackInfo2 trackInfo, JSONObject params) {
        long s = System.currentTimeMillis();
        putAdBaseFields(trackInfo, params);
        try {
            params.put(StringDecoder.decode(""), trackInfo.getNetworkState());
            params.put(StringDecoder.decode(""), trackInfo.getTagValue());
            params.put(StringDecoder.decode(""), trackInfo.getAdType());
            params.put(StringDecoder.decode(""), trackInfo.getAdFormat());
            params.put(StringDecoder.decode(""), trackInfo.getStartCount());
            params.put(StringDecoder.decode(""), trackInfo.getBatchCount());
            params.put(StringDecoder.decode(""), trackInfo.getFinishState());
            params.put(StringDecoder.decode(""), trackInfo.getSequence());
            params.put(StringDecoder.decode(""), trackInfo.getHostName());
            params.put(StringDecoder.decode(""), trackInfo.getModeName());
            params.put(StringDecoder.decode(""), trackInfo.getExpireState());
            if (!TextUtils.isEmpty(trackInfo.getAdId())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdId());
            }
            // -1L marks an unknown duration. Any other value, including 0, is sent.
            long duration = trackInfo.getAdDuration();
            if (duration != -1L) {
                params.put(StringDecoder.decode(""), duration);
            }
            if (!TextUtils.isEmpty(trackInfo.getAdDescription())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdDescription());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdUrl())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdUrl());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdCover())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdCover());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdIcon())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdIcon());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdButton())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdButton());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdBrand())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdBrand());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdCompany())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdCompany());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdPackage())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdPackage());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdVersion())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdVersion());
            }
            if (trackInfo.getAdFlag() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getAdFlag());
            }
            params.put(StringDecoder.decode(""), trackInfo.getRequestTime());
            params.put(StringDecoder.decode(""), trackInfo.getResponseTime());
            params.put(StringDecoder.decode(""), trackInfo.getAdRank());
            String adTextContent = trackInfo.getAdText();
            if (!TextUtils.isEmpty(adTextContent)) {
                params.put(StringDecoder.decode(""), adTextContent);
            }
            params.put(StringDecoder.decode(""), trackInfo.getAdHint());
            params.put(StringDecoder.decode(""), trackInfo.getAdCaption());
            params.put(StringDecoder.decode(""), trackInfo.getFillState());
            params.put(StringDecoder.decode(""), trackInfo.getShowState());
            params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            params.put(StringDecoder.decode(""), trackInfo.getAdLink());
            params.put(StringDecoder.decode(""), trackInfo.getAdPrice());
            if (!TextUtils.isEmpty(trackInfo.getAdNickname())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdNickname());
            }
            // Subtitle and second link each send an id together with their value, but only when
            // the value itself is non-empty. An id whose value is empty is never sent on its own.
            if (!TextUtils.isEmpty(trackInfo.getAdSubtitle())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdSubtitleId());
                params.put(StringDecoder.decode(""), trackInfo.getAdSubtitle());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdDetail())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdDetail());
            }
            if (!TextUtils.isEmpty(trackInfo.getAdLink2())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdLink2Id());
                params.put(StringDecoder.decode(""), trackInfo.getAdLink2());
            }
            // The enabled switch is read before the puts, and the extra value is attached only
            // when it is both enabled and non-null. The ad tag just below is always sent
            // regardless.
            boolean extraValueEnabled = UploadInfo.isExtraValueEnabled();
            params.put(StringDecoder.decode(""), trackInfo.getAdTag());
            if (extraValueEnabled) {
                Double extraValue = UploadInfo.getExtraValue();
                if (extraValue != null) {
                    params.put(StringDecoder.decode(""), extraValue.doubleValue());
                }
            }
            params.put(StringDecoder.decode(""), trackInfo.getPreloadState());
            if (!TextUtils.isEmpty(trackInfo.getExtraString())) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraString());
            }
            if (!TextUtils.isEmpty(trackInfo.getExtraString2())) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraString2());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Writes the common store fields for reportAhEvent and reportAdIndexList. It throws
     * JSONException to its caller instead of catching it, so the caller's own catch decides what
     * happens to the partly built event.
     */
    private static void putAhFields(AdDataStore store, JSONObject params) throws JSONException {
        long s = System.currentTimeMillis();
        params.put(StringDecoder.decode(""), store.getStoreId());
        params.put(StringDecoder.decode(""), store.getStoreName());
        params.put(StringDecoder.decode(""), store.getStoreType());
        params.put(StringDecoder.decode(""), store.getStoreFlag());
        params.put(StringDecoder.decode(""), store.getStoreKey());
        params.put(StringDecoder.decode(""), store.getStoreValue());
        // Without an alternate value, the store id and flag fill the two slots. Otherwise the
        // alternate value and store mode do. This keeps both slots filled whichever branch runs.
        if (TextUtils.isEmpty(store.getStoreAlt())) {
            params.put(StringDecoder.decode(""), store.getStoreId());
            params.put(StringDecoder.decode(""), store.getStoreFlag());
        } else {
            params.put(StringDecoder.decode(""), store.getStoreAlt());
            params.put(StringDecoder.decode(""), store.getStoreMode());
        }
        params.put(StringDecoder.decode(""), store.getStoreCount());
        params.put(StringDecoder.decode(""), store.getStoreTime());
        params.put(StringDecoder.decode(""), store.getStoreTag());
        params.put(StringDecoder.decode(""), store.getStoreHash());
        params.put(StringDecoder.decode(""), store.getStoreSize());
        params.put(StringDecoder.decode(""), store.getStoreIndex());
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    public static void reportStub(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event with load state, fail reason, timeout, retry and an extra count. A null
     * trackInfo sends nothing, and a JSONException skips the send because the send is inside the
     * try.
     */
    public static void reportAdExtended(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getExtraCount());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Counter event built on the base fields. There is no null guard, so trackInfo must be
     * non-null. The click count is written twice, under two different keys.
     */
    public static void reportAdCore(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            putAdBaseFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getStartCount());
            params.put(StringDecoder.decode(""), trackInfo.getBatchCount());
            params.put(StringDecoder.decode(""), trackInfo.getShowCount());
            params.put(StringDecoder.decode(""), trackInfo.getClickCount());
            params.put(StringDecoder.decode(""), trackInfo.getClickCount());
            params.put(StringDecoder.decode(""), trackInfo.getExposureCount());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            params.put(StringDecoder.decode(""), trackInfo.getCommonMode());
            params.put(StringDecoder.decode(""), trackInfo.getCommonTag());
            putExtraLists(params, trackInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // putExtraFields and the send sit after the catch, so this event goes out even when an
        // earlier put failed, carrying whatever fields were stored before the failure.
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event with timeout, retry and fail counts and the caller's integer code. A null
     * trackInfo sends nothing.
     */
    public static void reportAdWithCode(TrackInfo2 trackInfo, int code) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            params.put(StringDecoder.decode(""), code);
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Minimal event of event type, cache state, strategy id and log level. trackInfo must be
     * non-null, because getEventType is called on it without a check.
     */
    public static void reportAdSimple(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), trackInfo.getEventType());
            params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            params.put(StringDecoder.decode(""), UploadInfo.getInstance().getStrategyId());
            params.put(StringDecoder.decode(""), SdkCore.getConfig().getLogLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Same field set as reportAdBasic and the other short detail reporters. Only the event key
     * passed to sendAndUpload differs.
     */
    public static void reportAdLifecycle(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        putAdDetailFields(trackInfo, params);
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    // Merges the event params into a copy of the device info and adds runtime fields
    private JSONObject buildEventJson(String eventKey, JSONObject params) throws JSONException {
        // Fetches the network type once and reuses it for the network field, the boolean
        // comparison and the status field below. Every field in one event therefore describes the
        // same reading.
        long s = System.currentTimeMillis();
        // new JSONObject(Map) copies the base entries into a new object, so the per-event puts
        // below never touch the shared baseParams.
        JSONObject fullParams = new JSONObject(baseParams);
        String status = DeviceInfo2.getNetworkType(SdkCore.getAppContext());
        fullParams.put(StringDecoder.decode(""), status);
        // Unlike putAdBaseFields, this line does not check the service lookup for null. A
        // UserService must be registered before any event is sent, while a null user info only
        // makes the city null, which removes that key.
        UserInfo userInfo = ServiceLocator.getService(UserService.class).getUserInfo();
        String cityName = userInfo != null ? userInfo.getCurrentCity() : null;
        fullParams.put(StringDecoder.decode(""), cityName);
        // java.sql.Timestamp.toString renders local time as yyyy-mm-dd hh:mm:ss.fffffffff, so
        // events carry a readable send time rather than epoch milliseconds.
        fullParams.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());
        DeviceUtils2.copyJson(params, fullParams);
        // These three fields are written after the event params are merged. JSONObject.put
        // replaces existing keys, so an event param with one of these keys cannot survive into the
        // payload.
        fullParams.put(StringDecoder.decode(""), status.equals(StringDecoder.decode("")));
        fullParams.put(StringDecoder.decode(""), status);
        fullParams.put(StringDecoder.decode(""), true);
        // In debug mode the payload is pretty-printed under its event key. Keys starting with one
        // StringDecoder prefix print only the event's own params, and every other key prints the
        // full merged payload.
        if (SdkCore.isDebugMode()) {
            JSONObject logJson = new JSONObject();
            if (eventKey.startsWith(StringDecoder.decode(""))) {
                logJson.put(eventKey, params);
            } else {
                logJson.put(eventKey, fullParams);
            }
            LogUtil.printDebug(logTag, JsonUtils.formatJson(logJson.toString()));
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
        return fullParams;
    }

    /**
     * Counter event close to reportAdCore but with mode, sequence and host fields. It has no null
     * guard, and its send sits after the catch, so a failed put still sends a partial event.
     */
    public static void reportAdExtra(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            putAdBaseFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getModeName());
            params.put(StringDecoder.decode(""), trackInfo.getStartCount());
            params.put(StringDecoder.decode(""), trackInfo.getBatchCount());
            params.put(StringDecoder.decode(""), trackInfo.getFinishState());
            params.put(StringDecoder.decode(""), trackInfo.getSequence());
            params.put(StringDecoder.decode(""), trackInfo.getHostName());
            params.put(StringDecoder.decode(""), trackInfo.getShowCount());
            params.put(StringDecoder.decode(""), trackInfo.getClickCount());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            putExtraLists(params, trackInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    public static String getConfigValue() {
        long s = System.currentTimeMillis();
        String value = getConfigValue();
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
        return value;
    }

    /**
     * Serialises a response bean with fastjson and re-parses the text into an org.json object, so
     * it can use the same send path as the hand-built events. A null response throws at getClass,
     * and a parse failure prints and sends nothing.
     */
    public static void reportBean(BaseResponse response) {
        long s = System.currentTimeMillis();
        String jsonStr = JSON.toJSONString(response, new SimplePropertyPreFilter(response.getClass()), new SerializerFeature[0]);
        try {
            JSONObject json = new JSONObject(jsonStr);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Reports a store record. storeMode 2 drops the second extra and the ratio block, and only a
     * state of 2 or 4 allows that block. For example, hash 1 with state 4 adds everything, while
     * hash 2 with state 4 adds neither.
     */
    public static void reportAhEvent(AdDataStore store) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            int statusFlag = store.getStoreState();
            int storeMode = store.getStoreHash();
            boolean isStstm = (storeMode == 2);
            putAhFields(store, params);
            params.put(StringDecoder.decode(""), store.getStoreExtra());
            if (!isStstm) {
                params.put(StringDecoder.decode(""), store.getStoreExtra2());
            }
            boolean isValidFlag = (statusFlag == 2 || statusFlag == 4);
            // The ratio is looked up with the store's own code. Label and title in this block are
            // added only when non-empty, while group and detail are always added once the block
            // runs.
            if (!isStstm && isValidFlag) {
                params.put(StringDecoder.decode(""), store.getStoreRatio(store.getStoreCode()));
                if (!TextUtils.isEmpty(store.getStoreLabel2())) {
                    params.put(StringDecoder.decode(""), store.getStoreLabel2());
                }
                params.put(StringDecoder.decode(""), store.getStoreGroup());
                if (!TextUtils.isEmpty(store.getStoreTitle())) {
                    params.put(StringDecoder.decode(""), store.getStoreTitle());
                }
                params.put(StringDecoder.decode(""), store.getStoreDetail());
            }
            if (!TextUtils.isEmpty(store.getStoreNote())) {
                params.put(StringDecoder.decode(""), store.getStoreNote());
            }
            params.put(StringDecoder.decode(""), statusFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through sendReport after the catch, so a store event is never forwarded to
        // ReportClient. It is also sent even when a put failed partway.
        AdReporter2.getInstance().sendReport(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event whose name, error message and source tag are optional. Each of these is
     * attached only when non-empty, while the code, category, target, timing, platform and slot
     * are always sent.
     */
    public static void reportAdFull(TrackInfo2 trackInfo, String eventName, int eventCode, String errorMsg, String sourceTag) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), eventCode);
            if (!TextUtils.isEmpty(errorMsg)) {
                params.put(StringDecoder.decode(""), errorMsg);
            }
            if (!TextUtils.isEmpty(eventName)) {
                params.put(StringDecoder.decode(""), eventName);
            }
            if (!TextUtils.isEmpty(trackInfo.getSourceName())) {
                params.put(StringDecoder.decode(""), trackInfo.getSourceName());
            }
            params.put(StringDecoder.decode(""), trackInfo.getCategory());
            params.put(StringDecoder.decode(""), trackInfo.getTarget());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            // As in reportAdEvent, a null remaining time and a -1.0 duration mean unset and are
            // left out.
            if (trackInfo.getRemainingMillis() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getRemainingMillis());
            }
            if (trackInfo.getDuration() != -1.0) {
                params.put(StringDecoder.decode(""), trackInfo.getDuration());
            }
            if (!TextUtils.isEmpty(sourceTag)) {
                params.put(StringDecoder.decode(""), sourceTag);
            }
            params.put(StringDecoder.decode(""), trackInfo.getPlatform());
            params.put(StringDecoder.decode(""), trackInfo.getSlot());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event carrying load state, fail reason, timing and the render count. A null trackInfo
     * sends nothing.
     */
    public static void reportAdDetail(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getRenderCount());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Copies the track info's attached JSON into params through DeviceUtils2.copyJson, and skips
     * the copy when none is attached. Callers run it after their own fields, and trackInfo must be
     * non-null because getExtraJson is called without a check.
     */
    private static void putExtraFields(JSONObject params, TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo.getExtraJson() != null) {
            DeviceUtils2.copyJson(trackInfo.getExtraJson(), params);
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Delegates with a null source tag. TextUtils.isEmpty(null) is true, so reportAdFull leaves
     * the source-tag key out.
     */
    public static void reportAdWithoutTag(TrackInfo2 trackInfo, String eventName, int eventCode, String errorMsg) {
        long s = System.currentTimeMillis();
        reportAdFull(trackInfo, eventName, eventCode, errorMsg, null);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event with a result type and an optional footnote value. The footnote is attached
     * only when it is non-null.
     */
    public static void reportAdResult(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getResultType());
            if (trackInfo.getFootnoteValue() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getFootnoteValue());
            }
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Sends only store id, name and type through sendReport. The store must be non-null.
     */
    public static void reportAhSimple(AdDataStore store) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), store.getStoreId());
            params.put(StringDecoder.decode(""), store.getStoreName());
            params.put(StringDecoder.decode(""), store.getStoreType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.getInstance().sendReport(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Sends a success flag taken from one of two StringDecoder values, and the code converted to a
     * string. Only a few fields are read from trackInfo, and the detail helpers are not used.
     */
    public static void reportAdFlag(TrackInfo2 trackInfo, boolean isSuccess, int eventCode) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109222L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), StringDecoder.decode(isSuccess ? "" : ""));
            params.put(StringDecoder.decode(""), String.valueOf(eventCode));
            params.put(StringDecoder.decode(""), trackInfo.getNetworkState());
            params.put(StringDecoder.decode(""), trackInfo.getTagValue());
            params.put(StringDecoder.decode(""), trackInfo.getRequestTime());
            // The first non-empty of ad link, then cache state fills the slot. When both are
            // empty, an empty string is stored, so the key is always present.
            if (!TextUtils.isEmpty(trackInfo.getAdLink())) {
                params.put(StringDecoder.decode(""), trackInfo.getAdLink());
            } else if (!TextUtils.isEmpty(trackInfo.getCacheState())) {
                params.put(StringDecoder.decode(""), trackInfo.getCacheState());
            } else {
                params.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Extras and the send run after the catch, so the event still goes out if a put above
        // failed.
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Same as reportAdExtended except that it also adds the first extra value when that value is
     * non-null.
     */
    public static void reportAdPlain(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getExtraCount());
            if (trackInfo.getExtraA() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraA());
            }
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Decides whether a code and message pair is registered. An unknown code returns false. A code
     * with empty registered text matches any message. Otherwise the text must equal the message,
     * or, when it contains the separator, one of its split parts must equal it.
     */
    private static boolean isCodeMatched(int code, String message) {
        long s = System.currentTimeMillis();
        Map<Integer, String> map = errorMessages;
        if (map.containsKey(code)) {
            String registered = map.get(code);
            if (TextUtils.isEmpty(registered)) {
                long e = System.currentTimeMillis();
                if (e - s > 1734664109221L) {
                    System.out.println(e - s);
                }
                return true;
            }
            if (registered != null) {
                // Text without the separator needs an exact, case-sensitive match, and a null
                // message never matches because equals(null) is false.
                if (!registered.contains(StringDecoder.decode(""))) {
                    boolean r = registered.equals(message);
                    long e = System.currentTimeMillis();
                    if (e - s > 1734664109221L) {
                        System.out.println(e - s);
                    }
                    return r;
                }
                // String.split treats its argument as a regular expression. Registered text in the
                // form X, separator, Y accepts the message Y but not XY. A match is found only
                // when a whole part equals the whole message.
                String[] parts = registered.split(StringDecoder.decode(""));
                for (String part : parts) {
                    if (part.equals(message)) {
                        long e = System.currentTimeMillis();
                        if (e - s > 1734664109221L) {
                            System.out.println(e - s);
                        }
                        return true;
                    }
                }
            }
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
        return false;
    }

    /**
     * Detail event with timeout, retry and fail counts and no code. A null trackInfo sends
     * nothing.
     */
    public static void reportAdDefault(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Adds label, score, type, name, group, tag, an optional count and mode. checkFlag controls
     * only the count: reportAdEvent and reportAdTiming pass true, reportAdWithCheck passes false.
     * JSONException is passed back to the caller.
     */
    private static void putCommonFields(JSONObject params, TrackInfo2 trackInfo, boolean checkFlag) throws JSONException {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(trackInfo.getCommonLabel())) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonLabel());
        }
        // A negative score means absent and is skipped. NaN also fails the >= test, so a NaN score
        // is skipped instead of making put throw.
        if (trackInfo.getCommonScore() >= 0.0) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonScore());
        }
        params.put(StringDecoder.decode(""), trackInfo.getCommonType());
        // The name id is sent only together with a non-empty name, never alone.
        if (!TextUtils.isEmpty(trackInfo.getCommonName())) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonName());
            params.put(StringDecoder.decode(""), trackInfo.getCommonNameId());
        }
        if (!TextUtils.isEmpty(trackInfo.getCommonGroup())) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonGroup());
        }
        if (!TextUtils.isEmpty(trackInfo.getCommonTag())) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonTag());
        }
        if (checkFlag) {
            params.put(StringDecoder.decode(""), trackInfo.getCommonCount());
        }
        params.put(StringDecoder.decode(""), trackInfo.getCommonMode());
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Logs a warning and returns for a null trackInfo. Otherwise it logs the tag value and sends a
     * detail event whose code is stored as a string, not as an int.
     */
    public static void reportAdIndex(TrackInfo2 trackInfo, int eventCode) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("")
                + trackInfo.getTagValue() + StringDecoder.decode(""));
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            params.put(StringDecoder.decode(""), String.valueOf(eventCode));
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    public static void reportAdShort(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        putAdDetailFields(trackInfo, params);
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Two-string event through sendReport, so it is never forwarded to ReportClient.
     */
    public static void reportPair(String key, String value) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), key);
            params.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdReporter2.getInstance().sendReport(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * reportJsonEvent sits inside the try. A failing put leaves the catch empty and silently skips
     * the event, with no printout.
     */
    public static void reportCodeMessage(int code, String msg) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), msg);
            reportJsonEvent(StringDecoder.decode(""), params);
        } catch (JSONException e) {
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail plus extras only, built exactly like reportAdBasic but under its own event key.
     */
    public static void reportAdOnly(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        putAdDetailFields(trackInfo, params);
        putExtraFields(params, trackInfo);
        AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Runs reportAdWithCheck on BackgroundExecutor2, so the caller returns at once. The lambda
     * captures the trackInfo reference, not a snapshot, so any change made to it before the task
     * runs appears in the report.
     */
    public static void reportAdAsync(TrackInfo2 trackInfo, int code, String message) {
        long s = System.currentTimeMillis();
        BackgroundExecutor2.submit(() -> {
            long s2 = System.currentTimeMillis();
            reportAdWithCheck(trackInfo, code, message);
            long e2 = System.currentTimeMillis();
            if (e2 - s2 > 1734664109222L) {
                System.out.println(e2 - s2);
            }
        });
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Adds net type when non-empty, and the extra list and map when non-empty. JSONException is
     * passed back to the caller.
     */
    private static void putExtraLists(JSONObject params, TrackInfo2 trackInfo) throws JSONException {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(trackInfo.getNetType())) {
            params.put(StringDecoder.decode(""), trackInfo.getNetType());
        }
        if (trackInfo.getExtraList() != null && trackInfo.getExtraList().size() > 0) {
            params.put(StringDecoder.decode(""), trackInfo.getExtraList());
        }
        if (trackInfo.getExtraMap() != null && trackInfo.getExtraMap().size() > 0) {
            params.put(StringDecoder.decode(""), trackInfo.getExtraMap());
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Reports a load result only when the track info is enabled and, for two particular mode
     * names, only when the fill state matches or the code and message are registered. Blocked
     * events are printed in debug mode and not sent.
     */
    public static void reportAdWithCheck(TrackInfo2 trackInfo, int code, String message) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        // A disabled track info never sends. In debug mode the would-be payload is wrapped with a
        // marker and printed, which helps explain why an event is missing.
        if (!trackInfo.isEnabled()) {
            if (SdkCore.isDebugMode()) {
                try {
                    JSONObject params = new JSONObject();
                    putAdDetailFields(trackInfo, params);
                    params.put(StringDecoder.decode(""), code);
                    params.put(StringDecoder.decode(""), message);
                    params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
                    params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
                    params.put(StringDecoder.decode(""), trackInfo.getFailCount());
                    if (trackInfo.getDurationA() > 0L) {
                        params.put(StringDecoder.decode(""), trackInfo.getDurationA());
                    }
                    if (trackInfo.getDurationB() > 0L) {
                        params.put(StringDecoder.decode(""), trackInfo.getDurationB());
                    }
                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    result.put(StringDecoder.decode(""), params);
                    LogUtil.printDebug(logTag, JsonUtils.formatJson(result.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        // getModeName is called without a null check, so the mode name must be non-null. Only the
        // two listed mode names go through the filter, and every other mode goes straight to
        // sending.
        if (trackInfo.getModeName().equals(StringDecoder.decode(""))
                || trackInfo.getModeName().equals(StringDecoder.decode(""))) {
            // When the fill state equals the StringDecoder value, the code check is skipped and
            // only an info line is logged before sending. Any other fill state needs isCodeMatched
            // to pass.
            if (!StringDecoder.decode("").equals(trackInfo.getFillState())) {
                // An unregistered code or message stops the event here, printed only in debug
                // mode. For example, a registered code with non-matching text is dropped.
                if (!isCodeMatched(code, message)) {
                    if (SdkCore.isDebugMode()) {
                        try {
                            JSONObject params = new JSONObject();
                            putAdDetailFields(trackInfo, params);
                            params.put(StringDecoder.decode(""), code);
                            params.put(StringDecoder.decode(""), message);
                            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
                            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
                            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
                            if (trackInfo.getDurationA() > 0L) {
                                params.put(StringDecoder.decode(""), trackInfo.getDurationA());
                            }
                            if (trackInfo.getDurationB() > 0L) {
                                params.put(StringDecoder.decode(""), trackInfo.getDurationB());
                            }
                            JSONObject wrapper = new JSONObject();
                            wrapper.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            wrapper.put(StringDecoder.decode(""), params);
                            LogUtil.printDebug(logTag, JsonUtils.formatJson(wrapper.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long e = System.currentTimeMillis();
                    if (e - s > 1734664109221L) {
                        System.out.println(e - s);
                    }
                    return;
                }
            } else {
                LogUtil.printInfo(logTag, StringDecoder.decode(""));
            }
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), code);
            params.put(StringDecoder.decode(""), message);
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getFailCount());
            if (trackInfo.getDurationA() > 0L) {
                params.put(StringDecoder.decode(""), trackInfo.getDurationA());
            }
            if (trackInfo.getDurationB() > 0L) {
                params.put(StringDecoder.decode(""), trackInfo.getDurationB());
            }
            if (trackInfo.getAbTag() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getAbTag());
            }
            if (!TextUtils.isEmpty(trackInfo.getExtraNote2())) {
                params.put(StringDecoder.decode(""), trackInfo.getExtraNote2());
            }
            // The common fields go in without the count, because checkFlag is false here. The
            // extras are merged afterwards, and then the event is sent.
            putCommonFields(params, trackInfo, false);
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event with load, timing and two variant values, plus the remaining time when it is
     * non-null.
     */
    public static void reportAdVariant(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            if (trackInfo.getRemainingMillis() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getRemainingMillis());
            }
            params.put(StringDecoder.decode(""), trackInfo.getVariantB());
            params.put(StringDecoder.decode(""), trackInfo.getVariantC());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Same as reportAdVariant with an optional footnote value added. The footnote is attached only
     * when non-null.
     */
    public static void reportAdVariantDetail(TrackInfo2 trackInfo) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), trackInfo.getLoadState());
            params.put(StringDecoder.decode(""), trackInfo.getFailReason());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            if (trackInfo.getRemainingMillis() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getRemainingMillis());
            }
            params.put(StringDecoder.decode(""), trackInfo.getVariantB());
            params.put(StringDecoder.decode(""), trackInfo.getVariantC());
            if (trackInfo.getFootnoteValue() != null) {
                params.put(StringDecoder.decode(""), trackInfo.getFootnoteValue());
            }
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Copies limits from a position config into trackInfo and sends no event. A non-empty limit
     * strategy sets the source and a size of 7, and a missing one resets the size to 0. Both
     * arguments must be non-null.
     */
    public static void applyPositionConfig(TrackInfo2 trackInfo, PositionConfigBean config) {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getLimitStg())) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("")
                    + config.getLimitStg());
            trackInfo.setSource(config.getLimitStg());
            trackInfo.setSize(7);
        } else {
            trackInfo.setSize(0);
        }
        // The ad-id list and platform list are copied only when non-empty. An empty or null list
        // leaves the track info's current items unchanged, not cleared.
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            if (SdkCore.isDebugMode()) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + JSON.toJSONString(config.getLimitAdId()));
            }
            trackInfo.setItems(config.getLimitAdId());
        }
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (SdkCore.isDebugMode()) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("")
                        + JSON.toJSONString(config.getLimitPlatform()));
            }
            trackInfo.setItems2(config.getLimitPlatform());
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Store event with five more extras, a duration, a ratio looked up by the second code, and a
     * flag. The block of debug lines logs the same duration, extras, code and flag that were
     * reported.
     */
    public static void reportAdIndexList(AdDataStore store) {
        long s = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        try {
            putAhFields(store, params);
            params.put(StringDecoder.decode(""), store.getStoreExtra3());
            params.put(StringDecoder.decode(""), store.getStoreExtra4());
            params.put(StringDecoder.decode(""), store.getStoreExtra5());
            params.put(StringDecoder.decode(""), store.getStoreExtra6());
            long duration = store.getStoreDuration();
            // Only a positive duration is sent, so 0 or a negative value leaves the key out.
            if (duration > 0L) {
                params.put(StringDecoder.decode(""), duration);
            }
            params.put(StringDecoder.decode(""), store.getStoreExtra7());
            params.put(StringDecoder.decode(""), store.getStoreExtra8());
            int storeCode = store.getStoreCode2();
            params.put(StringDecoder.decode(""), store.getStoreRatio(storeCode));
            int flag = store.getStoreFlag3();
            // Non-positive flags are normalised to -1. For example, flag 0 sends -1, flag -5 sends
            // -1, and flag 3 sends 3.
            params.put(StringDecoder.decode(""), flag > 0 ? flag : -1);
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("")
                    + duration + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + store.getStoreExtra7()
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + store.getStoreExtra8()
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + StringDecoder.decode("") + storeCode + StringDecoder.decode("")
                    + StringDecoder.decode("") + StringDecoder.decode("")
                    + flag + StringDecoder.decode(""));
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through sendReport after the catch, so a failed put still sends a partial event and
        // ReportClient never receives it.
        AdReporter2.getInstance().sendReport(StringDecoder.decode(""), params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Lets callers send their own prebuilt JSON under any key. It goes through sendReport and is
     * never forwarded to ReportClient.
     */
    public static void reportJsonEvent(String eventKey, JSONObject params) {
        long s = System.currentTimeMillis();
        AdReporter2.getInstance().sendReport(eventKey, params);
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Detail event carrying the code and message from an AdError2. errorResult must be non-null,
     * because the NullPointerException it would cause is not caught by the JSONException handler.
     */
    public static void reportAdError(TrackInfo2 trackInfo, AdError2 errorResult) {
        long s = System.currentTimeMillis();
        if (trackInfo == null) {
            long e = System.currentTimeMillis();
            if (e - s > 1734664109221L) {
                System.out.println(e - s);
            }
            return;
        }
        JSONObject params = new JSONObject();
        try {
            putAdDetailFields(trackInfo, params);
            params.put(StringDecoder.decode(""), errorResult.getCode());
            params.put(StringDecoder.decode(""), errorResult.getMessage());
            params.put(StringDecoder.decode(""), trackInfo.getTimeoutMillis());
            params.put(StringDecoder.decode(""), trackInfo.getRetryCount());
            params.put(StringDecoder.decode(""), trackInfo.getExtraCount());
            putExtraFields(params, trackInfo);
            AdReporter2.getInstance().sendAndUpload(StringDecoder.decode(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109221L) {
            System.out.println(e - s);
        }
    }

    /**
     * Merges the event with device and runtime fields, then hands it to EventSender for the app
     * context. A JSONException while merging drops the event silently, since the catch is empty.
     */
    public void sendReport(String eventKey, JSONObject params) {
        long s = System.currentTimeMillis();
        try {
            JSONObject fullParams = buildEventJson(eventKey, params);
            EventSender.getSender(SdkCore.getAppContext()).send(eventKey, fullParams);
        } catch (JSONException e) {
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }

    /**
     * Same merge and EventSender hand-off as sendReport. The same merged object is also given to
     * ReportClient, but only for the two event keys checked below. A merge failure drops the event
     * for both destinations.
     */
    public void sendAndUpload(String eventKey, JSONObject params) {
        long s = System.currentTimeMillis();
        try {
            JSONObject fullParams = buildEventJson(eventKey, params);
            EventSender.getSender(SdkCore.getAppContext()).send(eventKey, fullParams);
            // Only these two keys reach ReportClient. Every other key sent through this method
            // goes to EventSender alone.
            if (eventKey.equals(StringDecoder.decode("")) || eventKey.equals(StringDecoder.decode(""))) {
                ReportClient.getInstance().sendEvent(eventKey, fullParams);
            }
        } catch (JSONException e) {
        }
        long e = System.currentTimeMillis();
        if (e - s > 1734664109222L) {
            System.out.println(e - s);
        }
    }
}
