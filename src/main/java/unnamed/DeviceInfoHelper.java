/*
 * Builds JSON payloads and small strings that describe the running device and app, reading
 * settings from an AppConfig2 service obtained through ServiceLocator. buildDeviceInfo is the
 * core: it gathers identifiers (passed through CryptoUtil.encrypt where present), app and build
 * details from the config, Build fields and the signed-in user's id into one object. putDeviceInfo
 * nests that object into a caller's JSON and then wraps the result one level deeper. The getStatus
 * methods each map the config's mode to one of four decoded strings, and the wrap, opt and concat
 * helpers add or read one named level of nesting or build a timestamped string. Every JSON key the
 * class supplies itself comes from StringDecoder.decode, and the class keeps no mutable state, so
 * results depend only on the config service and the device at call time.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.convert.Convert;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    /**
     * Deprecated, and it holds the same value as DEFAULT_CODE, so a comparison against either
     * constant cannot tell them apart.
     */
    @Deprecated
    public static final int LEGACY_CODE = 0;

    public static final int DEFAULT_CODE = 0;

    // 包裹成对象
    public static JSONObject wrapArrayInObject(JSONArray array) {
        // Puts the array as the only entry of a fresh object under a decoded key. A failing put is
        // swallowed and an empty object comes back, never null.
        long begin = System.currentTimeMillis();
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put(StringDecoder.decode(""), array);
        } catch (Exception e) {
            // ignored
        }
        long costTime = System.currentTimeMillis() - begin;
        // Most methods print the elapsed milliseconds, but only when they exceed this fixed
        // threshold. The returned value is never affected.
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return resultObj;
    }

    // 拼接时间戳
    public static String concatWithTimestamp(String prefix, String content, String suffix) {
        long begin = System.currentTimeMillis();
        // StringBuilder appends a null prefix, content or suffix as the text null rather than
        // throwing.
        StringBuilder sb = new StringBuilder();
        sb.append(prefix)
          .append(content)
          .append(suffix);
        // Picks one of two decoded pieces, depending on whether a decoded marker already occurs in
        // prefix+content+suffix. indexOf gives -1 when the marker is absent.
        if (sb.indexOf(StringDecoder.decode("")) == -1) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(StringDecoder.decode(""));
        }
        // 拼接固定后缀 + 当前时间戳
        sb.append(StringDecoder.decode(""))
          .append(System.currentTimeMillis());
        // The timestamp is a fresh currentTimeMillis read, separate from begin. For example,
        // prefix a, content b and suffix c give abc, then the marker-dependent piece, the fixed
        // piece and the millisecond count.
        String resultStr = sb.toString();
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return resultStr;
    }

    /**
     * Reads the mode and returns one of four decoded strings: one each for modes 0, 2 and 3, and
     * one for every other value, including 1 and negatives.
     */
    public static String getStatusFirst() {
        long begin = System.currentTimeMillis();
        AppConfig2 service = getDeviceInfoSource();
        // getMode is called once per comparison, up to three times. Mode 3, for example, is
        // compared with 0 and 2 before it matches. A null service throws here to the caller, since
        // nothing in this method catches it.
        if (service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    /**
     * Uses the same mode dispatch as getStatusFirst (0, 2, 3, everything else), with the strings
     * it decodes in each branch.
     */
    public static String getStatusSecond() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();
        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    // deviceInfo
    public static JSONObject buildDeviceInfo(Context context) {
        // With a null context the result is an empty object. Otherwise keys are filled in a fixed
        // order, and an exception that no inner block catches ends the filling, keeping the keys
        // added so far.
        long begin = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        // The services are looked up directly here rather than through getDeviceInfoSource. A null
        // AppConfig2 makes the first call on it throw, and the last catch absorbs that.
        AppConfig2 appConfig2Service = ServiceLocator.getService(AppConfig2.class);
        // userService may be null; it is checked before use further down.
        UserService userService = ServiceLocator.getService(UserService.class);
        if (context != null) {
            try {
                String userAgent;
                // When the config asks for the default, a decoded constant is used. Otherwise the
                // config's device id is taken, falling back to DeviceInfo2.getUserAgent when that
                // id is null or empty.
                if (appConfig2Service.isUseDefault()) {
                    userAgent = StringDecoder.decode("");
                } else {
                    userAgent = appConfig2Service.getDeviceId();
                    if (TextUtils.isEmpty(userAgent)) {
                        userAgent = DeviceInfo2.getUserAgent(context);
                    }
                }

                // userAgent的加密值
                String userAgentEncrypt = "";
                // Both the encrypted value and the Convert.hash value are written, as empty
                // strings when there is no source value. If encrypt or hash throws, the remaining
                // keys of this block are skipped, but the rest of the object is still built.
                try {
                    if (!TextUtils.isEmpty(userAgent)) {
                        userAgentEncrypt = CryptoUtil.encrypt(userAgent);
                    }
                    jsonObject.put(StringDecoder.decode(""), userAgentEncrypt);
                    String userAgentMd5 = "";
                    if (!TextUtils.isEmpty(userAgent)) {
                        userAgentMd5 = Convert.hash(userAgent);
                    }
                    jsonObject.put(StringDecoder.decode(""), userAgentMd5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // imei的加密值
                try {
                    // A failure reading or encrypting the IMEI is contained here, so its key is
                    // simply absent. An empty IMEI is written as an empty string.
                    String imei = DeviceInfo2.getImei(context);
                    String imeiEncrypt = "";
                    if (!TextUtils.isEmpty(imei)) {
                        imeiEncrypt = CryptoUtil.encrypt(imei);
                    }
                    jsonObject.put(StringDecoder.decode(""), imeiEncrypt);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // From here until the oaid block, any exception leaves for the outer catches and
                // stops the filling.
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getAppId());
                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getAppKey());

                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getChannelId());
                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getBuildType());
                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getSDKVersionCode());
                jsonObject.put(StringDecoder.decode(""),
                        AppHelper.getAppVersionName(context,context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getSdkChannel());

                jsonObject.put(StringDecoder.decode(""), appConfig2Service.getUuid());

                try {
                    String oaid = appConfig2Service.getOaid();
                    // Unlike the first two blocks, the oaid key is written only when a value
                    // exists, so an empty oaid leaves the key out entirely.
                    String oaidEncrypt = oaid;
                    if (!TextUtils.isEmpty(oaid)) {
                        oaidEncrypt = CryptoUtil.encrypt(oaid);
                        jsonObject.put(StringDecoder.decode(""), oaidEncrypt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 获取 localId
                String localIdStr = appConfig2Service.getLocalId();
                String localEncodedStr = "";
                if (!TextUtils.isEmpty(localIdStr)) {
                    // Encodes with a decoded charset name. An unsupported name throws
                    // UnsupportedEncodingException, which the outer handler catches, dropping this
                    // key and every later one.
                    localEncodedStr = URLEncoder.encode(localIdStr, StringDecoder.decode(""));
                }
                jsonObject.put(StringDecoder.decode(""), localEncodedStr);
                // 基础标识存储
                jsonObject.put(StringDecoder.decode(""), Build.BRAND);
                jsonObject.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(""), Build.MODEL);
                jsonObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                jsonObject.put(StringDecoder.decode(""), context.getPackageName());

                // getExtraUserId is read twice, and its key is added only when the value is
                // non-empty.
                if (!TextUtils.isEmpty(appConfig2Service.getExtraUserId())) {
                    jsonObject.put(StringDecoder.decode(""), appConfig2Service.getExtraUserId());
                }

                // 用户Id存储
                if (userService != null) {
                    // The user id is added only when both the user service and its current
                    // UserInfo are present.
                    UserInfo userInfo = userService.getUserInfo();
                    if (userInfo != null) {
                        jsonObject.put(StringDecoder.decode(""), userInfo.getUserId());
                    }
                }
                // The config's extra value is written last, so any earlier failure at the outer
                // level leaves it out.
                jsonObject.put(StringDecoder.decode(""),
                        appConfig2Service.getExtra());
            } catch (JSONException e2) {
                // All three outer handlers only print the stack trace. JSONException and
                // UnsupportedEncodingException must come before Exception for the code to compile.
                e2.printStackTrace();
            } catch (UnsupportedEncodingException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return jsonObject;
    }

    /**
     * Uses the same mode dispatch as getStatusFirst: modes 0, 2 and 3 each have a branch, and any
     * other mode takes the last branch.
     */
    public static String getStatusThird() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();
        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    /**
     * Uses the same mode dispatch as getStatusFirst, with its own decoded result in each of the
     * four branches.
     */
    public static String getStatusFourth() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();
        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    @Nullable
    public static JSONObject optNestedObject(JSONObject parent) {
        long begin = System.currentTimeMillis();
        JSONObject result = parent == null ? null : parent.optJSONObject(StringDecoder.decode(""));
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return result;
    }

    /**
     * Uses the same four-way mode dispatch as getStatusFirst; mode 1 falls to the last branch.
     */
    public static String getStatusFifth() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();
        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    /**
     * Uses the same mode dispatch as getStatusFirst: each call re-fetches the config and reads its
     * mode.
     */
    public static String getStatusSixth() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();
        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }

    /** Request headers: the device's id, and one more header by name. */
    public static java.util.Map<String, String> buildParams(String deviceId, String headerName, String headerValue) {
        // A HashMap keeps no order. Because headerName is put second, a headerName equal to the
        // decoded key replaces the device id with headerValue.
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        headers.put(StringDecoder.decode(""), deviceId);
        headers.put(headerName, headerValue);
        return headers;
    }

    /** The app's id for this device. */
    public static String getDeviceId() {
        // Delegates entirely to SdkCore, unlike getDeviceIdOrFallback, which reads the AppConfig2
        // service.
        return SdkCore.getDeviceId();
    }

    public static String getDeviceIdOrFallback(Context context) {
        long begin = System.currentTimeMillis();
        // Matches the non-default branch of buildDeviceInfo but skips the isUseDefault check: the
        // config's device id first, then DeviceInfo2.getUserAgent when that id is null or empty.
        // Nothing here is caught, so a null AppConfig2 throws to the caller.
        String deviceId = ServiceLocator.getService(AppConfig2.class).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo2.getUserAgent(context);
        }
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return deviceId;
    }

    // putDeviceInfo
    public static JSONObject putDeviceInfo(JSONObject json, Context context) {
        // Changes the caller's json in place by adding the device info under a decoded key, then
        // returns a new wrapper holding that same object.
        long begin = System.currentTimeMillis();
        // Only JSONException is caught, so a null json throws NullPointerException out of this
        // method. buildDeviceInfo never returns null, so the nested value is always an object.
        try {
            JSONObject deviceInfoJson = buildDeviceInfo(context);
            json.put(StringDecoder.decode(""), deviceInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Wrapping happens even when the put failed, so the returned shape is the same either way.
        JSONObject result = wrapObjectInObject(json);
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return result;
    }

    /**
     * Looks up the service again on every call and keeps no cached reference, so each status
     * method fetches its own.
     */
    private static AppConfig2 getDeviceInfoSource() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = ServiceLocator.getService(AppConfig2.class);
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return appConfig2Service;
    }

    /**
     * On success this returns the new wrapper. If put throws, the original dataObj comes back,
     * whereas wrapArrayInObject returns an empty object on failure.
     */
    public static JSONObject wrapObjectInObject(JSONObject dataObj) {
        long begin = System.currentTimeMillis();
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put(StringDecoder.decode(""), dataObj);
            // Reassigning the parameter is what makes the wrapper the return value. It is skipped
            // when put throws.
            dataObj = resultObj;
        } catch (Exception ignored) {
        }
        long costTime = System.currentTimeMillis() - begin;
        if (costTime>1734664106384L){System.out.println(costTime+"");}
        return dataObj;
    }

    /**
     * Uses the same mode dispatch as getStatusFirst, reading a fresh config and returning the
     * decoded string for 0, 2, 3 or any other mode.
     */
    public static String getStatusSeventh() {
        long begin = System.currentTimeMillis();
        AppConfig2 appConfig2Service = getDeviceInfoSource();

        if (appConfig2Service.getMode() == 0) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 2) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else if (appConfig2Service.getMode() == 3) {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        } else {
            String status = StringDecoder.decode("");
            long costTime = System.currentTimeMillis() - begin;
            if (costTime>1734664106384L){System.out.println(costTime+"");}
            return status;
        }
    }
}
