/*
 * Wraps one cached AdLoader with the moment it was cached, so cached loaders can be kept in sorted
 * order. The order puts higher eCPM first, then the earlier cache time, then the loaders' identity
 * hashes. Equality and hash use the loader's identity, so two records of the same loader count as
 * the same record.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存里的一个加载器：按出价从高到低排序，出价相同时先缓存的在前
 */
public class AdRecord implements Comparable<AdRecord> {
    public final AdLoader loader;
    public final String sourceKey;
    private final long cacheTime;

    private AdRecord(AdLoader loader) {
        this.loader = loader;
        this.sourceKey = loader.getKey();
        // elapsedRealtime counts from boot and ignores wall-clock changes, so cache times stay
        // comparable if the user changes the clock.
        this.cacheTime = SystemClock.elapsedRealtime();
    }

    public static AdRecord create(AdLoader loader) {
        return new AdRecord(loader);
    }

    /** 加载器的广告已展示过 */
    public static boolean isRecorded(AdLoader loader) {
        return loader.isDisplayed();
    }

    public static boolean isUsed(AdLoader loader) {
        return loader.isUsed();
    }

    public boolean isExpired() {
        return loader.isExpired();
    }

    /** 放入缓存的时间（elapsedRealtime） */
    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public int compareTo(AdRecord other) {
        if (this == other || loader == other.loader) {
            return 0;
        }
        // The arguments are swapped so a higher price sorts first. For example, other at 5.0 and
        // this at 3.0 gives a positive result, which places this after other.
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        if (byPrice != 0) {
            return byPrice;
        }
        int byTime = Long.compare(cacheTime, other.cacheTime);
        // With equal price and time, the identity hashes usually still order records of different
        // loaders apart.
        return byTime != 0 ? byTime : Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdRecord && ((AdRecord) o).loader == loader;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(loader);
    }
}
