package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按广告类型创建渠道广告加载器。各渠道的广告加载器（适配器）未编入，没有可创建的加载器。
 */
public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                          AdCallback callback, AdContainer adContainer, String positionId) {
        return null;
    }
}
