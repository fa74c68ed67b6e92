/*
 * Builds a JSON object of a scene's id, type, code and extra under decoded keys, and sends it as
 * one event through AdReporter2.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 上报广告场景
 */
public class AdSceneReporter {

    public static void reportScene(int sceneId, int sceneType, String sceneCode, String sceneExtra) {
        // Any failure while building or sending is swallowed, so a report never throws to the
        // caller.
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), sceneId);
            params.put(StringDecoder.decode(""), sceneType);
            params.put(StringDecoder.decode(""), sceneCode);
            params.put(StringDecoder.decode(""), sceneExtra);
            AdReporter2.reportJsonEvent(StringDecoder.decode(""), params);
        } catch (Exception ignored) {
        }
    }
}
