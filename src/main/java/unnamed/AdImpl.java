/*
 * Admits loaders into one channel up to its weight of loads at a time, starting each admitted
 * loader on the main thread, while dispatch frees its slot. accepts and dispatch must pair per
 * loader, or slots stay taken and the channel refuses all later loaders.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Set;

/** 一个渠道的加载通道：最多同时加载 weight 个加载器 */
public class AdImpl implements AdChannel {
    private final String sourceId;
    private final Set<AdLoader> loading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int weight = AdSourceSelector.AbstractAdSource.DEFAULT_WEIGHT;

    public AdImpl(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String getChannelName() {
        return sourceId;
    }

    @Override
    public boolean accepts(AdLoader loader) {
        synchronized (loading) {
            // A loader already admitted counts as accepted and is not started a second time.
            if (loading.contains(loader)) {
                return true;
            }
            // With weight 2 and two loaders in flight, a third is refused until dispatch removes
            // one.
            if (loading.size() >= weight) {
                return false;
            }
            loading.add(loader);
        }
        // Posted after the lock is released, so load runs on a later main-loop turn and never
        // while the set is held.
        mainHandler.post(loader::load);
        return true;
    }

    @Override
    public void dispatch(AdLoader loader, boolean async) {
        synchronized (loading) {
            loading.remove(loader);
        }
    }
}
