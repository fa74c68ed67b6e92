/*
 * Finds, by network name, the entry a network registered with AdSourceManager, and builds objects
 * from it by reflection. It makes either a fresh SDK instance from the initializer class, or a
 * loader through a fresh instance of the adapter class. A missing entry or class, or a failed
 * instantiation, gives null instead of an exception.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 按渠道找到其 SDK 与加载器创建类：各渠道 Initializer 登记的 AdConfigEntry
 */
public class AdapterRegistry {

    public static AdRequest2 findAdapter(String platform) {
        AdConfigEntry entry = AdSourceManager.getConfig(platform);
        if (entry == null || entry.sdkInitializerClass == null) {
            return null;
        }
        try {
            // newInstance needs a no-argument constructor it can reach. A new SDK object is made
            // on every call.
            return entry.sdkInitializerClass.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** 由渠道 SDK 自己的名称找到登记项，创建加载器 */
    public static AdLoader createLoader(Context context, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                                        BaseAdCallback callback, AdContainer container, String positionName) {
        // The entry is looked up by the SDK's key, which AdRequest2 takes from getSdkName.
        return createLoader(context, AdSourceManager.getConfig(source.getKey()), source, item, callback, container, positionName);
    }

    static AdLoader createLoader(Context context, AdConfigEntry entry, AdRequest2 source, PositionConfigBean.PositionConfigItem item,
                                 BaseAdCallback callback, AdContainer container, String positionName) {
        if (entry == null || entry.adapterClass == null) {
            return null;
        }
        try {
            // callback must be an AdCallback, and the catch below does not cover this cast.
            return entry.adapterClass.newInstance().createAdLoader(context, source, item, (AdCallback) callback, container, positionName);
        } catch (ReflectiveOperationException e) {
            // Only reflection failures are logged under the position name and turned into null.
            // Exceptions thrown by createAdLoader itself propagate to the caller.
            LogUtil.printThrowable(positionName, e);
            return null;
        }
    }
}
