/*
 * Keeps the latest bid record per ad position ID in a sorted concurrent map, mirrored as one JSON
 * string under a single MMKV key. The singleton loads that string once in its constructor. saveBid
 * and markShowed change the map and then pass persist to Scheduler.execute, which rewrites the
 * whole map. buildReport reads a record, removes it if it is over a day old, and otherwise turns
 * it into a map of report strings. Records are dropped only by buildReport, or replaced by
 * saveBid.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 保存比价记录的缓存类
 *
 */
public class BidRecordCache {

    private static final String logTag = StringDecoder.decode("");
    private static final String reservedKey = StringDecoder.decode("");
    /**
     * 保存于缓存的key
     */
    private static final String storageKey = StringDecoder.decode("");
    /**
     * 广告位ID和比价记录bean的映射集合
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<Integer, BidRecordBean>();
    /**
     * 存储于磁盘中的map数据
     */
    private final MMKV storage;

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * on the first getInstance call, with no explicit locking.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache instance = new BidRecordCache();

        private SingletonHolder() {
        }

        public static BidRecordCache getInstance() {

            return instance;

        }
    }

    public static BidRecordCache getInstance() {

        return BidRecordCache.SingletonHolder.getInstance();

    }

    /**
     * Private, so the holder's instance is the only one; the store is opened before load because
     * load reads from it.
     */
    private BidRecordCache() {

        this.storage = MmkvProvider.getMmkv(StringDecoder.decode(""));
        load();

    }

    /**
     * 加载磁盘中的缓存数据
     */
    private void load() {

        // A missing key returns the empty default, so a first run skips parsing and starts with an
        // empty map.
        String rawData = storage.decodeString(storageKey, "");
        if (!TextUtils.isEmpty(rawData)) {
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + rawData);
            // The anonymous TypeReference keeps the generic type, so fastjson builds Integer keys
            // and BidRecordBean values rather than generic JSON objects.
            Map<Integer, BidRecordBean> rawMap = JSON.parseObject(rawData, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (rawMap != null && !rawMap.isEmpty()) {
                bidRecords.putAll(rawMap);
            }
        }

    }

    /**
     * 持久化存储数据
     */
    private void persist() {

        // The whole map is serialized each time, so the stored string is a full snapshot and each
        // write replaces the previous one entirely.
        String rawData = JSON.toJSONString(bidRecords);
        LogUtil.printVerbose(logTag, StringDecoder.decode("") + rawData);
        storage.encode(storageKey, rawData);

    }

    /**
     * 异步持久化存储数据
     */
    private void saveAsync() {

        // Every change calls this, so each saveBid or markShowed that alters data queues its own
        // full rewrite of the map.
        Scheduler.execute(this::persist);

    }

    /**
     * 检查存储在磁盘中的广告报价信息是否过期（超过一天）
     */
    private boolean isExpired(final BidRecordBean bidRecordBean) {

        // 86400000 ms is 24 hours, so a record requested at time T counts as expired from T +
        // 86400001 ms; requestTime is compared with the device clock in epoch milliseconds.
        return System.currentTimeMillis() - bidRecordBean.requestTime > 86400000L;

    }

    /**
     * 存储或更新比价记录
     */
    public void saveBid(final boolean isSuccess,
                        final String sessionId,
                        final String sourceSessionId,
                        final String name,
                        final String dspType,
                        final int adPositionId,
                        final double ecpm,
                        final String invalidExtra,
                        final boolean fromCache,
                        final long requestTime) {

        LogUtil.printVerbose(logTag,
                StringDecoder.decode("") + sourceSessionId +
                StringDecoder.decode("") + ecpm +
                StringDecoder.decode("") + adPositionId +
                StringDecoder.decode("") + name +
                StringDecoder.decode("") + dspType +
                StringDecoder.decode("") + invalidExtra +
                StringDecoder.decode("") + isSuccess +
                StringDecoder.decode("") + sessionId +
                StringDecoder.decode("") + fromCache +
                StringDecoder.decode("") + requestTime);

        // Calls with no source session or DSP type are dropped after logging, before the map is
        // read or written.
        if (sourceSessionId == null || dspType == null) {
            return;
        }

        BidRecordBean previousRecord = bidRecords.get(adPositionId);
        // Checking LogUtil.isEnabled first skips serializing the old record to JSON when it
        // returns false.
        if (previousRecord != null && LogUtil.isEnabled()) {
            LogUtil.printVerbose(logTag, StringDecoder.decode("") + JSON.toJSONString(previousRecord));
        }

        // The stored record is replaced when there is none, it is over a day old, the session
        // differs, or the new ecpm is strictly higher. Within one session, a bid of 2.0 after 3.0
        // is ignored, and an equal bid keeps the old record.
        if (previousRecord == null ||
                isExpired(previousRecord) ||
                !TextUtils.equals(sessionId, previousRecord.sessionId) ||
                previousRecord.ecpm < ecpm) {
            bidRecords.put(adPositionId, new BidRecordBean(sessionId, sourceSessionId, name, dspType, adPositionId, ecpm, invalidExtra, fromCache, requestTime));
            saveAsync();
        }

    }

    /**
     * 标记已展示
     */
    public void markShowed(final String sessionId,
                           final String sourceSessionId,
                           final int adPositionId) {

        LogUtil.printVerbose(logTag,
                StringDecoder.decode("") + sourceSessionId +
                StringDecoder.decode("") + adPositionId +
                StringDecoder.decode("") + sessionId);

        BidRecordBean bidRecordBean = bidRecords.get(adPositionId);
        // A null sourceSessionId, or a record from another source session, leaves the record
        // unchanged; otherwise the stored bean is flagged in place and the map is rewritten.
        if (bidRecordBean != null && sourceSessionId != null && sourceSessionId.equals(bidRecordBean.sourceSessionId)) {
            bidRecordBean.isShowed = true;
            saveAsync();
        }

    }

    /**
     * 构造比价报告
     *
     * @param adPositionId  广告位ID
     * @param isFilterEcpm  是否已经过筛选
     * @return  比价报告信息键值对集合，如果已经过期或没有比价记录则返回null
     */
    public ArrayMap<String, String> buildReport(final int adPositionId, final boolean isFilterEcpm) {

        BidRecordBean bidRecordBean = bidRecords.get(adPositionId);
        if (bidRecordBean != null) {

            // Expiry is checked on read, so a stale record is removed, the removal is persisted,
            // and the caller gets null just as for a missing record.
            if (isExpired(bidRecordBean)) {

                bidRecords.remove(adPositionId);
                saveAsync();
                return null;

            } else {

                ArrayMap<String, String> report = new ArrayMap<String, String>();

                // The sourceType chain writes one source entry; a value that matches none of the
                // compared strings, including null, falls to the last branch.
                if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {

                    report.put(StringDecoder.decode(""), StringDecoder.decode(""));

                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {

                    report.put(StringDecoder.decode(""), StringDecoder.decode(""));

                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {

                    report.put(StringDecoder.decode(""), StringDecoder.decode(""));

                } else if (StringDecoder.decode("").equals(bidRecordBean.sourceType)) {

                    report.put(StringDecoder.decode(""), StringDecoder.decode(""));

                } else {

                    report.put(StringDecoder.decode(""), StringDecoder.decode(""));

                }

                // The price is ecpm plus the rate from AdPositionManager, times 100, truncated
                // toward zero by the int cast: ecpm 1.5 with rate 0.25 gives 175, and 1.239 with
                // rate 0 gives 123.
                report.put(StringDecoder.decode(""), "" + (int) ((bidRecordBean.ecpm + AdPositionManager.getInstance().getEcpmRate().doubleValue()) * 100));

                // The filter and showed flags each choose one of two values under their own keys,
                // so both appear in every report that is returned.
                report.put(StringDecoder.decode(""), isFilterEcpm ? StringDecoder.decode("") : StringDecoder.decode(""));

                report.put(StringDecoder.decode(""), bidRecordBean.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));

                return report;

            }

        } else {

            return null;

        }

    }

}
