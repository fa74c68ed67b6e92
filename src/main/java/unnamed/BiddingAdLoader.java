/*
 * Decides, for a bidding ad queue, whether a loader that is already loaded or loading is kept out
 * of the inherited cache and platform notification. The decision depends on its eCPM and on
 * whichever threshold flag AdConfigFlags reports. cacheLoader and notifyPlatform both put a loader
 * through the same gate: getAdReadyState runs first, then checkEcpmThreshold. Only loaders that
 * fail the gate reach the parent class. replaceLoader removes a loader after its bid; if the
 * loader does not meet the threshold, it is cached again through cacheLoader and reported as a
 * load failure. Showing is a no-op here, and isValid and tryShowLoader always answer false.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 竞价广告加载队列: 按 eCPM 阈值决定加载器是否进入缓存。
 */
public class BiddingAdLoader extends AdLoaderQueue {

    /**
     * 构造函数
     *
     * @param params 加载器参数
     */
    public BiddingAdLoader(Settings3 params) {
        super(params);
        String prefix = StringDecoder.decode("");
        String mode = "";
        // The branches are checked in order and the first true flag wins, so when the mode-A flag
        // and the max-threshold flag are both set, only the mode-A text is used.
        if (AdConfigFlags.isModeA()) {
            mode = StringDecoder.decode("");
        } else if (AdConfigFlags.hasMaxThreshold()) {
            mode = StringDecoder.decode("");
        } else if (AdConfigFlags.isModeC()) {
            mode = StringDecoder.decode("");
        } else if (AdConfigFlags.hasMinThreshold()) {
            mode = StringDecoder.decode("");
            // Only the min-threshold branch replaces the prefix; every other case keeps the value
            // decoded above.
            prefix = StringDecoder.decode("");
        }
        // logPrefix joins the scene id, the label from params, the priority and the chosen mode,
        // and every log call in this class starts with it.
        this.logPrefix = prefix +
                StringDecoder.decode("") + this.sceneId +
                StringDecoder.decode("") + params.getLabel() +
                StringDecoder.decode("") +
                this.priority +
                StringDecoder.decode("") + mode + StringDecoder.decode("");
    }

    /**
     * 判断广告加载器中的广告源是否已加载或正在加载。
     *
     * @param loader 广告加载器
     * @return 如果广告源已加载或正在加载则返回 true，否则返回 false
     */
    private boolean getAdReadyState(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The null test comes first and && short-circuits, so a null loader gives false without
        // any call on it; callers rely on this before they call checkEcpmThreshold.
        boolean readyState = (loader != null) && (loader.isLoaded() || loader.isLoading());
        long endTime = System.currentTimeMillis();
        // The elapsed time is printed only when it exceeds this fixed limit, and the check never
        // changes the returned value; every method in this file repeats this pattern.
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
        return readyState;
    }

