/*
 * Builds the ad loader for one config item. It looks up the registered source config of the item's
 * ad platform through AdSourceManager, then passes it to AdapterRegistry with the request,
 * callback, container and position name.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按配置项的渠道找到该渠道登记的加载器创建类（AdConfigEntry.adapterClass），创建渠道广告加载器
 */
public class PrimaryLoaderFactory {

    public static AdLoader createLoader(Context context, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                                        BaseAdCallback callback, AdContainer container, String positionName) {
        return AdapterRegistry.createLoader(context, AdSourceManager.getConfig(item.getAdPlatform()), source, item, callback, container, positionName);
    }
}
