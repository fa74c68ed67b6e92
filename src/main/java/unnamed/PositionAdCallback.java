/*
 * Receives either the loaded ad-position config or a failure's code and message.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置的加载结果
 */
public interface PositionAdCallback {
    void onConfigLoaded(PositionConfigBean bean);

    void onLoadFailed(int code, String error);
}
