/*
 * Turns JSON into result objects. fillEx reads the fields shared by ApiResult and AdInfo3,
 * parseConfig adds ad-specific fields on top, and parseJsonString reads three string lists from
 * raw text. Missing keys fall back to opt defaults instead of throwing, and key names come from
 * StringDecoder. In debug mode the public parsers log their result serialized by fastjson.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Wraps fillEx; a null json yields an ApiResult carrying only its own default field values.
     */
    public static ApiResult parseEx(JSONObject json) {
        long startTime = System.currentTimeMillis();
        ApiResult result = new ApiResult();
        fillEx(result, json);
        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + JSON.toJSONString(result));
        }

        long endTime = System.currentTimeMillis();
        // Elapsed time is printed only when it exceeds this fixed constant.
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }

    /**
     * Keeps non-empty entries in their original order, with non-string entries kept in their
     * string form; for example, ["a", "", "b"] gives [a, b]. A null or empty array gives an empty
     * list, never null.
     */
    private static List<String> parseStringList(JSONArray array) {
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i);
                if (!TextUtils.isEmpty(value)) {
                    list.add(value);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
        return list;
    }

    /**
     * A null json returns a fresh AdInfo3 with default fields instead of null, so callers such as
     * ResponseHandler can use the result directly.
     */
    public static AdInfo3 parseConfig(JSONObject json) {
        long startTime = System.currentTimeMillis();
        AdInfo3 configResponse = new AdInfo3();
        if (json != null) {
            fillEx(configResponse, json);
            configResponse.enabled = json.optBoolean(StringDecoder.decode(""), false);
            configResponse.adId = json.optString(StringDecoder.decode(""));
            configResponse.adType = json.optString(StringDecoder.decode(""));
            configResponse.title = json.optString(StringDecoder.decode(""));
            configResponse.url = json.optString(StringDecoder.decode(""));
            configResponse.clickable = json.optBoolean(StringDecoder.decode(""), false);
            configResponse.closable = json.optBoolean(StringDecoder.decode(""), false);
            // expireTime is written only when its key is present, so an absent key keeps whatever
            // AdInfo3 starts with instead of forcing 0.
            if (json.has(StringDecoder.decode(""))) {
                configResponse.expireTime = json.optLong(StringDecoder.decode(""), 0L);
            }
            configResponse.preload = json.optBoolean(StringDecoder.decode(""), false);
            configResponse.content = json.optString(StringDecoder.decode(""));
            configResponse.extra = json.optString(StringDecoder.decode(""));
            configResponse.tags = parseStringList(json.optJSONArray(StringDecoder.decode("")));
            configResponse.source = json.optString(StringDecoder.decode(""));
            configResponse.channel = json.optString(StringDecoder.decode(""));
        }

        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + JSON.toJSONString(configResponse));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
        return configResponse;
    }

    /**
     * Returns null for a missing sub-object, so payload becomes null rather than an empty
     * ConfigPayload when the key is absent.
     */
    private static ConfigPayload parseSimpleInfo(JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109276L) {
                System.out.println((endTime - startTime) + "");
            }
            return null;
        }
        ConfigPayload info = new ConfigPayload();
        info.enabled = json.optBoolean(StringDecoder.decode(""), false);
        info.expireTime = json.optLong(StringDecoder.decode(""), 0L);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
        return info;
    }

    /**
     * Empty or null text returns null. Malformed JSON throws in the JSONObject constructor; the
     * exception is printed and swallowed, and the ListBundle comes back with its lists untouched.
     */
    public static ListBundle parseJsonString(String jsonString) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsonString)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109276L) {
                System.out.println((endTime - startTime) + "");
            }
            return null;
        }
        ListBundle result = new ListBundle();
        try {
            JSONObject json = new JSONObject(jsonString);
            result.names = parseStringList(json.optJSONArray(
                    StringDecoder.decode("")));
            result.tags = parseStringList(json.optJSONArray(
                    StringDecoder.decode("")));
            result.items = parseStringList(json.optJSONArray(
                    StringDecoder.decode("")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(StringDecoder.decode(""),
                    StringDecoder.decode("") + JSON.toJSONString(result));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
        return result;
    }


    /**
     * Fills the fields shared by every ApiResult; a null json leaves them untouched. Defaults
     * differ per field: success defaults to true and level to 1, the other booleans to false, the
     * other numbers to 0, and strings to optString's empty text.
     */
    private static void fillEx(ApiResult result, JSONObject json) {
        long startTime = System.currentTimeMillis();
        if (json == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109276L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        result.message = json.optString(StringDecoder.decode(""));
        result.success = json.optBoolean(StringDecoder.decode(""), true);
        result.code = json.optInt(StringDecoder.decode(""), 0);
        result.level = json.optInt(StringDecoder.decode(""), 1);
        // payload is null when the nested value is absent or not an object, since optJSONObject
        // then returns null.
        result.payload = parseSimpleInfo(json.optJSONObject(StringDecoder.decode("")));
        result.forced = json.optBoolean(StringDecoder.decode(""), false);
        result.token = json.optString(StringDecoder.decode(""));
        result.active = json.optBoolean(StringDecoder.decode(""), false);
        result.items = parseStringList(json.optJSONArray(StringDecoder.decode("")));
        result.timestamp = json.optLong(StringDecoder.decode(""), 0L);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109276L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
