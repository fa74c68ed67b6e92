/*
 * Keeps a running count of ad shows and a running total of ad revenue, saved as JSON in an MMKV
 * store so the totals survive restarts. reportRevenue passes an ad's unit id and revenue to
 * recordAdRevenue. That method stops once more than a day has passed since the user service's
 * creation time, and otherwise hands the value to RevenueTracker. The tracker's callback runs
 * accumulateRevenue, which under a write lock adds the value, derives an ecpm from the total,
 * tells the caller's RevenueCallback when that ecpm changed, and saves the new state. The
 * constructor restores that state from the store.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益数据本地存储类
 *
 */
public class AdRevenueStore implements AdRevenueListener {

    private static final String logTag = StringDecoder.decode("");

    /**
     * Guards showCount, accumulativeArpu and lastEcpm; accumulateRevenue holds the write lock for
     * its whole read, update and save sequence, so two reports cannot interleave their updates.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private static final String storageKey = StringDecoder.decode("");
    private final MMKV store = MmkvProvider.getMmkv(StringDecoder.decode(""));
    /**
     * Number of accumulated ad shows, raised by one on each accumulateRevenue call.
     */
    private int showCount = 0;
    /**
     * Running sum of the revenue values handed back by RevenueTracker; never null once the
     * constructor finishes.
     */
    private BigDecimal accumulativeArpu;
    /**
     * The ecpm from the previous accumulation, compared with the new one to decide whether the
     * callback fires; zero until the first accumulation.
     */
    private BigDecimal lastEcpm;

