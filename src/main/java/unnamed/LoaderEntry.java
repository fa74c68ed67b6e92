/*
 * Orders candidate loaders so that the highest eCPM comes first in sorted collections.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 候选的加载器：按出价从高到低排序
 */
public class LoaderEntry implements Comparable<LoaderEntry> {
    public final AdLoader loader;

    public LoaderEntry(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(LoaderEntry other) {
        // The same loader always compares equal to itself.
        if (loader == other.loader) {
            return 0;
        }
        // The arguments are swapped to sort high to low, so eCPM 3.0 comes before 1.5.
        int byPrice = Double.compare(other.loader.getEcpm(), loader.getEcpm());
        // At equal prices, identity hashes keep different loaders apart in a sorted set.
        return byPrice != 0 ? byPrice : Integer.compare(System.identityHashCode(loader), System.identityHashCode(other.loader));
    }
}
