/*
 * Collects the loaders added while one chain is built. finish writes the given position name and
 * the loader count into the queue's log buffer, then empties the list so the tracker can be
 * reused.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次建链时加入的加载器：结束时交给竞价队列记下
 */
public class AdTracker {
    private final String positionName;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdTracker(String positionName) {
        this.positionName = positionName;
    }

    public void track(AdLoader loader) {
        loaders.add(loader);
    }

    public void finish(AdLoaderQueue queue, String positionName) {
        if (queue != null) {
            // With a null queue nothing is logged, but the list is still cleared.
            queue.logBuffer.append(positionName).append(loaders.size());
        }
        loaders.clear();
    }
}
