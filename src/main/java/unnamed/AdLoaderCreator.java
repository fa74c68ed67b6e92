/*
 * Factory contract that takes one configuration item with the request, callback, container and
 * position id, and returns that network's loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按广告配置创建一个渠道的广告加载器
 */
public interface AdLoaderCreator {
    AdLoader createAdLoader(Context context, AdRequest adRequest, PositionConfigBean.PositionConfigItem item,
                            AdCallback callback, AdContainer adContainer, String positionId);
}
