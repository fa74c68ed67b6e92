/*
 * One call per batch; the payload is handed over whole and nothing is returned.
 */
package unnamed;

import org.json.JSONObject;

/** 把一批事件交给服务端 */
public interface JsonUploader {
    void syncPayload(JSONObject payload);
}
