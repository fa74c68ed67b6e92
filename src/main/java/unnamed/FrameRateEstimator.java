/*
 * Estimates a steady frame period and refresh rate from nanosecond timestamps fed one at a time to
 * addSample. Two SampleWindow objects are kept, and only the current one answers the getters.
 * While the current window is unstable, the second window is fed too. It is restarted from the
 * previous and latest timestamps whenever it was idle or its last interval was an outlier. Once
 * the second window turns stable it is swapped in, so a lasting change of rate is picked up even
 * though the current window, whose expected interval is fixed, would keep flagging outliers.
 * Getters return a sentinel or -1 until the current window is stable.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.Arrays;

public final class FrameRateEstimator {

    /**
     * To count as stable, a window must hold more than this many samples and have no flagged slot
     * among this many ring slots.
     */
    public static final int WINDOW_SIZE = 15;

    // 帧间隔与期望间隔的偏差超过 1ms 即视为异常值
    @VisibleForTesting
    public static final long jitterThresholdNanos = 1_000_000;

    /**
     * 当前生效的样本窗口
     * Sample window used during estimation.
     */
    private SampleWindow currentWindow = new SampleWindow();

    // 当前窗口不稳定时，用第二个窗口重新采样
    private SampleWindow nextWindow = new SampleWindow();

    private boolean estimating; // 是否正在进行平均周期的预测

    private boolean pendingReset;
    // 上一个样本的时间戳
    private long lastTimestamp = -9223372036854775807L;

    /**
     * This also climbs through warm-up, since a window with 15 or fewer samples is unstable; in a
     * steady stream it reads 15 after the first 15 samples and drops to 0 on the 16th.
     */
    private int outlierCount; // 当前窗口连续处于不稳定状态的样本数

    /**
     * 重置
     */
    @SuppressWarnings("unused")
    public void reset() {
        currentWindow.reset();
        nextWindow.reset();
        estimating = false;

        // With no previous timestamp, the next addSample feeds only the current window and does
        // not seed the second one.
        lastTimestamp = -9223372036854775807L;
        outlierCount = 0;
    }

    /**
     * @return 当前数据是否平稳[即前 {@link #WINDOW_SIZE} 个数据是否存在异常点]
     */
    @SuppressWarnings("unused")
    public boolean isStable() {
        return currentWindow.isStable();
    }

    /**
     * @return 当前窗口内有效间隔之和，不稳定时为 -9223372036854775807
     */
    @SuppressWarnings("unused")
    public long getIntervalSum() {
        return isStable() ?
                currentWindow.getIntervalSum() : -9223372036854775807L;
    }

    @SuppressWarnings("unused")
    public int getOutlierCount() {
        return outlierCount;
    }

    /**
     * 刷新率
     *
     * @return hz 每秒 hz 帧
     */
    @SuppressWarnings("unused")
    public float getRefreshRate() {
        // Converts the average period in ns to Hz, e.g. 16_666_666 ns gives about 60.0. Stability
        // implies more than 15 samples, so at least one valid interval exists and the divisor is
        // not zero.
        return isStable() ? (float) (1E9 / currentWindow.getAverageInterval()) : -1;
    }

    /**
     * 添加新的时间戳
     *
     * @param timestampNanos 新的时间戳
     */
    @SuppressWarnings("unused")
    public void addSample(long timestampNanos) {
        currentWindow.addSample(timestampNanos);
        // While the current window is stable, the second window is left untouched and estimation
        // stops.
        if (currentWindow.isStable() && !pendingReset) {
            // 当前窗口数据已经稳定，不需要第二个窗口进行预测
            estimating = false;
        } else if (lastTimestamp != -9223372036854775807L) {
            // Reseeding from the previous and new timestamps takes the expected interval from the
            // latest pair. After a switch from 16_666_667 ns to 8_333_333 ns frames, the window
            // expects 8_333_333 and can turn stable after 14 more matching samples.
            if (!estimating || nextWindow.lastWasOutlier()) {
                nextWindow.reset();
                nextWindow.addSample(lastTimestamp);
            }
            estimating = true;
            nextWindow.addSample(timestampNanos);
        }

        // Swapping rather than copying makes the old current window the spare, and it is reset the
        // next time estimation starts.
        if (estimating && nextWindow.isStable()) {
            // 交换 window 并将状态置为不在预测
            SampleWindow tmp = currentWindow;
            currentWindow = nextWindow;
            nextWindow = tmp;
            estimating = false;
            pendingReset = false;
        }

        lastTimestamp = timestampNanos;
        outlierCount = currentWindow.isStable() ? 0 : outlierCount + 1;
    }

    /**
     * @return 平均周期[Nanos]，ns
     */
    @SuppressWarnings("unused")
    public long getPeriodNanos() {
        return isStable() ?
                currentWindow.getAverageInterval() : -9223372036854775807L;
    }

    /**
     * 样本窗口
     */
    public static final class SampleWindow {

        private long firstSample;
        private long lastSample; // 上一个样本的时间戳
        private long validCount; //有效数据的量
        private long sampleCount; //计数
        private long expectedInterval; //期望的时间间隔

        private long intervalSum; //有效数据时间差之和

        private int outlierCount; //异常数据的数量

        /**
         * Ring of per-slot outlier marks indexed by sampleCount mod WINDOW_SIZE. A slot is cleared
         * only when a later valid interval lands on it, so one outlier keeps the window unstable
         * until 15 samples later.
         */
        private final boolean[] outlierFlags = new boolean[FrameRateEstimator.WINDOW_SIZE];

        /**
         * 取模值作为下标进行存取数据
         *
         * @param i 下标
         * @return 实际读写的下标值
         */
        private static int indexOf(long i) {
            return (int) (i % FrameRateEstimator.WINDOW_SIZE);
        }

        public void reset() {
            sampleCount = 0L;
            validCount = 0L;
            intervalSum = 0L;
            outlierCount = 0;
            Arrays.fill(outlierFlags, false);
        }

        /**
         * Reads the slot of the most recent sample; right after the first or second sample it
         * returns false, as those samples set no flag.
         */
        public boolean lastWasOutlier() {
            if (sampleCount == 0L) {
                return false;
            }
            return outlierFlags[indexOf(sampleCount - 1L)];
        }

        public long getIntervalSum() {
            return intervalSum;
        }

        /**
         * The first two samples only fix the expected interval, and later ones are compared
         * against it. validCount and intervalSum keep growing over the window's whole life, not
         * just the last 15 samples.
         */
        public void addSample(long timestamp) {
            if (sampleCount == 0L) {
                firstSample = timestamp;
            } else if (sampleCount == 1L) {
                expectedInterval = timestamp - firstSample;
                intervalSum = expectedInterval;
                validCount = 1L;
            } else {
                // 时间差
                long interval = timestamp - lastSample;
                int index = indexOf(sampleCount);

                // With expected 16_666_667 and interval 17_500_000 the difference is 833_333, so
                // the interval is valid.
                if (Math.abs(interval - expectedInterval) <= FrameRateEstimator.jitterThresholdNanos) {
                    validCount += 1L;
                    intervalSum += interval;
                    // Each slot is counted at most once, and clearing it undoes that count, so
                    // outlierCount always equals the number of set flags.
                    if (outlierFlags[index]) {
                        outlierFlags[index] = false;
                        --outlierCount;
                    }
                } else {
                    if (!outlierFlags[index]) {
                        outlierFlags[index] = true;
                        ++outlierCount;
                    }
                }
            }
            sampleCount += 1L;
            lastSample = timestamp;
        }

        /**
         * @return 平均间隔[Nanos]
         */
        public long getAverageInterval() {
            // Integer division truncates, e.g. 33_333_334 over 2 valid intervals gives 16_666_667.
            return validCount != 0L ? intervalSum / validCount : 0L;
        }

        public boolean isStable() {
            // Stability needs at least 16 samples, i.e. 15 intervals with the first one defining
            // the expected value, and no flagged slot.
            return sampleCount > FrameRateEstimator.WINDOW_SIZE && outlierCount == 0;
        }
    }
}
