/*
 * Converts a strategy reply into a CacheBatch, one CacheItem per strategy item.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端回复的自动策略（protobuf）转为 CacheBatch
 */
public class StrategyMapper {

    public static CacheBatch convert(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        return toBatch(response.getItemsList(), response.getRemoteIdsList());
    }

    /**
     * Copies every protobuf list into a new ArrayList, because protobuf-java lists cannot be
     * modified. This keeps the batch editable. An empty item list gives a batch with empty items.
     * StrategyConverter uses the same path for file replies.
     */
    static CacheBatch toBatch(List<AdAutoStrategyProto.StrategyItem> items, List<String> remoteIds) {
        CacheBatch batch = new CacheBatch();
        List<CacheBatch.CacheItem> list = new ArrayList<>();
        for (AdAutoStrategyProto.StrategyItem item : items) {
            CacheBatch.CacheItem cacheItem = new CacheBatch.CacheItem();
            cacheItem.setKey(item.getKey());
            cacheItem.setValues(new ArrayList<>(item.getValuesList()));
            cacheItem.setTag(item.getTag());
            cacheItem.setType(item.getType());
            List<CacheBatch.ZoneData> zones = new ArrayList<>();
            for (AdAutoStrategyProto.StrategyZone zone : item.getZonesList()) {
                // Each zone keeps its keys together with its lower and upper value bounds.
                zones.add(new CacheBatch.ZoneData(new ArrayList<>(zone.getKeysList()), zone.getMinValue(), zone.getMaxValue()));
            }
            cacheItem.setZones(zones);
            list.add(cacheItem);
        }
        batch.setItems(list);
        batch.setRemoteIds(new ArrayList<>(remoteIds));
        return batch;
    }
}
