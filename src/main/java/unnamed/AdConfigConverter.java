/*
 * convert copies each scalar field of the protobuf reply into a new PositionConfigBean. It turns
 * the reply's two item lists, ad configs and bid configs, into fresh ArrayLists through the
 * private overload. Both lists hold the same item type and go through the same field mapping.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端回复的广告位配置（protobuf）转为 PositionConfigBean
 */
public class AdConfigConverter {

    public static PositionConfigBean convert(AdConfigProto.AdConfigResp resp) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.setStgId(resp.getStgId());
        bean.setStgName(resp.getStgName());
        bean.setAdPositionType(resp.getAdPositionType());
        bean.setAdPoolId(resp.getAdPoolId());
        bean.setAdPoolName(resp.getAdPoolName());
        bean.setEnableCache(resp.getEnableCache());
        bean.setAutoStrategy(resp.getAutoStrategy());
        bean.setBidStrategy(resp.getBidStrategy());
        bean.setFillAdTargetNum(resp.getFillAdTargetNum());
        // getAdConfigList and getBidConfigsList both return lists of AdConfigItem, so one helper
        // converts both.
        bean.setAdConfig(convert(resp.getAdConfigList()));
        bean.setBidConfigs(convert(resp.getBidConfigsList()));
        return bean;
    }

    /**
     * Java picks this overload by its List argument. An empty list gives an empty ArrayList,
     * because protobuf list getters return an empty list rather than null.
     */
    private static ArrayList<PositionConfigBean.PositionConfigItem> convert(List<AdConfigProto.AdConfigItem> items) {
        ArrayList<PositionConfigBean.PositionConfigItem> list = new ArrayList<>();
        // Order is kept: item i of the reply becomes element i of the result.
        for (AdConfigProto.AdConfigItem item : items) {
            PositionConfigBean.PositionConfigItem config = new PositionConfigBean.PositionConfigItem();
            config.setAdPlatform(item.getAdPlatform());
            config.setAdType(item.getAdType());
            config.setAdId(item.getAdId());
            // The proto's priority is stored through setPriorityS.
            config.setPriorityS(item.getPriority());
            config.setEcpm(item.getEcpm());
            config.setWeight(item.getWeight());
            config.setBidding(item.getBidding());
            config.setCacheTime(item.getCacheTime());
            list.add(config);
        }
        return list;
    }
}
