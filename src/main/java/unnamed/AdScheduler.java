/*
 * Drives the loaders of one waterfall. configure, setSlotId and setQueue set it up, and request
 * and loadNext start loaders in batches by queue position. submit, cancel and onLoadFailed take
 * back each loader's outcome, and pause, clearQueue and destroy stop the schedule.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * 一条瀑布流（AdWaterfall）里加载器的调度：按队列位置分批开始加载，收下各加载器的结果
 */
public interface AdScheduler {
    void configure(String tag, String prefix, String errorTag);

    void setSlotId(String slotId);

    void setQueue(List<QueueItem> queue);

    /** 加载器已有结果 */
    void submit(AdLoader loader, boolean async);

    void cancel(AdLoader loader, boolean fromTimeout);

    void onLoadFailed(AdLoader loader, int errorCode);

    /** 队列已空、已暂停或已有可展示的广告时返回 true（停止调度） */
    boolean request(AdLoader loader);

    void loadNext();

    void pause();

    boolean isPaused();

    boolean hasHigherPriority(AdLoader loaderA, AdLoader loaderB);

    String describe(AdLoader loader);

    void clearQueue();

    void destroy();
}
