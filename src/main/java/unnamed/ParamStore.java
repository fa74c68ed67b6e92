/*
 * load returns a fresh copy parsed from the stored object's text, or an empty object if that
 * fails. save keeps the given object itself.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的公共参数，保存在本地
 */
public class ParamStore {
    private JSONObject params = new JSONObject();

    public JSONObject load() {
        try {
            return new JSONObject(params.toString());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public void save(JSONObject json) {
        params = json;
    }
}
