/*
 * Holds one outgoing HTTP request's connection, target, payload and time. toJson turns these into
 * a JSONObject that also carries the request headers.
 */
package unnamed;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import convert.JsonConvertible;

/**
 * 请求信息
 *
 */
public class RequestLog implements JsonConvertible {
    /** url 地址 */
    public final String url;
    public final AppConfig app;

    public final byte method;
    public final String notificationId;
    /** 请求连接，用于读取请求头 */
    public final HttpURLConnection connection;
    /** 发送的数据 */
    public final JSONObject data;
    /** 请求时间 */
    public final long time;

    public RequestLog(AppConfig app, HttpURLConnection connection, String notificationId, String url, JSONObject data, byte method, long time) {
        this.app = app;
        this.connection = connection;
        this.notificationId = notificationId;
        this.url = url;
        this.data = data;
        this.method = method;
        this.time = time;
    }

    @Override public Object toJson() {
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        try {
            // Once the connection is connected, getRequestProperties throws IllegalStateException,
            // and the catch then returns the still-empty json.
            Map<String, List<String>> map = connection.getRequestProperties();
            if (!map.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    // Multi-valued headers are joined with commas, e.g. Accept with values [a, b]
                    // becomes "a,b".
                    header.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
                }
            }
            json.put("appId", app.getAppId());
            // org.json's put removes the key for a null value, so a null notificationId or data
            // leaves that key out.
            json.put("nid", notificationId);
            json.put("url", url);
            json.put("data", data);
            json.put("header", header);
            json.put("method", method);
            // If a put fails partway, only the keys put before it remain in the returned json.
            json.put("time", time);
        } catch (Throwable e) {
            // do nothing
        }
        return json;
    }
}
