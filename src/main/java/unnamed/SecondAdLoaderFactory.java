/*
 * Picks the loader that handles one ad format on this channel. The requested format comes from the
 * position item's ad type. Every loader gets the same context, request, item, callback, container
 * and position id. A format this channel does not handle yields null.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 第二渠道（快手）按广告形式创建渠道广告加载器
 */
public class SecondAdLoaderFactory {
    /** 竖版视频信息流 */
    public static final int TYPE_DRAW_FEED = 7;

    /**
     * The request must be an AdRequest2, or the cast throws ClassCastException. For example, an
     * item whose type is TYPE_DRAW_FEED (7) gets a DrawAdPresenter. Every caller must handle a
     * null loader for any unmatched type.
     */
    public static AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                          AdCallback callback, AdContainer adContainer, String positionId) {
        AdRequest2 source = (AdRequest2) adRequest;
        switch (item.getAdType()) {
            case AdLoaderFactory.TYPE_SPLASH:
                return new KsSplashAdAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_INTERSTITIAL:
                return new KsInterstitialAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_FULL_VIDEO:
                return new KsFullScreenVideoAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_REWARD_VIDEO:
                return new KsRewardAdController(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_FEED:
                return new KsFeedAdProvider(context, source, item, callback, adContainer, positionId);
            case TYPE_DRAW_FEED:
                return new DrawAdPresenter(context, source, item, callback, adContainer, positionId);
            // This covers any format not listed above, so callers get null rather than an
            // exception.
            default:
                return null;
        }
    }
}
