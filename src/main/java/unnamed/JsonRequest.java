/*
 * Adds the sign to a copy of Volley's default headers under a key from StringDecoder, and maps the
 * int priority onto Volley's Priority enum.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个 JSON 请求：请求头带上设备信息的签名，按给定的优先级排队
 */
public class JsonRequest extends JsonObjectRequest {
    private final String sign;
    private final int priority;

    public JsonRequest(int method, String url, JSONObject body, String sign,
                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int priority) {
        super(method, url, body, listener, errorListener);
        this.sign = sign;
        this.priority = priority;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copied into a new HashMap because Volley's default is an empty immutable map that
        // rejects put.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), sign);
        return headers;
    }

    @Override
    public Priority getPriority() {
        Priority[] values = Priority.values();
        // Priority.values() is LOW, NORMAL, HIGH, IMMEDIATE, so 1 gives NORMAL, 2 gives HIGH and 9
        // is clamped to IMMEDIATE; 0 or less keeps Volley's default.
        return priority > 0 ? values[Math.min(priority, values.length - 1)] : super.getPriority();
    }
}
