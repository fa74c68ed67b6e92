/*
 * Decides, for each position config item, whether that network's ad is left out.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 调试时过滤掉的渠道广告
 */
public interface AdShowFilter {
    boolean shouldFilter(PositionConfigBean.PositionConfigItem item);
}