    /**
     * 检查广告加载器的eCPM是否符合预设的阈值。
     *
     * @param loader 广告加载器
     * @return 如果eCPM符合阈值条件则返回 true，否则返回 false
     */
    private boolean checkEcpmThreshold(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean thresholdResult = true;
        // loader is dereferenced without a null test, so callers must pass a non-null loader.
        double loaderEcpm = loader.getEcpm(); // 当前广告源的 eCPM
        LogUtil.printInfo(this.tag, this.logPrefix +
                StringDecoder.decode("") + loaderEcpm);

        // The max-threshold flag is checked before the min-threshold flag, so when both are set
        // the min threshold is never consulted.
        if (AdConfigFlags.hasMaxThreshold()) {
            // A null maximum counts as 0, so any positive eCPM then fails the check.
            double maxThreshold = AdConfigFlags.getMaxThreshold() != null
                    ? AdConfigFlags.getMaxThreshold() : 0;
            LogUtil.printInfo(this.tag, this.logPrefix +
                    StringDecoder.decode("") + maxThreshold);
            // The bound is inclusive: eCPM 2.0 with maximum 2.0 gives true, and eCPM 2.5 gives
            // false.
            thresholdResult = loaderEcpm <= maxThreshold;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1734664109154L) {
                System.out.println((endTime - startTime) + "");
            }
            return thresholdResult;
        }
        if (AdConfigFlags.hasMinThreshold()) {
            Double minThreshold = AdConfigFlags.getMinThreshold();
            LogUtil.printInfo(this.tag, this.logPrefix +
                    StringDecoder.decode("") + minThreshold);
            // A null minimum gives false, and the comparison is strict: eCPM 3.0 with minimum 3.0
            // gives false, and eCPM 2.9 gives true.
            thresholdResult = minThreshold != null && loaderEcpm < minThreshold;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1734664109155L) {
                System.out.println((endTime - startTime) + "");
            }
            return thresholdResult;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
        // With neither threshold flag set, no loader meets the threshold, so the gates in
        // cacheLoader and notifyPlatform always let the loader through.
        return false;
    }

    /**
     * 空实现
     *
     * @param activity Activity
     * @param timeout  整数参数
     */
    @Override
    public void showAd(Activity activity, int timeout) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * 将广告加载器缓存; 符合阈值条件的加载器不缓存.
     *
     * @param platformId 广告位ID
     * @param loader     广告加载器
     */
    @Override
    public void cacheLoader(String platformId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(
                this.tag,
                this.logPrefix +
                        StringDecoder.decode("")
        );
        // 检查加载器状态和ECPM结果
        if (getAdReadyState(loader) && checkEcpmThreshold(loader)) {
            LogUtil.printWarn(
                    this.tag, this.logPrefix +
                            StringDecoder.decode("") +
                            loader.getPlatformName() +
                            StringDecoder.decode("") +
                            loader.getAdUnitId() +
                            StringDecoder.decode("") +
                            loader.getEcpm() +
                            StringDecoder.decode("")
            );
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1734664109155L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        // Null loaders, loaders that are neither loaded nor loading, and loaders outside the
        // threshold all take this path.
        super.cacheLoader(platformId, loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * 始终返回 false
     *
     * @return false
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
        // Always false, whatever the queue holds.
        return false;
    }

    @Override
    public boolean tryShowLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
        // The loader argument is ignored, and the result is always false.
        return false;
    }

    /**
     * 符合阈值条件的加载器直接返回, 否则交给父类处理.
     *
     * @param loader 广告加载器
     */
    @Override
    public void notifyPlatform(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(
                this.tag, this.logPrefix +
                        StringDecoder.decode("")
        );
        // This is the same gate as in cacheLoader: a ready loader that meets the threshold is
        // logged and is never passed to super.notifyPlatform.
        if (getAdReadyState(loader) && checkEcpmThreshold(loader)) {
            LogUtil.printWarn(
                    this.tag, this.logPrefix +
                            StringDecoder.decode("") +
                            loader.getPlatformName() +
                            StringDecoder.decode("") +
                            loader.getAdUnitId() +
                            StringDecoder.decode("") +
                            loader.getEcpm() +
                            StringDecoder.decode("")
            );
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1734664109155L) {
                System.out.println((endTime - startTime) + "");
            }
            return;
        }
        super.notifyPlatform(loader);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109155L) {
            System.out.println((endTime - startTime) + "");
        }
    }

    /**
     * 处理竞价广告加载器的竞价结果.
     *
     * @param biddingLoader 竞价广告加载器
     * @param nextBiddingLoader 另一个广告加载器
     */
    @Override
    public void replaceLoader(AdLoader biddingLoader, AdLoader nextBiddingLoader) {
        long startTime = System.currentTimeMillis();
        // A null biddingLoader does nothing apart from the timing check.
        if (biddingLoader != null) {
            // The eCPM is read once here, and only the min-threshold log message uses it.
            double ecpm = biddingLoader.getEcpm();
            LogUtil.printInfo(
                    this.tag, this.logPrefix +
                            StringDecoder.decode("")
            );
            // The threshold is checked without the readiness check, because this method works on
            // the bid result directly.
            if (checkEcpmThreshold(biddingLoader)) {
                // 符合阈值条件: 记录后移除该加载器
                if (AdConfigFlags.hasMaxThreshold()) {
                    logBuffer.append(StringDecoder.decode(""));
                    LogUtil.printInfo(
                            this.tag,
                            this.logPrefix +
                                    StringDecoder.decode("")
                    );
                } else if (AdConfigFlags.hasMinThreshold()) {
                    logBuffer.append(StringDecoder.decode(""));
                    LogUtil.printInfo(
                            this.tag,
                            this.logPrefix +
                                    StringDecoder.decode("") +
                                    biddingLoader.loaderName +
                                    StringDecoder.decode("") +
                                    ecpm +
                                    StringDecoder.decode("")
                    );
                }
                // The loader is removed whichever branch logged it; when neither threshold flag is
                // set, checkEcpmThreshold is false and this line is not reached.
                removeLoader(biddingLoader, false);
            } else {
                // 不符合阈值条件: 移除后重新缓存
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(biddingLoader, false);
                // cacheLoader runs its gate again; checkEcpmThreshold has just returned false for
                // this loader, so with unchanged flags and eCPM it goes on to super.cacheLoader.
                cacheLoader(this.platformId, biddingLoader);
                // The failure is reported only after the loader has been removed and cached again.
                reportLoadFailure(biddingLoader);
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1734664109154L) {
            System.out.println((endTime - startTime) + "");
        }
    }

}
