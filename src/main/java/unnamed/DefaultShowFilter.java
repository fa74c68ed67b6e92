/*
 * Filters out an item whose ad platform has no config in AdSourceManager, so only platforms that
 * have a config are shown.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 调试时过滤掉没有渠道 SDK 的渠道广告
 */
public class DefaultShowFilter implements AdShowFilter {

    @Override
    public boolean shouldFilter(PositionConfigBean.PositionConfigItem item) {
        return AdSourceManager.getConfig(item.getAdPlatform()) == null;
    }
}
