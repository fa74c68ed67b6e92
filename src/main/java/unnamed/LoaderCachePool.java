/*
 * Two process-wide singletons front LoaderCache. The pool's peek asks the Af factory's
 * getOrCreateLoader for the position id, and its take asks that factory's findLoader. FallbackPool
 * polls the Ef factory by position name instead.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 各广告位共用的加载器缓存：按广告位取出或查看缓存的加载器（LoaderCache 的广告位缓存），兜底池按广告位取出
 */
public class LoaderCachePool {
    private static final LoaderCachePool instance = new LoaderCachePool();

    public static LoaderCachePool getInstance() {
        return instance;
    }

    public static FallbackPool getFallbackPool() {
        return FallbackPool.instance;
    }

    /** 查看缓存里该广告位出价最高的加载器，不取出 */
    public AdLoader peekLoader(int cacheType, String positionId, String group, boolean filter) {
        // Passes null as the middle argument and hands the filter flag through.
        return LoaderCache.getAfFactory().getOrCreateLoader(positionId, null, filter);
    }

    /** 取出缓存里该广告位出价最高的加载器 */
    public AdLoader takeLoader(int cacheType, String positionId, String group) {
        return LoaderCache.getAfFactory().findLoader(positionId);
    }

    /** 兜底广告池 */
    public static final class FallbackPool {
        /**
         * Created the first time FallbackPool is used, so getFallbackPool always returns this same
         * object.
         */
        private static final FallbackPool instance = new FallbackPool();

        public AdLoader takeByPosition(String positionName) {
            return LoaderCache.getEfFactory().pollLoader(positionName);
        }
    }
}
