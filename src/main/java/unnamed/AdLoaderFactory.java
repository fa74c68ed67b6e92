/*
 * Serves two roles. The static createAdLoader picks a loader class by the item's ad type, and
 * returns null for any type outside 1 to 6. Instances are immutable lookup criteria for the cache,
 * made only through AdLoaderBuilder, whose paired setters write the same field, so whichever of a
 * pair is called last wins.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 主渠道（GDT）按广告形式创建渠道广告加载器；也是在缓存里找加载器的条件（AdLoaderBuilder 建出）。
 */
public class AdLoaderFactory {
    /** 广告形式：开屏、插屏、全屏视频、激励视频、信息流、横幅 */
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    public static final int TYPE_FULL_VIDEO = 3;
    public static final int TYPE_REWARD_VIDEO = 4;
    public static final int TYPE_FEED = 5;
    public static final int TYPE_BANNER = 6;

    public static AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                          AdCallback callback, AdContainer adContainer, String positionId) {
        // The cast throws ClassCastException for any other AdRequest type, so callers must pass an
        // AdRequest2.
        AdRequest2 source = (AdRequest2) adRequest;
        // Ad type 4 yields RewardVideoAdWrapper and type 3 GdtRewardVideoAd; a type such as 0 or 7
        // reaches default and returns null, which callers must handle before using the loader.
        switch (item.getAdType()) {
            case TYPE_SPLASH:
                return new SplashAdAdapter(context, source, item, callback, adContainer, positionId);
            case TYPE_INTERSTITIAL:
                return new InterstitialAdAdapter(context, source, item, callback, adContainer, positionId);
            case TYPE_FULL_VIDEO:
                return new GdtRewardVideoAd(context, source, item, callback, adContainer, positionId);
            case TYPE_REWARD_VIDEO:
                return new RewardVideoAdWrapper(context, source, item, callback, adContainer, positionId);
            case TYPE_FEED:
                return new NativeExpressAdWrapper(context, source, item, callback, adContainer, positionId);
            case TYPE_BANNER:
                return new QqBannerAd(context, source, item, callback, adContainer, positionId);
            default:
                return null;
        }
    }

    private final String cacheKey;
    private final boolean peek;
    private final String preferredSourceType;
    private final String preferredGroupId;
    private final AdLoader currentLoader;
    private final boolean filterEnabled;
    private final boolean ignoreBlock;

    /**
     * Copies the builder's values once into final fields, so changing the builder after build
     * leaves the built criteria as they were.
     */
    private AdLoaderFactory(AdLoaderBuilder builder) {
        this.cacheKey = builder.cacheKey;
        this.peek = builder.peek;
        this.preferredSourceType = builder.preferredSourceType;
        this.preferredGroupId = builder.preferredGroupId;
        this.currentLoader = builder.currentLoader;
        this.filterEnabled = builder.filterEnabled;
        this.ignoreBlock = builder.ignoreBlock;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /** 只看不取出 */
    public boolean isPeek() {
        return peek;
    }

    public String getPreferredSourceType() {
        return preferredSourceType;
    }

    public String getPreferredGroupId() {
        return preferredGroupId;
    }

    /** 与缓存比较的当前加载器 */
    public AdLoader getCurrentLoader() {
        return currentLoader;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public boolean isIgnoreBlock() {
        return ignoreBlock;
    }

    /** 在缓存里找加载器的条件 */
    public static class AdLoaderBuilder {
        /**
         * The cache key is the only value given up front; the flags default to false and the
         * strings and loader to null.
         */
        private final String cacheKey;
        private boolean peek;
        private String preferredSourceType;
        private String preferredGroupId;
        private AdLoader currentLoader;
        private boolean filterEnabled;
        private boolean ignoreBlock;

        /**
         * Private, so builders come only from of or create, which are interchangeable.
         */
        private AdLoaderBuilder(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        public static AdLoaderBuilder of(String cacheKey) {
            return new AdLoaderBuilder(cacheKey);
        }

        public static AdLoaderBuilder create(String cacheKey) {
            return of(cacheKey);
        }

        /**
         * setPersistent and setCacheable both write peek, the flag for looking into the cache
         * without taking the loader out.
         */
        public AdLoaderBuilder setPersistent(boolean peek) {
            this.peek = peek;
            return this;
        }

        public AdLoaderBuilder setCacheable(boolean peek) {
            return setPersistent(peek);
        }

        /**
         * setFallback and setLoader both set the loader the cache entries are compared against.
         */
        public AdLoaderBuilder setFallback(AdLoader loader) {
            this.currentLoader = loader;
            return this;
        }

        public AdLoaderBuilder setLoader(AdLoader loader) {
            return setFallback(loader);
        }

        /**
         * setRetryable and setForced both write filterEnabled.
         */
        public AdLoaderBuilder setRetryable(boolean filter) {
            this.filterEnabled = filter;
            return this;
        }

        public AdLoaderBuilder setForced(boolean filter) {
            return setRetryable(filter);
        }

        public AdLoaderBuilder setSlot(String sourceType) {
            this.preferredSourceType = sourceType;
            return this;
        }

        public AdLoaderBuilder setSlotKey(String groupId) {
            this.preferredGroupId = groupId;
            return this;
        }

        /**
         * setCompressed and setPreload both write ignoreBlock.
         */
        public AdLoaderBuilder setCompressed(boolean ignoreBlock) {
            this.ignoreBlock = ignoreBlock;
            return this;
        }

        public AdLoaderBuilder setPreload(boolean ignoreBlock) {
            return setCompressed(ignoreBlock);
        }

        /** 加载回调与线程：在缓存里找时用不到 */
        public AdLoaderBuilder setCallback(Object callback) {
            return this;
        }

        /**
         * Discards its argument and returns the same builder, so it can sit in a call chain
         * without changing the criteria.
         */
        public AdLoaderBuilder setHandler(Object handler) {
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several criteria as its setters change.
         */
        public AdLoaderFactory build() {
            return new AdLoaderFactory(this);
        }
    }
}
