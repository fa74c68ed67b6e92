/*
 * Runs one remote config request for an ad position and routes its outcome back into the shared
 * AdLoaderQueue. startLoading collects the best eCPM for each source type in the loader chain,
 * reports the top bid, arms a 5-second timeout and sends the request through PositionConfigManager
 * with this object as callback. The result arrives in onConfigLoaded or onLoadFailed, and the
 * timeout also ends in onLoadFailed. Each accepted outcome ends in handleLoadResult, which either
 * releases the listener or resets the queue flags and resumes the queue. Most state lives in the
 * queue's fields, which this class reads and writes directly.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdRequestManager implements AdLoadListener2, PositionAdCallback {

    private final String tag;
    private String logPrefix;
    private final AdLoaderQueue requestContext;
    private final AdPositionLoader statsReporter;
    /**
     * Lets startLoading send a request at most once per instance; nothing here resets it.
     */
    private final AtomicBoolean requestInProgress;

    /**
     * Set after the timeout's failure has been handled; once true, onConfigLoaded and onLoadFailed
     * return early.
     */
    private volatile boolean delayedRequestDone;
    private final Runnable delayedRequestTask;
    /**
     * Set only after a valid config reaches a PreloadedAdSource; handleLoadResult then releases
     * the listener instead of resuming the queue.
     */
    private volatile boolean adReady;
    /**
     * Uptime at the moment requestAds dispatched; used for elapsed time and as the failure
     * report's deadline.
     */
    private long lastRequestTime;

    public static final int REQUEST_DELAY_MS = 5000;

    public AdRequestManager(AdLoaderQueue context) {
        this.requestContext = context;
        this.tag = context.tagName;
        this.statsReporter = context.platform;
        this.requestInProgress = new AtomicBoolean(false);
        this.delayedRequestDone = false;
        // Kept as one instance so removeCallbacks can cancel the same Runnable that postDelayed
        // scheduled.
        this.delayedRequestTask = this::runDelayedRequest;
    }

    /**
     * onLoadFailed runs while the flag is still false, so the timeout is reported and handled
     * once; setting the flag afterwards turns late callbacks into no-ops.
     */
    private void runDelayedRequest() {
        onLoadFailed(500, StringDecoder.decode(""));
        delayedRequestDone = true;
    }

    private boolean isDelayedRequestDone() {
        // Reads adReady, not delayedRequestDone.
        return adReady;
    }

    private void markRequestFlags() {
        requestContext.noAdAvailable = true;
        requestContext.requestActive = true;
    }

    private void reportBestLoader(double bidPrice, String loaderName, String sceneCode) {
        AdPositionLoader.AdManagerProxy reporter = new AdPositionLoader.AdManagerProxy(statsReporter);
        reporter.reportBid(bidPrice, loaderName, sceneCode);
    }

    private void runPendingRequest() {
        requestContext.serialMode = true;
        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
        startLoading();
    }

    /**
     * Only loaders that are loading or finished count, and a loader with no eCPM yet counts as -1.
     * Each source type keeps its highest price, so two type-A loaders at 2.0 and -1.0 give A=2.0.
     * The overall best starts at 0.0, so if no price is above zero, 0.0 and the initial name are
     * reported.
     */
    private Map<String, Double> collectLoaderPrices() {
        Map<String, Double> priceMap = new HashMap<>();
        AdLoader current = requestContext.head;
        String bestPlatform = StringDecoder.decode("");
        double bestPrice = 0.0;

        while (current != null) {
            if (current.isLoadFinished() || current.isLoading()) {
                String platform = current.getSource().getSourceType();
                boolean loaded = current.isLoaded();
                double ecpm = (loaded || current.ecpmAvailable) ? current.getEcpm() : -1.0;

                if (!priceMap.containsKey(platform)) {
                    priceMap.put(platform, ecpm);
                } else {
                    Double existing = priceMap.get(platform);
                    // Guards against unboxing a stored null in the comparison below.
                    if (existing == null) existing = -1.0;
                    if (ecpm > existing) {
                        priceMap.put(platform, ecpm);
                    }
                }

                if (ecpm > bestPrice) {
                    bestPlatform = platform;
                    bestPrice = ecpm;
                }
            }

            current = current.getNextLoader();
        }

        reportBestLoader(bestPrice, bestPlatform, requestContext.sceneCode);
        return priceMap;
    }

    private String toJsonString(Map<?, ?> map) {
        // Skips fastjson serialization when logging is disabled.
        if (map == null || !LogUtil.isEnabled()) {
            return "";
        }
        return JSON.toJSONString(map);
    }

    @Override
    public void handleLoadResult() {
        // With a listener and an applied config, the listener is released and the queue flags are
        // left untouched.
        if (requestContext.listener2 != null && isDelayedRequestDone()) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            requestContext.listener2.onRelease();
            return;
        }

        if (!isDelayedRequestDone()) {
            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
        }

        requestContext.loaderWaiting = false;
        markRequestFlags();

        // A pending reload takes precedence over resuming the queue.
        if (requestContext.pendingReload) {
            requestContext.notifyLoaderUpdated();
        } else {
            requestContext.runAdQueue();
        }
    }

    @Override
    public void startLoading() {
        // compareAndSet lets only the first caller through, even across threads.
        if (!requestInProgress.compareAndSet(false, true)) return;
        Map<String, Double> prices = collectLoaderPrices();
        new AdPositionLoader.AdManagerProxy(requestContext.platform).notifyShow();
        // Posted before requestAds so a callback that arrives during that call can still remove
        // it.
        requestContext.timeoutHandler.postDelayed(delayedRequestTask, REQUEST_DELAY_MS);
        requestAds(prices, this);
    }

    @Override
    public void checkLoaderAvailable() {
        AdLoader available = requestContext.findFirstLoader();
        requestContext.loaderWaiting = (available != null);
        if (!requestContext.loaderWaiting) {
            // No loader is available, so the chain is cleared; listeners are notified either way.
            requestContext.clearChain(true);
        }
        requestContext.notifyLoaderUpdated();
    }

    @Override
    public void onConfigLoaded(PositionConfigBean config) {
        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
        // The timeout is cancelled first; if it has already fired, the result is dropped.
        requestContext.timeoutHandler.removeCallbacks(delayedRequestTask);

        if (delayedRequestDone) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            return;
        }

        // A null or empty ad config counts as failure -500, a code distinct from the timeout's
        // 500.
        if (config == null || config.getAdConfig() == null || config.getAdConfig().size() == 0) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            onLoadFailed(-500, StringDecoder.decode(""));
            return;
        }

        // The config can only be applied through a PreloadedAdSource listener.
        if (!(requestContext.listener2 instanceof PreloadedAdSource)) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            onLoadFailed(-500, StringDecoder.decode(""));
            return;
        }

        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
        adReady = true;
        // Time from dispatch in requestAds to this response.
        long deltaTime = SystemClock.uptimeMillis() - lastRequestTime;
        PreloadedAdSource preloadSource = (PreloadedAdSource) requestContext.listener2;
        preloadSource.recordElapsed(deltaTime);
        preloadSource.applyConfig(config);
        handleLoadResult();
    }

    @Override
    public void onStartRequest() {
        // The queue's hasTimeout flag makes this start loading at most once per queue.
        if (!requestContext.hasTimeout) {
            requestContext.hasTimeout = true;
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            startLoading();
        }
    }

    @Override
    public Runnable getRequestTask() {
        // Returns a new Runnable on each call; each one switches the queue to serial mode before
        // the guarded startLoading.
        return this::runPendingRequest;
    }

    public void requestAds(Map<String, Double> priceMap, PositionAdCallback callback) {
        if (SdkCore.isDebugMode()) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + toJsonString(priceMap));
        }

        // Request parameters come from the queue and platform state, and this callback receives
        // the result.
        AdConfig config = AdConfig.builder()
                .setWeights(requestContext.weightConfig)
                .setSample(requestContext.sceneId)
                .setStatus(requestContext.sceneCode)
                .setScore(requestContext.getScoreValue())
                .setNote(requestContext.platform.getEcpm())
                .setEnabled(requestContext.platform.getAdType())
                .setVersion(1)
                .setPriceMap(priceMap)
                .setCallback(callback)
                .build();

        lastRequestTime = SystemClock.uptimeMillis();
        PositionConfigManager manager = PositionConfigManager.getInstance(requestContext.context);
        manager.loadPositionAd(config);
    }

    @Override
    public void onLoadFailed(int code, String message) {
        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + message);
        requestContext.timeoutHandler.removeCallbacks(delayedRequestTask);
        // When the timeout has already been handled or the reporter is missing or closed, nothing
        // is reported and handleLoadResult is not called.
        if (delayedRequestDone || statsReporter == null || statsReporter.isClosed()) {
            return;
        }

        long currentTime = SystemClock.uptimeMillis();
        TrackInfo2 track2 = new TrackInfo2();
        track2.setAdHash(statsReporter.hashCode());
        track2.setSceneId(requestContext.sceneCode);
        track2.setPositionId(statsReporter.getPositionId());
        track2.setDeadline(lastRequestTime);
        track2.setLoadTime(currentTime);
        track2.setName(StringDecoder.decode(""));
        track2.setOffset2(code);
        track2.setErrorMsg(message);
        track2.setSource2(StringDecoder.decode(""));
        track2.setStateCode(statsReporter.toBinaryState());
        track2.setLevel(4);

        AdReporter2.reportAdCore(track2);
        handleLoadResult();
    }

    @Override
    public boolean checkCanRequest() {
        // logPrefix is refreshed here, before any logging, so later messages use the queue's
        // current prefix.
        logPrefix = requestContext.logPrefix;
        if (requestContext.listener2 == null) {
            markRequestFlags();
        }

        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
        // An empty queue finishes at once through handleLoadResult and blocks the request.
        if (requestContext.isEmpty()) {
            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            markRequestFlags();
            handleLoadResult();
            return false;
        }

        return true;
    }
}
