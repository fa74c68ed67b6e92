/*
 * Maps a position item's ad type to its loader class and gives each loader the same context,
 * request, item, callback, container and position id.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 百度渠道按广告形式创建渠道广告加载器
 */
public class BaiduAdAdapter implements AdLoaderCreator {

    @Override
    public AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                   AdCallback callback, AdContainer adContainer, String positionId) {
        // adRequest must be an AdRequest2; any other type makes this cast throw.
        AdRequest2 source = (AdRequest2) adRequest;
        switch (item.getAdType()) {
            case AdLoaderFactory.TYPE_SPLASH:
                return new SplashAdSource(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_INTERSTITIAL:
                return new BaiduInterstitialAdapter(context, source, item, callback, adContainer, positionId);
            // Full-screen video goes to RewardVideoAdSource and reward video goes to
            // RewardVideoAdapter, which are two different classes.
            case AdLoaderFactory.TYPE_FULL_VIDEO:
                return new RewardVideoAdSource(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_REWARD_VIDEO:
                return new RewardVideoAdapter(context, source, item, callback, adContainer, positionId);
            case AdLoaderFactory.TYPE_FEED:
                return new BaiduExpressFeedAd(context, source, item, callback, adContainer, positionId);
            // An unknown ad type gives null, so callers must handle having no loader.
            default:
                return null;
        }
    }
}
