/*
 * Counts ad impressions per day and in total, keyed three ways: by integer ad position type, by ad
 * source string, and by a caller-supplied string key. Each group lives in a state object that is
 * loaded lazily from AdConfigCache and kept in a field of the single shared instance. Before
 * returning its state, each private getter checks whether creationTime falls on the current day;
 * if it does not, it replaces that group's daily maps with empty ones and stamps the current time.
 * recordAdLoad and recordEvent increment counters and write state back through AdConfigCache,
 * while the public get methods only read and return 0 for keys never seen.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @brief 广告展示次数统计单例
 * @details 按广告类型、来源和统计key维护当天及累计的展示数
 */
public class AdCounter {

    // 私有化构造函数，防止通过new创建实例
    private AdCounter() {
    }

    /**
     * @brief 初始化内部类用于实现懒加载
     */
    public static class InstanceHolder {
        private final static AdCounter instance = new AdCounter();

        private InstanceHolder() {
        }

        /**
         * Returns the one instance built when the holder class is initialized, so every call,
         * direct or through the outer getInstance, yields the same object.
         */
        public static AdCounter getInstance() {
            long ts = System.currentTimeMillis();
            AdCounter v = instance;
            long ultimate = System.currentTimeMillis() - ts;
            if (ultimate > 1734664109164L) {
                System.out.println(ultimate + "");
            }
            return v;
        }
    }


    // 静态内部类在被首次加载时才会被初始化，而不是在其外部类被加载时。
    // 这样，instance将在第一次调用getInstance()方法时创建，对于不需要这个实例的情况，则不会占用额外的资源。
    // 线程安全的实现方式
    // JVM在加载外部类时不会加载内部类，只有当内部类的成员被使用时，JVM才会去加载并初始化这个内部类。
    // 在初始化阶段，JVM会确保类的初始化是线程安全的，从而保证了在多线程环境下只有一个线程能够初始化这个类
    // 并且是线程安全 延迟加载

    private AdConfigCache.TypeShowCount tagState;

