/*
 * A batch holds keyed CacheItems, each with string values, a tag, a type and ZoneData ranges. A
 * ZoneData spans minValue to maxValue for a list of keys and splits that span with ZoneOffsetItem
 * start/end pairs. Items count as equal by key alone, which lets collections deduplicate them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的自动策略：各广告位的策略项（键与取值），随本地记录的待上报项一起缓存
 */
public class CacheBatch {
    private ArrayList<CacheItem> items;
    private List<CacheItem> pendingItems;
    private List<String> remoteIds;

    public ArrayList<CacheItem> getItems() {
        return items;
    }

    public void setItems(List<CacheItem> items) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // batch, and null stays null. getItems returns that internal list itself, so edits made
        // through it do reach the batch.
        this.items = items == null ? null : new ArrayList<>(items);
    }

    public List<CacheItem> getPendingItems() {
        return pendingItems;
    }

    public List<String> getRemoteIds() {
        return remoteIds;
    }

    public void setRemoteIds(List<String> remoteIds) {
        // Stored as given, without the copy setItems makes.
        this.remoteIds = remoteIds;
    }

    /** 一个策略项：键（广告位）与取值，广告位类型与按价格分的区间 */
    public static class CacheItem {
        private String key;
        private List<String> values;
        private String tag;
        private int type;
        private List<ZoneData> zones;

        /**
         * Returns the same value as getKey.
         */
        public String getName() {
            return key;
        }

        public String getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public List<ZoneData> getZones() {
            return zones;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setZones(List<ZoneData> zones) {
            this.zones = zones;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        @Override
        public boolean equals(Object o) {
            // Keys compare as text through String.valueOf, so two null keys are equal and a null
            // key equals the key "null". Values, tag, type and zones are ignored, so a HashSet
            // given two items with one key keeps only the first.
            return o instanceof CacheItem && String.valueOf(key).equals(String.valueOf(((CacheItem) o).key));
        }

        @Override
        public int hashCode() {
            // Uses the same String.valueOf form as equals, so equal items always hash alike.
            return String.valueOf(key).hashCode();
        }
    }

    /** 一个价格区间：适用的广告源与区间内按偏移分的段 */
    public static class ZoneData {
        private List<String> keys;
        private double minValue;
        private double maxValue;
        private List<ZoneOffsetItem> offsets;

        public ZoneData() {
        }

        /**
         * Stores the keys list as given. Neither constructor sets offsets, so getOffsets returns
         * null on objects made with new.
         */
        public ZoneData(List<String> keys, double minValue, double maxValue) {
            this.keys = keys;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public List<String> getKeys() {
            return keys;
        }

        public double getMinValue() {
            return minValue;
        }

        public double getMaxValue() {
            return maxValue;
        }

        public List<ZoneOffsetItem> getOffsets() {
            return offsets;
        }
    }

    /**
     * There are no setters or constructor arguments, so start and end are 0.0 on an instance made
     * with new.
     */
    public static class ZoneOffsetItem {
        private double start;
        private double end;

        public double getStart() {
            return start;
        }

        public double getEnd() {
            return end;
        }
    }
}
