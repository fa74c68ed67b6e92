/*
 * Pairs a loader with its queue position and a dispatched flag. The flag is atomic, so
 * compareAndSet(false, true) lets only one thread claim the dispatch.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** 调度队列里的一个加载器及其位置 */
public class QueueItem {
    public final AdLoader loader;
    public final int position;
    /** 已交给渠道通道开始加载 */
    public final AtomicBoolean dispatched = new AtomicBoolean(false);

    public QueueItem(AdLoader loader, int position) {
        this.loader = loader;
        this.position = position;
    }
}
