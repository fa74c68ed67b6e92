/*
 * Resolves position-based zone rules for one cache item taken from AdConfigCache.getShowCounter().
 * findZone picks that item by type when ks is 5 and by name otherwise. findRule then looks for a
 * zone whose keys contain the label-derived key and whose range holds pos, and falls back to zones
 * keyed by EMPTY only when no zone lists that key. An item found with no zones makes the lazily
 * cached AdStrategyManager sync that item's strategy. getOrCreateRule always yields a rule, and
 * findZoneAtOffset searches that rule's offsets relative to its position.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZoneLookup {

    /**
     * validateType returns this for any unaccepted type, so with ks 5 only an item whose type is
     * also -1 can match.
     */
    private static final int NO_TYPE = -1;
    private static final String EMPTY = StringDecoder.decode("");
    /**
     * Filled once by getCache under the class lock and reused after that.
     */
    private static AdStrategyManager cacheInstance;

    /**
     * When ks is 5 the name is ignored and the first item whose type equals the validated type
     * wins; otherwise the name must be non-empty and the first item with an equal name wins. It
     * returns null when the holder or its list is null or nothing matches. Example: type 7 becomes
     * -1, so an item of type 7 is never found.
     */
    @Nullable
    private static CacheBatch.CacheItem findZone(int ks, CacheBatch holder, @Nullable String str, int type) {
        long beg = System.currentTimeMillis();
        type = validateType(type);
        CacheBatch.CacheItem item = null;
        if (ks == 5) {
            if (holder != null && holder.getItems() != null && holder.getItems().size() > 0) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                for (CacheBatch.CacheItem it : holder.getItems()) {
                    if (type == it.getType()) {
                        item = it;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(str) && holder != null && holder.getItems() != null) {
            for (CacheBatch.CacheItem it : holder.getItems()) {
                if (str.equals(it.getName())) {
                    item = it;
                    break;
                }
            }
        }
        long end = System.currentTimeMillis();
        // Elapsed time is printed only when it exceeds this constant; every method in this class
        // ends with the same check.
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return item;
    }

    /**
     * Returns null when no item is found, the item has no zones, or no range holds pos. The
     * fallback runs only when no zone lists the key at all. Example: the only zone lists key k
     * with range 0 to 10, and pos is 12 with label k; found becomes true but the range fails, so
     * the EMPTY zones are skipped and the result is null.
     */
    public static ZoneRule findRule(int ks, @Nullable String name, int type, double pos, String label) {
        long beg = System.currentTimeMillis();
        CacheBatch.CacheItem holder = findZone(ks, AdConfigCache.getShowCounter(), name, type);
        // registerZone acts only on items with no zones, and hasZones then makes this lookup
        // return null for them.
        if (holder != null) {
            registerZone(holder);
        }
        // A label equal to the decoded constant is looked up under the shared default key EMPTY;
        // any other label is used as is.
        String key = StringDecoder.decode("").equals(label) ? EMPTY : label;
        ZoneRule matched = null;
        if (hasZones(holder)) {
            boolean found = false;
            for (CacheBatch.ZoneData data : holder.getZones()) {
                if (data.getKeys() != null && data.getKeys().size() > 0 && data.getKeys().contains(key)) {
                    found = true;
                    // Zones are tried in list order, and the first that matches both key and range
                    // wins. The rule keeps the caller's label, not the matched key.
                    if (inRange(pos, data.getMinValue(), data.getMaxValue())) {
                        matched = createRule(holder.getName(), label, data, pos);
                        break;
                    }
                }
            }
            // No zone lists this key: fall back to the zones registered under the default key
            if (!found) {
                // The default-key zones must still hold pos in their half-open range, and again
                // the first in list order wins.
                for (CacheBatch.ZoneData data : holder.getZones()) {
                    if (data.getKeys() != null && data.getKeys().size() > 0
                            && data.getKeys().contains(EMPTY)
                            && inRange(pos, data.getMinValue(), data.getMaxValue())) {
                        matched = createRule(holder.getName(), label, data, pos);
                        break;
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return matched;
    }

    /**
     * Does the same lookup and sync as findRule, but only reports whether the item has at least
     * one zone, without checking label or position.
     */
    public static boolean hasZoneRules(int ks, String name, int type) {
        long beg = System.currentTimeMillis();
        CacheBatch.CacheItem holder = findZone(ks, AdConfigCache.getShowCounter(), name, type);
        if (holder != null) {
            registerZone(holder);
        }
        boolean has = hasZones(holder);
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return has;
    }

    /**
     * Only key, value, zone and position are set; minValue, maxValue, alias and label keep their
     * defaults. The zone is null when getOrCreateRule calls this, and in that case key is the
     * caller's name, which may be null.
     */
    private static ZoneRule createRule(String key, String value, CacheBatch.ZoneData data, double pos) {
        long beg = System.currentTimeMillis();
        ZoneRule rule = new ZoneRule();
        rule.key = key;
        rule.value = StringDecoder.decode("").equals(value) ? StringDecoder.decode("") : value;
        rule.zone = data;
        rule.position = pos;
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return rule;
    }

    /**
     * Accepts 1 to 6 and 8. Any other value, such as 0, 7 or a negative number, becomes NO_TYPE.
     */
    private static int validateType(int type) {
        long beg = System.currentTimeMillis();
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8) {
            long end = System.currentTimeMillis();
            if (end - beg > 1734664109206L) {
                System.out.println(end - beg + "");
            }
            return type;
        } else {
            long end = System.currentTimeMillis();
            if (end - beg > 1734664109206L) {
                System.out.println(end - beg + "");
            }
            return NO_TYPE;
        }
    }

    /**
     * Synchronized, so concurrent first calls set the singleton reference once; later calls return
     * the stored one.
     */
    private static synchronized AdStrategyManager getCache() {
        long beg = System.currentTimeMillis();
        if (cacheInstance == null) {
            cacheInstance = AdStrategyManager.getInstance();
        }
        AdStrategyManager res = cacheInstance;
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return res;
    }

    /**
     * Half-open range with the bounds swapped if they are given reversed. Example: min 10 and max
     * 0 give [0, 10); pos 0 is in range and pos 10 is not. Equal bounds never match.
     */
    private static boolean inRange(double pos, double min, double max) {
        long beg = System.currentTimeMillis();
        double low = Math.min(min, max);
        double high = Math.max(min, max);
        boolean res = pos >= low && pos < high;
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return res;
    }

    /**
     * Only an item whose zone list is null or empty logs a warning and asks for a sync by its name
     * and tag. Items that already have zones are left alone.
     */
    private static void registerZone(CacheBatch.CacheItem holder) {
        long beg = System.currentTimeMillis();
        if (holder != null && (holder.getZones() == null || holder.getZones().size() == 0)) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + holder.getName() + StringDecoder.decode(""));
            getCache().syncStrategy(holder.getName(), holder.getTag());
        }
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
    }

    /**
     * Never returns null. When nothing matches, it builds a rule with a null zone from the
     * caller's name, label and pos, and findZoneAtOffset returns null for such a rule.
     */
    @NonNull
    public static ZoneRule getOrCreateRule(int ks, @Nullable String name, int type, double pos, String label) {
        long beg = System.currentTimeMillis();
        ZoneRule rule = findRule(ks, name, type, pos, label);
        if (rule == null) {
            rule = createRule(name, label, null, pos);
        }
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return rule;
    }

    /**
     * Requires a non-null rule, zone and offset list, and an offset of 0 or more. Each item's
     * start and end are shifted by rule.position, and the first window holding the offset wins.
     * Example: position 100 with start 5 and end 15 gives [105, 115); 110 matches and 115 does
     * not.
     */
    @Nullable
    public static CacheBatch.ZoneOffsetItem findZoneAtOffset(double offset, ZoneRule rule) {
        long beg = System.currentTimeMillis();
        CacheBatch.ZoneOffsetItem res = null;
        if (rule != null && rule.zone != null && rule.zone.getOffsets() != null && offset >= 0) {
            // Offsets are relative to the rule's position
            double origin = rule.position;
            for (CacheBatch.ZoneOffsetItem item : rule.zone.getOffsets()) {
                if (inRange(offset, origin + item.getStart(), origin + item.getEnd())) {
                    res = item;
                    break;
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return res;
    }

    /**
     * True only for a non-null item whose zone list is non-null and non-empty.
     */
    private static boolean hasZones(CacheBatch.CacheItem holder) {
        long beg = System.currentTimeMillis();
        boolean res = holder != null && holder.getZones() != null && holder.getZones().size() > 0;
        long end = System.currentTimeMillis();
        if (end - beg > 1734664109206L) {
            System.out.println(end - beg + "");
        }
        return res;
    }

    /**
     * Mutable result of a lookup. Rules from createRule set zone and position from the match,
     * while rules from of set their own bounds and have no zone.
     */
    public static final class ZoneRule {
        public String key;
        public String alias;
        public String label;
        public String value;
        public double minValue;
        public double maxValue;
        public double position;
        public CacheBatch.ZoneData zone;

        /**
         * Example: of("k", 2.0, 8.0, "v") sets label, alias and value to "v", sets position to 2.0
         * and leaves zone null.
         */
        public static ZoneRule of(String key, double min, double max, String value) {
            long beg = System.currentTimeMillis();
            ZoneRule res = new ZoneRule();
            res.key = key;
            res.minValue = min;
            res.maxValue = max;
            res.label = value;
            res.alias = value;
            res.value = value;
            res.position = min;
            long end = System.currentTimeMillis();
            if (end - beg > 1734664109206L) {
                System.out.println(end - beg + "");
            }
            return res;
        }

        /**
         * Uses the zone's bounds when a zone is set and the rule's own minValue and maxValue
         * otherwise, joined with decoded separators.
         */
        public String describe() {
            long beg = System.currentTimeMillis();
            String res = StringDecoder.decode("") + position + StringDecoder.decode("") + (zone != null ? zone.getMinValue() : minValue) + StringDecoder.decode("") + (zone != null ? zone.getMaxValue() : maxValue) + StringDecoder.decode("") + zone;
            long end = System.currentTimeMillis();
            if (end - beg > 1734664109206L) {
                System.out.println(end - beg + "");
            }
            return res;
        }
    }
}
