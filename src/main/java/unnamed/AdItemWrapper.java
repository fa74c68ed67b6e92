/*
 * Load callback bound to one bottom pool item; on a successful load it only logs that item's pool
 * id.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/**
 * 兜底广告池一项的加载结果：加载成功的广告留在池里
 */
public class AdItemWrapper extends AdCallback4 {
    public final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public AdItemWrapper(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    @Override
    public void onAdLoaded() {
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + item.getAdPoolId());
    }
}
