/*
 * Keeps a running daily tally of ad revenue: each recorded ad adds its price to a total, bumps a
 * show count and recomputes a derived value, all under one write lock. Prices enter through
 * recordAdRevenue, become BigDecimal in notifyRevenue and are applied by updateRevenue, which
 * restarts the tally when the last update was not on today's formatted date. After each update the
 * count, total, derived value and date are written as JSON to MMKV. The private constructor fills
 * these fields from a stored CacheData string, so the single instance behind InstanceHolder
 * resumes across runs.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益跟踪器，用于记录和计算广告的收益，并在此过程中处理并发和数据缓存。
 */
public class RevenueTracker implements AdRevenueListener {

    private static final String LOG_TAG = StringDecoder.decode("");

    private static final String ECPM_KEY = StringDecoder.decode("");

    private static final String DATE_KEY = StringDecoder.decode("");

    private static final String DATA_KEY = StringDecoder.decode("");

    // 采用读写锁控制读写并发冲突
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Days are compared as text from this formatter, so two times count as the same day exactly
     * when they format equally; every use of it happens inside updateRevenue under the write lock.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());

    private final MMKV store = MmkvProvider.getMmkv(StringDecoder.decode(""));

    // 当前最新收益
    private BigDecimal ecpm;

    // arpu
    private BigDecimal accumulativeArpu;

    // 当前展示次数
    private int count = 0;

    // 最后更新时间。
    private String lastUpdateTime;

    /**
     * Receives the BigDecimal built by notifyRevenue; recordRevenue passes a lambda forwarding it
     * to updateRevenue, so the update runs synchronously on the caller's thread.
     */
    public interface DecimalConsumer {
        void accept(BigDecimal decimal);
    }

    /**
     * Returns true when no date is stored yet, after saving today's formatted date under DATE_KEY,
     * or when the stored date equals today's; false only when a different date is stored. DATE_KEY
     * is written here only when it was empty.
     */
    private boolean isNewDay() {
        long currentTimeMillis = System.currentTimeMillis();

        String date = store.getString(DATE_KEY, null);

        if (TextUtils.isEmpty(date)) {
            store.putString(DATE_KEY, dateFormat.format(System.currentTimeMillis()));
        } else {

            boolean equals = date.equals(dateFormat.format(System.currentTimeMillis()));
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109249L){
                System.out.println(currentTimeMillis_+"");
            }
            return equals;

        }
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return true;
    }

    /**
     * Null or empty input counts as not today, which makes updateRevenue reset the tally on the
     * first update after a start with nothing restored.
     */
    private boolean isDateToday(String dateStr) {
        long currentTimeMillis = System.currentTimeMillis();
        // incorrect date, ignore it
        if (TextUtils.isEmpty(dateStr)) {
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return false;
        } else {
            boolean equals = dateStr.equals(dateFormat.format(System.currentTimeMillis()));
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return equals;
        }
    }

    /**
     * @param price 广告收益。
     */
    private void recordRevenue(String adType, double price, RevenueCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        notifyRevenue(price, decimal -> updateRevenue(adType, callback, decimal));
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
    }

    /**
     * 更新收益数据。采用 {@link ReadWriteLock} 实现并发更新的控制。<p>
     * 并缓存到磁盘，用于下次启动时恢复数据。
     *
     * @param decimal 广告收益的 Decimal 对象。
     */
    private void updateRevenue(String adType, RevenueCallback callback, BigDecimal decimal) {
        long currentTimeMillis = System.currentTimeMillis();
        // Holding the write lock across reset, add and persist keeps two concurrent ads from
        // reading the same count and losing an increment.
        lock.writeLock().lock();
        try {

            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + adType);
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + decimal);

            // Example: last update formatted as yesterday with count 7, so count becomes 0 here
            // and 1 after the increment below, and both amounts restart from zero.
            if (!isDateToday(lastUpdateTime)) {
                count = 0;
                accumulativeArpu = new BigDecimal(0);
                ecpm = new BigDecimal(0);
            }
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + count);
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + accumulativeArpu.toString());
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + ecpm.toString());

            // 展示次数加一
            count++;
            accumulativeArpu = accumulativeArpu.add(decimal);

            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + count);
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + accumulativeArpu.toString());

            // 计算出当前的 ecpm
            BigDecimal bigDecimal = accumulativeArpu
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            // The value is the total times 100 divided by 1000, kept to three decimals and rounded
            // up: a total of 12.5 gives 1.250, and 0.0005 gives 0.00005, which rounds up to 0.001.
            LogUtil.printDebug(LOG_TAG, StringDecoder.decode("") + bigDecimal.toString());

            // The callback fires only when isNewDay is true and the new value differs from the old
            // by compareTo, which ignores scale, so 1.250 against 1.25 gives no callback; a null
            // callback is skipped.
            if (isNewDay()) {
                LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
                if (bigDecimal.compareTo(this.ecpm) != 0) {
                    LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
                    if (callback != null) {
                        callback.accept(bigDecimal.toString());
                    }
                }
            } else {
                LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));
            }

            LogUtil.printDebug(LOG_TAG, StringDecoder.decode(""));

            // 更新数据
            this.ecpm = bigDecimal;
            this.lastUpdateTime = dateFormat.format(System.currentTimeMillis());
            // serialize puts the total in the field named accumulativeEcpm and the derived value
            // in accumulativeArpu; the constructor reads them in the same crossed order, so the
            // pair round-trips consistently.
            String s = CacheData.serialize(count, accumulativeArpu.toString(), this.ecpm.toString(), lastUpdateTime);
            store.putString(DATA_KEY, s);
        } finally {
            // Unlocking in finally releases the lock even when logging, formatting or MMKV throws,
            // so later updates are not blocked.
            lock.writeLock().unlock();
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        }
    }

    /**
     * An absent or empty entry, or JSON parsing to null, leaves the fields unset; the checks below
     * turn unset amounts into zero, while count stays 0 and lastUpdateTime stays null, so the
     * first update resets the day.
     */
    private RevenueTracker() {
        String string = store.getString(StringDecoder.decode(""), null);

        if (!TextUtils.isEmpty(string)) {
            CacheData cacheData = JSON.parseObject(string, CacheData.class);
            if (cacheData != null) {
                this.count = cacheData.currentAdShowCount;
                this.accumulativeArpu = new BigDecimal(cacheData.accumulativeEcpm);
                this.ecpm = new BigDecimal(cacheData.accumulativeArpu);
                this.lastUpdateTime = cacheData.cacheDayArpu;
            }
        }

        if (this.accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }

        if (this.ecpm == null) {
            this.ecpm = new BigDecimal(0);
        }
    }

    /**
     * 单例模式。
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes InstanceHolder once, on first access, so every getInstance call
         * returns this object and the MMKV restore runs only once.
         */
        private final static RevenueTracker INSTANCE = new RevenueTracker();

        private InstanceHolder() {}

        public static RevenueTracker getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            RevenueTracker instance = InstanceHolder.INSTANCE;
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109248L){
            System.out.println(currentTimeMillis_+"");
        }
        return instance;
        }
    }

    public static RevenueTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        RevenueTracker instance = InstanceHolder.getInstance();
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return instance;
    }

    /**
     * 用于序列化当前的 ecpm 数据
     */
    public static class CacheData {
        @JSONField(name = "currentAdShowCount")
        public int currentAdShowCount; // 当前展示次数

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm; // 累积 ARPU

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu; // 当前 ecpm

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu; // 缓存日期

        private CacheData() {}

        /**
         * Fills a fresh CacheData in argument order and returns fastjson text keyed by the
         * JSONField names: count 3, total 2.4 gives currentAdShowCount 3 and accumulativeEcpm
         * "2.4".
         */
        public static String serialize(int count, String arpu, String ecpm, String date) {
            long currentTimeMillis = System.currentTimeMillis();
            CacheData data = new CacheData();
            data.currentAdShowCount = count;
            data.accumulativeEcpm = arpu;
            data.accumulativeArpu = ecpm;
            data.cacheDayArpu = date;
            String string = JSON.toJSONString(data);
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109248L){
            System.out.println(currentTimeMillis_+"");
        }
        return string;
        }

    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so a price of 0.1 becomes exactly 0.1
     * rather than the long binary expansion of the double; the consumer is then called once on
     * this thread.
     */
    public void notifyRevenue(double value, DecimalConsumer decimalConsumer) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal decimal = BigDecimal.valueOf(value);
        decimalConsumer.accept(decimal);
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
    }

    @Override
    public void recordAdRevenue(AdLoader adLoader, RevenueCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis_ > 1734664109248L){
            System.out.println(currentTimeMillis_+"");
        }
        return;
        }

        // The ad type only reaches the debug log in updateRevenue; the price alone changes the
        // tally.
        recordRevenue(String.valueOf(adLoader.getAdType()), adLoader.getPrice(), callback);
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
    }

    @Override
    public void queryRevenue(RevenueCallback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
    }

    @Override
    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return 10;
    }

    /**
     * Never null after construction, since the constructor defaults it to zero and updateRevenue
     * only assigns computed values.
     */
    public BigDecimal getEcpm() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal bigDecimal = this.ecpm;
        long currentTimeMillis_ = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis_ > 1734664109249L){
            System.out.println(currentTimeMillis_+"");
        }
        return bigDecimal;
    }
}