    /**
     * Returns the position-type state, which is held in the field named tagState and loaded from
     * AdConfigCache on first use. On a day change only the two daily maps are replaced and
     * totalTypeShowCounts is kept, so getDisplayCount keeps growing across days while getPageTotal
     * and getPageCount restart at 0. The reset happens in memory only; within this class it is
     * written back only when recordAdLoad saves this state.
     */
    private AdConfigCache.TypeShowCount getPageState() {
        long ts = System.currentTimeMillis();
        if (tagState == null) {
            tagState = AdConfigCache.getTypeShowCountState();
        }
        long timestamp = tagState.creationTime;
        // For example, a state created at 23:50 and read at 00:10 the next day fails isSameDay, so
        // creationTime becomes now and both daily maps start empty.
        if (!TimeUtil.isSameDay(System.currentTimeMillis(), timestamp)) {
            tagState.creationTime = System.currentTimeMillis();
            tagState.todayTypeShowCounts = new ConcurrentHashMap<>();
            tagState.todayTypeShowCountsExcludeBingomobi = new ConcurrentHashMap<>();
            LogUtil.printInfo(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    )
            );
        }
        AdConfigCache.TypeShowCount ret = tagState;
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return ret;
    }

    private AdConfigCache.SourceShowCount pageState;

    /**
     * Applies the same day-rollover pattern to the per-source state held in pageState, replacing
     * only todaySourceShowCounts. The summary key lives inside that map, so it is cleared with it
     * and getSharedCount also restarts at 0 each day.
     */
    private AdConfigCache.SourceShowCount getTagState() {
        long ts = System.currentTimeMillis();
        if (pageState == null) {
            pageState = AdConfigCache.getSourceShowCountState();
        }
        long timestamp = pageState.creationTime;
        if (!TimeUtil.isSameDay(System.currentTimeMillis(), timestamp)) {
            pageState.creationTime = System.currentTimeMillis();
            pageState.todaySourceShowCounts = new ConcurrentHashMap<>();
            LogUtil.printInfo(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    )
            );
        }
        AdConfigCache.SourceShowCount ret = pageState;
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return ret;
    }

    /**
     * @return 返回单例对象
     * @brief 获取单例对象
     * @details 通过内部类的方式实现懒加载
     */
    public static AdCounter getInstance() {
        long ts = System.currentTimeMillis();
        AdCounter r = InstanceHolder.getInstance();
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return r;
    }

    // 页面广告展示统计键值对
    private AdConfigCache.PositionShowCountState stringState = null;

    /**
     * @return 获取页面「统计键-展示数」
     * @brief 获取页面key展示数
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts() {
        long ts = System.currentTimeMillis();
        if (stringState == null) {
            stringState = AdConfigCache.getPositionShowCountState();
        }
        // The rollover here clears the caller-key counts used by recordEvent, getStringCount and
        // toDebugString.
        long timestamp = stringState.creationTime;
        if (!TimeUtil.isSameDay(System.currentTimeMillis(), timestamp)) {
            stringState.creationTime = System.currentTimeMillis();
            stringState.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
            LogUtil.printInfo(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    )
            );
        }

        // Covers a state whose map is null even though creationTime is today. This keeps the
        // @NonNull return true, so callers can iterate and put into the result directly.
        if (stringState.adPositionCurrentShowCounts == null) {
            stringState.adPositionCurrentShowCounts = new ConcurrentHashMap<>();
        }
        // Returned by reference: recordEvent mutates this map and then saves stringState, so its
        // writes land in the same object that gets persisted.
        ConcurrentHashMap<String, Integer> adPositionCounts = stringState.adPositionCurrentShowCounts;
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return adPositionCounts;
    }

    // =================================================获取类型在该时间展示数

    /**
     * @param pageKey 广告类型key
     * @return 获取键关联的展示数
     * @brief 获取类型当天展示数（排除指定来源）
     */
    public int getPageCount(int pageKey) {
        long ts = System.currentTimeMillis();
        // Reads the daily map that recordAdLoad increments only for ads whose source differs from
        // the decoded constant, so for the same key this can be lower than getPageTotal.
        ConcurrentHashMap<Integer, Integer> counts = getPageState().todayTypeShowCountsExcludeBingomobi;
        // 对比原始的次数
        if (!counts.isEmpty() && counts.containsKey(pageKey)) {
            // Together, the emptiness, containsKey and null checks make an absent key fall through
            // to return 0 instead of unboxing null.
            Integer cachedValueObject = counts.get(pageKey);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                long ultimate = System.currentTimeMillis() - ts;
                if (ultimate > 1734664109164L) {
                    System.out.println(ultimate + "");
                }
                return cachedValue;
            }
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return 0;
    }

    /**
     * @return 键关联的展示数
     * @brief 获取键展示数
     */
    public int getStringCount(String key) {
        long ts = System.currentTimeMillis();
        // A null key returns 0 while the map is empty, but once the map has entries,
        // ConcurrentHashMap.containsKey throws NullPointerException; recordEvent, by contrast,
        // ignores null.
        ConcurrentHashMap<String, Integer> counts = getStringCounts();
        if (!counts.isEmpty() && counts.containsKey(key)) {
            Integer cachedValueObject = counts.get(key);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                long ultimate = System.currentTimeMillis() - ts;
                if (ultimate > 1734664109164L) {
                    System.out.println(ultimate + "");
                }
                return cachedValue;
            }
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return 0;
    }

    // =================================================获取类型当天展示数

    /**
     * @param pageKey 广告类型key
     * @return 获取键关联的展示数
     * @brief 获取类型当天展示数
     */
    public int getPageTotal(int pageKey) {
        long ts = System.currentTimeMillis();
        // Reads the daily map that recordAdLoad increments for every recorded ad of this position
        // type, whatever its source.
        ConcurrentHashMap<Integer, Integer> counts = getPageState().todayTypeShowCounts;
        // 对比原始的次数
        if (!counts.isEmpty() && counts.containsKey(pageKey)) {
            Integer cachedValueObject = counts.get(pageKey);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                long ultimate = System.currentTimeMillis() - ts;
                if (ultimate > 1734664109164L) {
                    System.out.println(ultimate + "");
                }
                return cachedValue;
            }
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return 0;
    }

    /**
     * @param adLoader 广告加载器
     * @brief 记录一次广告展示，更新类型和来源的统计
     */
    public void recordAdLoad(AdLoader adLoader) {
        // Updates up to three position-type counters and two source counters, then persists each
        // state. Every counter follows the same pattern: start at 1, and if a non-null value is
        // stored, use value + 1. An absent key becomes 1; a stored 4 becomes 5.
        long ts = System.currentTimeMillis();
        int adPosition = adLoader.getAdPositionType();// 获取广告类型key
        // 对比原始的次数
        AdConfigCache.TypeShowCount state = getPageState();
        ConcurrentHashMap<Integer, Integer> counts = state.todayTypeShowCounts;
        ConcurrentHashMap<Integer, Integer> filteredCounts = state.todayTypeShowCountsExcludeBingomobi;

        // 对比原始的次数
        int cachedCount = 1;
        if (!counts.isEmpty() && counts.containsKey(adPosition)) {
            Integer cachedValueObject = counts.get(adPosition);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                cachedCount = cachedValue + 1;
            }
        }
        // 更新键对应的展示次数
        counts.put(adPosition, cachedCount);

        // The filtered daily map grows only when the ad source is not equal to the decoded
        // constant. Because equals is called on the constant, a null source counts as different.
        // adLoader.getAdInfo() is dereferenced here, so this line requires it to be non-null.
        if (!StringDecoder.decode("").equals(adLoader.getAdInfo().getAdSource())) {
            // 对比原始的次数
            int cachedCount2 = 1;
            if (!filteredCounts.isEmpty() && filteredCounts.containsKey(adPosition)) {
                Integer cachedValueObject = filteredCounts.get(adPosition);
                if (cachedValueObject != null) {
                    int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                    cachedCount2 = cachedValue + 1;
                }
            }
            // 更新键对应的展示次数
            filteredCounts.put(adPosition, cachedCount2);
        }

        // ==== 处理总次数
        ConcurrentHashMap<Integer, Integer> countsTotal = state.totalTypeShowCounts;
        // Cumulative counter: three loads of position 2 on one day and one on the next leave 4
        // here, while todayTypeShowCounts holds 1.
        int totalCountCache = 1;
        if (!countsTotal.isEmpty() && countsTotal.containsKey(adPosition)) {
            Integer cachedValueObject = countsTotal.get(adPosition);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                totalCountCache = cachedValue + 1;
            }
        }
        countsTotal.put(adPosition, totalCountCache);
        // ====

        // 打印日志以供调试和监控
        LogUtil.printInfo(
                StringDecoder.decode(""),
                StringDecoder.decode(
                        ""
                ) + adPosition + StringDecoder.decode(
                        ""
                ) + cachedCount
        );

        LogUtil.printInfo(
                StringDecoder.decode(""),
                StringDecoder.decode(
                        ""
                ) + adPosition + StringDecoder.decode(
                        ""
                ) + totalCountCache
        );

        // Saved once, after all three position maps are updated, so any day reset made by
        // getPageState is written together with the new counts.
        AdConfigCache.saveTypeShowCountState(state);

        // 按来源统计
        AdInfo2 adInfo2 = adLoader.getAdInfo();
        // Source counting runs only when the ad info is non-null; the position-type counts above
        // are already saved by this point.
        if (adInfo2 != null) {
            String tagKey = adInfo2.getAdSource();// 广告来源
            AdConfigCache.SourceShowCount state2 = getTagState();
            ConcurrentHashMap<String, Integer> counts2 = state2.todaySourceShowCounts;
            int cachedCount3 = 1;
            int totalCount = 1;

            // When the map is empty, both counters stay at 1, so the first ad of the day sets both
            // its source and the summary key to 1.
            if (!counts2.isEmpty()) {
                if (counts2.containsKey(tagKey)) {
                    Integer cachedValueObject = counts2.get(tagKey);
                    if (cachedValueObject != null) {
                        int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                        cachedCount3 = cachedValue + 1;
                    }
                }
                // 累加total
                if (counts2.containsKey(StringDecoder.decode(""))) {
                    // The summary key is a decoded constant kept in the same map as the source
                    // names, and it gains 1 for every recorded ad. Two ads from source A and one
                    // from B on the same day give A=2, B=1 and a summary value of 3.
                    Integer cachedValueObject2 = counts2.get(StringDecoder.decode(""));
                    if (cachedValueObject2 != null) {
                        int cachedValue2 = cachedValueObject2;// 拆箱操作：将Integer对象转换为int
                        totalCount = cachedValue2 + 1;
                    }
                }
            }

            // 更新total
            counts2.put(StringDecoder.decode(""), totalCount);
            // 更新键对应的展示次数
            counts2.put(tagKey, cachedCount3);

            LogUtil.printInfo(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    ) + totalCount
            );

            LogUtil.printInfo(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""
                    ) + tagKey + StringDecoder.decode("") + cachedCount3
            );

            // Persists the source map after both puts, so the summary key and the per-source count
            // are stored together.
            AdConfigCache.saveSourceShowCountState(state2);
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
    }


    /**
     * @param tagKey 广告来源
     * @return 获取键关联的展示数
     * @brief 获取来源的当天广告展示数
     */
    public int getTagCount(String tagKey) {
        long ts = System.currentTimeMillis();
        // Any string stored in today's source map can be read here, including the summary key,
        // which is how getSharedCount gets its value.
        ConcurrentHashMap<String, Integer> counts = getTagState().todaySourceShowCounts;
        // 对比原始的次数
        if (!counts.isEmpty() && counts.containsKey(tagKey)) {
            Integer cachedValueObject = counts.get(tagKey);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                long ultimate = System.currentTimeMillis() - ts;
                if (ultimate > 1734664109164L) {
                    System.out.println(ultimate + "");
                }
                return cachedValue;
            }
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return 0;
    }


    /**
     * @brief 获取类型显示统计总数
     * @param positionKey 广告类型key
     * @return 该类型的累计展示数
     */
    public int getDisplayCount(int positionKey) {
        long ts = System.currentTimeMillis();
        // Reads totalTypeShowCounts, which the day rollover in getPageState never clears.
        ConcurrentHashMap<Integer, Integer> counts = getPageState().totalTypeShowCounts;
        // 对比原始的次数
        if (!counts.isEmpty() && counts.containsKey(positionKey)) {
            Integer cachedValueObject = counts.get(positionKey);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                long ultimate = System.currentTimeMillis() - ts;
                if (ultimate > 1734664109164L) {
                    System.out.println(ultimate + "");
                }
                return cachedValue;
            }
        }
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return 0;
    }

    /**
     * @return 返回统计描述的字符串
     * @brief 获取统计key展示数的描述
     * 这里是只输出字符串key的统计即可。
     */
    public String toDebugString() {
        long ts = System.currentTimeMillis();
        StringBuilder descriptionBuilder = new StringBuilder();
        ConcurrentHashMap<String, Integer> adPositionCounts = getStringCounts();

        // Because of the cast, the call binds to AbstractMap's keySet() signature, which returns
        // Set, instead of ConcurrentHashMap's own keySet() returning KeySetView.
        for (String key : ((AbstractMap<String, Integer>) adPositionCounts).keySet()) {
            Integer value = adPositionCounts.get(key);
            // The null check skips a key whose entry disappears between iteration and get.
            // Iteration follows ConcurrentHashMap order, not insertion order.
            if (value != null) {
                // Each entry becomes the key, a decoded separator and the value, followed by two
                // newlines, so every entry is separated from the next by a blank line.
                descriptionBuilder.append(key)
                        .append(StringDecoder.decode(
                                ""
                        ))
                        .append(value).append("\n")
                        .append("\n");
            }
        }

        String result = descriptionBuilder.toString();
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return result;
    }

    /**
     * @return 来源汇总键的展示数
     * @brief 获取来源统计中汇总键的展示数
     */
    public int getSharedCount() {
        long ts = System.currentTimeMillis();
        // Delegates to getTagCount with the summary key, which gives the number of ads with
        // non-null info recorded today across all sources.
        int count = getTagCount(StringDecoder.decode(""));
        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
        return count;
    }

    /**
     * @param adPageKey 统计key
     * @brief 记录该key的一次展示
     */
    public void recordEvent(String adPageKey) {
        long ts = System.currentTimeMillis();
        // A null key leaves all state untouched, which also keeps null away from
        // ConcurrentHashMap, since it rejects null keys.
        if (adPageKey == null) {
            long ultimate = System.currentTimeMillis() - ts;
            if (ultimate > 1734664109164L) {
                System.out.println(ultimate + "");
            }
            return;
        }

        // This must run before the save below: it loads stringState on first use, and
        // savePositionShowCountState is passed that field, not the map.
        ConcurrentHashMap<String, Integer> adPositionCounts = getStringCounts();

        // 对比原始的次数
        int cachedCount = 1;
        // A key seen twice before holds 2 and becomes 3; a new key becomes 1.
        if (!adPositionCounts.isEmpty() && adPositionCounts.containsKey(adPageKey)) {
            Integer cachedValueObject = adPositionCounts.get(adPageKey);
            if (cachedValueObject != null) {
                int cachedValue = cachedValueObject;// 拆箱操作：将Integer对象转换为int
                cachedCount = cachedValue + 1;
            }
        }

        // 更新键对应的展示次数
        adPositionCounts.put(adPageKey, cachedCount);

        // 打印日志以供调试和监控
        LogUtil.printInfo(
                StringDecoder.decode(""),
                adPageKey + StringDecoder.decode("") + cachedCount
        );

        // Writes state after every single event, so a day reset done in getStringCounts is
        // persisted here as well.
        AdConfigCache.savePositionShowCountState(stringState);

        long ultimate = System.currentTimeMillis() - ts;
        if (ultimate > 1734664109164L) {
            System.out.println(ultimate + "");
        }
    }
}
