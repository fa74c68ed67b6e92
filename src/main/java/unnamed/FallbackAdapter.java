/*
 * An ad-source adapter for a platform with no SDK: it carries only the platform's name and answers
 * every init request with failure.
 */
package unnamed;

import android.content.Context;

/**
 * 没有 SDK 的渠道：初始化总是失败
 */
public class FallbackAdapter extends AdRequest2 {
    /**
     * The name given at construction; it is returned as the SDK name and passed along with the
     * failed result.
     */
    private final String platform;

    public FallbackAdapter(String platform) {
        this.platform = platform;
    }

    @Override
    public String getSdkName() {
        return platform;
    }

    @Override
    public void requestAd(Context context, AdSourceConfig config, InitCallback callback) {
        // A null callback means nothing waits for the result, so nothing is reported.
        if (callback != null) {
            callback.onResult(false, platform);
        }
    }

    /**
     * With no SDK there is nothing to prepare.
     */
    @Override
    public void prepare(Context context, AdSourceConfig config) {
    }
}
