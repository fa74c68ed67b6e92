/*
 * Takes a shown ad's loader to record its revenue, answers revenue queries through
 * RevenueCallback, and gives a priority used to order listeners.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告收益的监听（RevenueTracker）：记录一次展示的收益，查询当前收益，按优先级排序
 */
public interface AdRevenueListener {
    void recordAdRevenue(AdLoader adLoader, RevenueCallback callback);

    void queryRevenue(RevenueCallback callback);

    int getPriority();
}
