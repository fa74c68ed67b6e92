package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 广告位加载器：按广告位请求广告，通过回调通知加载、展示结果。
 * 广告源（AdSourceManager 及各渠道适配器）未接入时，该广告位没有可用的广告，回调加载失败。
 */
public class AdPositionLoader {
    private final Context context;
    private final AdRequest request;
    private final AdContainer container;
    private final AdCallback4 callback;
    private String cacheKey;

    public AdPositionLoader(Context context, AdRequest request, AdContainer container, AdCallback4 callback) {
        this.context = context;
        this.request = request;
        this.container = container;
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(this::load);
    }

    private void load() {
        callback.onAdFailed(StringDecoder.decode(""));
    }

    public String getPositionId() {
        return request.getPositionId();
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void reset() {
        cacheKey = null;
    }

    public void loadWithCallback(Activity activity, AdContainer container) {
        if (cacheKey == null) {
            callback.onAdShowFailed();
        }
    }
}
