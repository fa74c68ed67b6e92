/*
 * Handles a Volley response as a JSON config. The JSON is parsed into AdInfo3 and marked with
 * status 200, and its message, success, code and forced values go to LoginManager.applyState.
 * DataLoader then loads a value asynchronously. Its callback finishes the info through the
 * configured loader with a ParseCallback, or straight through LoginManager.refreshConfig with a
 * null flag when no loader is set.
 */
package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements Response.Listener {
    public final LoginManager manager;

    public ResponseHandler(LoginManager manager) {
        this.manager = manager;
    }

    private void dispatchResult(AdInfo3 info, String value) {
        long startTime = System.currentTimeMillis();
        // An empty or null value never clears success; it can only set it to true.
        if (!TextUtils.isEmpty(value)) {
            info.success = true;
        }

        if (SdkCore.getConfig().getLoader() != null) {
            SdkCore.getConfig().getLoader().load(info, new ParseCallback(this, info));
        } else {
            LoginManager.refreshConfig(manager, info, null);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109282L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    public void handleJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + json);
        AdInfo3 info = ResponseParser.parseConfig(json);
        info.status = 200;

        String key = info.message;
        boolean hasData = info.success;
        LoginManager.applyState(manager, StringDecoder.decode(""), key, hasData,
                info.code, info.forced);

        DataLoader.getInstance().loadAsync(SdkCore.getAppContext().getApplicationContext(),
                value -> dispatchResult(info, value));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109282L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    @Override
    public void onResponse(Object message) {
        long startTime = System.currentTimeMillis();
        // The cast assumes the request yields a JSONObject; any other type throws
        // ClassCastException.
        handleJson((JSONObject) message);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109282L) {
            System.out.println((endTime - startTime) + "");
        }
    }
}
