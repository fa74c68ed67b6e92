package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 渠道广告加载器的创建类。该渠道的广告加载器（适配器）未编入，没有可创建的加载器。
 */
public class BaiduAdAdapter implements AdLoaderCreator {

    @Override
    public AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                                   AdCallback callback, AdContainer adContainer, String positionId) {
        return null;
    }
}
