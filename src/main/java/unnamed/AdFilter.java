/*
 * Decides whether a cached loader must be skipped: being used, expired or disabled, any one of
 * them, excludes it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 缓存里不能再用的加载器：已展示、已过期或已停用
 */
public class AdFilter {

    public static boolean isFiltered(AdLoader loader) {
        return loader.isUsed() || loader.isExpired() || !loader.isEnabled();
    }
}
