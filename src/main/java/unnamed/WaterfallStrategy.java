/*
 * Loads the queue's ad loaders one after another, starting at the head and following getNext. The
 * stop and finish flags control the loop and the initialized state.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按顺序加载竞价队列里的加载器
 */
public class WaterfallStrategy implements AdLoadListener2 {
    public final AdLoaderQueue source;
    private boolean stopped;
    private boolean finished;

    public WaterfallStrategy(AdLoaderQueue source) {
        this.source = source;
    }

    @Override
    public boolean isInitialized() {
        // Reports true until finishLoading or cleanup has been called.
        return !finished;
    }

    @Override
    public Runnable getLoadTask() {
        return () -> {
            // The stop flag is checked before each loader, so a stop takes effect at the next step
            // and never interrupts a loader already running.
            for (AdLoader loader = source.head; loader != null && !stopped; loader = loader.getNext()) {
                loader.load();
            }
        };
    }

    @Override
    public void stopLoading() {
        stopped = true;
    }

    @Override
    public void finishLoading() {
        finished = true;
    }

    @Override
    public void cleanup() {
        // Sets both flags, so a loop that is running ends and the strategy reports as no longer
        // initialized.
        stopped = true;
        finished = true;
    }
}
