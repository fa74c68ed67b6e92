/*
 * Counts as initialized exactly when the config has a non-empty app id; readiness rests on that
 * check alone.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 渠道 SDK 的初始化类：有渠道的 appId 时就绪（该渠道 SDK 不在本程序中）
 */
public class BaiduAdProvider extends AdRequest2 {

    @Override
    public String getSdkName() {
        return StringDecoder.decode("");
    }

    @Override
    public void requestAd(Context context, AdSourceConfig config, InitCallback callback) {
        boolean success = !TextUtils.isEmpty(config.getAppId());
        if (success) {
            markInitialized();
        }
        if (callback != null) {
            // The callback, if there is one, gets the same flag and a null second argument.
            callback.onResult(success, null);
        }
    }

    @Override
    public void prepare(Context context, AdSourceConfig config) {
        // Runs the same check without a callback.
        requestAd(context, config, null);
    }
}
