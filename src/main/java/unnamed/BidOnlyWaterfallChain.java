/*
 * Behaves exactly as its parent PositionAdLoader, whose constructor gets the settings and config
 * unchanged.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 按自动策略（或只按竞价数据）加载的一组广告
 */
public class BidOnlyWaterfallChain extends PositionAdLoader {

    public BidOnlyWaterfallChain(Settings3 settings, PositionConfigBean config) {
        super(settings, config);
    }
}
