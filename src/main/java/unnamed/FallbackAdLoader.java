/*
 * An ad loader for a source that has nothing to load it with: it turns every load into a failure
 * reported under its source name.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 没有可用渠道 SDK 或加载器的渠道广告：加载即失败
 */
public class FallbackAdLoader extends AdLoader {

    public FallbackAdLoader(Context context, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                            AdCallback2 callback, AdContainer container, String positionName) {
        super(context, source, item, callback, container, positionName);
    }

    /**
     * Instead of reporting a loaded ad, every call goes to onLoadFailed, so the caller gets the
     * same failed outcome each time.
     */
    @Override
    public void reportLoaded() {
        onLoadFailed(getSourceName());
    }
}
