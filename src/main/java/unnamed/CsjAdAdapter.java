/*
 * Picks the loader class for a placement item by its ad type, and hands each one the same context,
 * request, item, callback, container and position id. An unknown ad type gives null, which callers
 * have to handle.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 穿山甲渠道按广告形式创建渠道广告加载器
 */
public class CsjAdAdapter implements AdLoaderCreator {

    @Override
    public AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                   AdCallback callback, AdContainer adContainer, String positionId) {
        // The cast runs before the type switch, so any AdRequest that is not an AdRequest2 throws
        // ClassCastException whatever the ad type.
        AdRequest2 source = (AdRequest2) adRequest;
        switch (item.getAdType()) {
            case AdLoaderFactory.TYPE_SPLASH:
                return new SplashAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_INTERSTITIAL:
                // Interstitials get FullScreenVideoAdLoader, a different class from the
                // FullScreenVideoAdapter used for the full-video type.
                return new FullScreenVideoAdLoader(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_FULL_VIDEO:
                return new FullScreenVideoAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_REWARD_VIDEO:
                return new PangleRewardVideoAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_FEED:
            // Feed falls through to banner, so both types get NativeExpressBannerAd.
            case AdLoaderFactory.TYPE_BANNER:
                return new NativeExpressBannerAd(context, source, item, callback, adContainer, positionId);
            default:
                return null;
        }
    }
}