    public AdRevenueStore() {
        String json = store.decodeString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            RevenueRecord record = JSON.parseObject(json, RevenueRecord.class);
            if (record != null) {
                // The record keeps the running revenue under its accumulativeEcpm field and the
                // last ecpm under accumulativeArpu, mirroring how serialize fills them, so these
                // crossed reads put each value back in the right field.
                showCount = record.adShowCount;
                accumulativeArpu = new BigDecimal(record.accumulativeEcpm);
                lastEcpm = new BigDecimal(record.accumulativeArpu);
            }
        }
        // With no stored record, or a parse that returned null, both values start at zero so the
        // arithmetic in accumulateRevenue never meets null.
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
        if (lastEcpm == null) {
            lastEcpm = new BigDecimal(0);
        }
    }

    /**
     * 广告实际收益上报
     *
     * @param adUnitId       广告unitId
     * @param arpu           广告收益
     * @param revenueConsume 收益读取
     */
    private void recordAdRevenue(String adUnitId, double arpu, RevenueCallback revenueConsume) {
        long currentTimeMillis = System.currentTimeMillis();
        UserService userService = ServiceLocator.get(UserService.class);
        // When no UserService is registered the one-day cutoff is skipped and every report goes on
        // to be accumulated.
        if (userService != null) {
            // For example, a ctime 90,000,000 ms in the past exceeds 86,400,000 ms (24 hours), so
            // the method returns before anything reaches RevenueTracker.
            long firstSdkInitDate = userService.getCtime();
            // 超过一天不再累积
            if (System.currentTimeMillis() - firstSdkInitDate > 86400000L) {
                LogUtil.printDebug(logTag, StringDecoder.decode(""));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1734664109251L) {
                    System.out.println(l + "");
                }
                return;
            }
        }
        // The amount that gets accumulated is the BigDecimal that RevenueTracker passes to accept,
        // not necessarily the arpu argument itself.
        RevenueTracker.getInstance().notifyRevenue(arpu, new ValueCallback2<BigDecimal>() {
            @Override
            public void accept(BigDecimal arpu) {
                accumulateRevenue(adUnitId, userService, revenueConsume, arpu);
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109251L) {
            System.out.println(l + "");
        }
    }

    /**
     * 累积广告实际收益
     *
     * @param adUnitId       广告unitId
     * @param userService    用户配置
     * @param revenueConsume 收益读取
     * @param arpu           ad收益
     */
    private void accumulateRevenue(String adUnitId, UserService userService, RevenueCallback revenueConsume, BigDecimal arpu) {
        long currentTimeMillis = System.currentTimeMillis();
        // The lock is taken before any field is read, so the logged values, the update and the
        // saved JSON all come from one state; the finally block releases it even if serializing or
        // storing throws.
        lock.writeLock().lock();
        try {
            LogUtil.printDebug(logTag, StringDecoder.decode("") + adUnitId);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + arpu);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + showCount);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + accumulativeArpu.toString());
            LogUtil.printDebug(logTag, StringDecoder.decode("") + lastEcpm.toString());
            // Every accumulation counts as one show, whether or not the callback later fires.
            showCount++;
            // 累积广告实际收益（arpu）
            accumulativeArpu = accumulativeArpu.add(arpu);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + showCount);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + accumulativeArpu.toString());
            // ecpm = 累积收益 * 100 / 1000，保留三位小数向上取整
            BigDecimal ecpm = accumulativeArpu.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtil.printDebug(logTag, StringDecoder.decode("") + ecpm.toString());
            // The callback can only be reached when a UserService exists; without one the totals
            // are still updated and saved, but no ecpm change is reported.
            if (userService != null) {
                long firstSdkInitDate = userService.getCtime();
                // The day limit is checked again here, so an accumulation past the cutoff still
                // updates and saves the totals but no longer reaches the callback.
                if (System.currentTimeMillis() - firstSdkInitDate > 86400000L) {
                    LogUtil.printDebug(logTag, StringDecoder.decode(""));
                } else if (ecpm.compareTo(lastEcpm) != 0) {
                    LogUtil.printDebug(logTag, StringDecoder.decode(""));
                    if (revenueConsume != null) {
                        revenueConsume.onEcpmChanged(ecpm.toString());
                    }
                }
            }
            LogUtil.printDebug(logTag, StringDecoder.decode(""));
            // Updated on every accumulation, including those past the day limit or without a
            // callback, so the next comparison is always against the most recent ecpm.
            lastEcpm = ecpm;
            // 序列化后本地保存
            String json = RevenueRecord.serialize(showCount, accumulativeArpu.toString(), lastEcpm.toString());
            store.encode(storageKey, json);
        } finally {
            lock.writeLock().unlock();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109251L) {
                System.out.println(l + "");
            }
        }
    }

    /**
     * 广告实际收益上报
     *
     * @param adLoader       广告对象
     * @param revenueConsume 收益读取
     */
    @Override
    public void reportRevenue(AdLoader adLoader, RevenueCallback revenueConsume) {
        long currentTimeMillis = System.currentTimeMillis();
        // The unit id is used only for logging inside accumulateRevenue; the revenue value is what
        // gets accumulated.
        recordAdRevenue(adLoader.getAdUnitId(), adLoader.getRevenue(), revenueConsume);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109251L) {
            System.out.println(l + "");
        }
    }

    /**
     * 请求广告实际收益
     *
     * @param revenueConsume 收益读取
     */
    @Override
    public void requestRevenue(RevenueCallback revenueConsume) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109251L) {
            System.out.println(l + "");
        }
    }

    /**
     * Returns a fixed source identifier for this listener.
     */
    @Override
    public int getSourceId() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1734664109251L) {
            System.out.println(l + "");
        }
        return 10029;
    }

    /**
     * JSON shape of the saved state; the JSONField names set the stored keys, serialize builds it
     * for saving, and parseObject in the AdRevenueStore constructor reads it back.
     */
    public static class RevenueRecord {

        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        private RevenueRecord() {}

        public static String serialize(int adShowCount, String accumulativeArpu, String accumulativeEcpm) {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueRecord revenueRecord = new RevenueRecord();
            revenueRecord.adShowCount = adShowCount;
            // The running revenue goes into accumulativeEcpm and the last ecpm into
            // accumulativeArpu; the constructor reads them back the same crossed way, so changing
            // only one side would swap the two values on restart.
            revenueRecord.accumulativeEcpm = accumulativeArpu;
            revenueRecord.accumulativeArpu = accumulativeEcpm;
            String json = JSON.toJSONString(revenueRecord);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1734664109250L) {
                System.out.println(l + "");
            }
            return json;
        }
    }

}
