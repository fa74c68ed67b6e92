/*
 * Tracks one ad slot's request cycle by filling a single AdDataStore with slot, strategy, timing
 * and outcome fields and passing it to AdReporter2 at load start, on success or failure, and when
 * a source is recorded. Config arrives through applyPositionConfig and through applyConfig or
 * applyStrategy. startLoadRequest calls ensureReady, which may initialize and then runs loadAd.
 * onPrepared and onAdResult then go through handleLoadResult, which can clear both flags and
 * report details. Two atomic flags control this cycle: initialized means a request id has been
 * assigned, and loading means loadAd reached a non-empty ad key. findLoadResult and
 * resolveResultCode climb an AdLoaderChain through getParent to derive integer codes.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each instance is bound to one slotId, and the same requestState object is changed and reported
 * again and again across requests.
 */
public class AdSlotManager {
    /**
     * applyConfig writes this value as the source type, while applyStrategy writes 1 and reset
     * writes 2.
     */
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;
    public static final String TAG = StringDecoder.decode("");
    /**
     * Set by initialize() and by the compareAndSet in loadAd. Cleared only in handleLoadResult
     * when it reports, so the next ensureReady assigns a fresh request id.
     */
    private final AtomicBoolean initialized;
    /**
     * Set in loadAd once a non-empty ad key is found. Cleared together with initialized in
     * handleLoadResult.
     */
    private final AtomicBoolean loading;
    /**
     * The one store every method reads or writes. getRequestState hands out this same instance, so
     * callers see later changes.
     */
    private final AdDataStore requestState;
    private final String slotId;
    /**
     * Null until the first startLoadRequest that passes the log-config gate. reset() sets it back
     * to null.
     */
    private Long firstRequestUptime;

    /**
     * The slot id is kept both here and in the store. applyPositionConfig later copies this field
     * back into the store.
     */
    public AdSlotManager(String slotId2) {
        this.slotId = slotId2;
        AdDataStore positionRequestInfo = new AdDataStore();
        this.requestState = positionRequestInfo;
        positionRequestInfo.setSlotId(slotId2);
        this.initialized = new AtomicBoolean(false);
        this.loading = new AtomicBoolean(false);
    }

    /**
     * Derives a load result code by climbing from the unwrapped node through its parents. It
     * returns -1 for a null node and -2 if unwrapping yields null. A pending node stops the walk
     * with -2. A report-enabled node moves up, and running off the top gives -2. For other nodes,
     * an empty node counts as 0 when the original node is closed or the node is an AdFallbackNode.
     * A node whose chain is not valid yields its priority if open, or the ready loader's result
     * code if closed. Example: a valid, non-empty child under an invalid, open parent of priority
     * 3 returns 3.
     */
    private int findLoadResult(AdLoaderChain chainNode) {
        long slotUniqueId = System.currentTimeMillis();
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        int fallback = -1;
        if (chainNode == null) {
            LogUtil.printVerbose(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - slotUniqueId;
            // Measures this call's wall-clock time and prints it to standard output only when it
            // exceeds the fixed threshold. Each method other than the constructor ends with this
            // same pattern, and it does not change any returned value or stored field.
            if (elapsed > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + "");
            }
            return -1;
        }
        AdLoaderChain unwrapped = unwrapChain(chainNode);
        // -2 is the default for every exit from the loop that does not assign a result explicitly,
        // for example a pending node or a root with no match.
        int result = -2;
        if (unwrapped == null) {
            LogUtil.printVerbose(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - slotUniqueId;
            if (elapsed > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + "");
            }
            return -2;
        }

        while (true) {
            LogUtil.printVerbose(TAG, StringDecoder.decode("") + unwrapped.getPriority());
            boolean isPending2 = unwrapped.isPending();
            boolean reportEnabled = unwrapped.isReportEnabled();
            if (isPending2) {
                LogUtil.printVerbose(TAG, StringDecoder.decode("") + unwrapped.getPriority());
                break;
            }
            // A report-enabled node is skipped by moving up. If it has no parent, fallback becomes
            // -2 and the null check below ends the walk with that value.
            if (reportEnabled) {
                if (unwrapped.getParent() == null) {
                    LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    fallback = -2;
                }
                unwrapped = unwrapped.getParent();
            } else {
                // Holds the negation of isChainValid, so the branch below runs for nodes whose
                // chain is reported as not valid.
                boolean chainValid = true ^ unwrapped.isChainValid();
                // The closed test looks at the original chainNode passed in, not at the current
                // node, so an empty ancestor can yield 0 because the starting node is closed.
                if (unwrapped.isEmpty() && (chainNode.isClosed() || (unwrapped instanceof AdFallbackNode))) {
                    result = 0;
                    LogUtil.printVerbose(TAG, StringDecoder.decode("") + 0);
                    break;
                } else if (chainValid) {
                    if (!unwrapped.isClosed()) {
                        result = unwrapped.getPriority();
                        LogUtil.printVerbose(TAG, StringDecoder.decode("") + result);
                    } else {
                        // When a closed node has no ready loader, result stays -2.
                        AdLoader findReadyLoader = unwrapped.findReadyLoader();
                        if (findReadyLoader != null) {
                            result = findReadyLoader.getResultCode();
                        }
                        LogUtil.printVerbose(TAG, StringDecoder.decode("") + result);
                    }
                    break;
                } else if (unwrapped.getParent() == null) {
                    LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    break;
                } else {
                    unwrapped = unwrapped.getParent();
                }
            }
            // Only the report-enabled branch can make unwrapped null, because the else branch
            // climbs only when a parent exists.
            if (unwrapped == null) {
                result = fallback;
                break;
            }
        }
        long elapsed2 = System.currentTimeMillis() - slotUniqueId;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed2 + "");
        }
        return result;
    }

    /**
     * Assigns a new request id to the store and marks the slot initialized. recordSource calls it
     * unconditionally, so every recorded source starts a new request id.
     */
    private void initialize() {
        long generatePositionId = System.currentTimeMillis();
        this.requestState.setRequestId(IdUtil.generateUniqueId());
        LogUtil.printDebug(TAG, StringDecoder.decode("") + this.requestState.getSlotId());
        this.initialized.set(true);
        long elapsed = System.currentTimeMillis() - generatePositionId;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * A priority-0 AdLoaderQueue is replaced by its listener, and any other node is returned
     * unchanged. Callers treat a null result from this as code -2.
     */
    private AdLoaderChain unwrapChain(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        if (chainNode.getPriority() == 0 && (chainNode instanceof AdLoaderQueue)) {
            chainNode = ((AdLoaderQueue) chainNode).getListener();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
        return chainNode;
    }

    /**
     * Stores the load result and usually reports it, then reopens the cycle. When the status code
     * is 500 and a slot key is present, the first call for an unconsumed slot marks it consumed
     * and holds back the report. The flags then stay set, so a later ensureReady does not
     * dispatch. A second call for the same slot finds it consumed and reports.
     */
    private void handleLoadResult(AdPositionLoader positionLoader) {
        long elapsed = System.currentTimeMillis();
        boolean shouldReport = true;
        if (this.requestState.getStatusCode() == 500) {
            String slotKey = this.requestState.getSlotKey();
            if (!TextUtils.isEmpty(slotKey)) {
                AdSlot2 slot = positionLoader.getOrCreateSlot(slotKey);
                if (!slot.isConsumed()) {
                    shouldReport = false;
                    slot.setConsumed(true);
                }
            }
        }
        // Computed before the report decision so the store holds the result even when reporting is
        // held back.
        this.requestState.setLoadResult(findLoadResult(positionLoader.getCurrentChain()));
        if (shouldReport) {
            // Clearing both flags lets the next ensureReady both re-initialize and dispatch a new
            // load.
            this.loading.set(false);
            this.initialized.set(false);
            reportChain(positionLoader.getCurrentChain());
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
    }

    /**
     * Unlike handleLoadResult, this sets the report code with resolveResultCode rather than
     * findLoadResult before sending the detail report.
     */
    private void reportChain(AdLoaderChain chainNode) {
        long elapsed = System.currentTimeMillis();
        this.requestState.setReportResultCode(resolveResultCode(chainNode));
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        AdReporter2.reportAhDetails(this.requestState);
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
    }

    private void dispatchLoad(AdPositionLoader positionLoader) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        loadAd(positionLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Dispatches unless both flags are already set. Neither set: initialize, then load.
     * Initialized but not loading: load only. Loading but not initialized: initialize, then load.
     * Both set: do nothing, which keeps a load in progress from being dispatched twice.
     */
    private void ensureReady(AdPositionLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean readyFlag = this.initialized.get();
        boolean loadingFlag = this.loading.get();
        if (!readyFlag || !loadingFlag) {
            if (!readyFlag) {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                initialize();
            } else {
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
            }
            dispatchLoad(loader);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Acts only when the SDK config exists and the SDK reports it is initialized. It marks the
     * config enabled. In mode 1, when the store has no slot id, it also records adPosId as the
     * source. Mode 0, used by reportFailure, only enables the config, so that call's message is
     * not stored.
     */
    private void updateStatus(int mode, String adPosId) {
        long startTime = System.currentTimeMillis();
        AdSourceConfig posConfig = SdkCore.getConfig();
        if (posConfig != null && SdkCore.isInitialized()) {
            AdSourceConfig adSourceConfig = posConfig;
            adSourceConfig.setEnabled(true);
            if (mode == 1 && TextUtils.isEmpty(this.requestState.getSlotId())) {
                recordSource(adPosId);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Returns null for a null container instead of calling through it.
     */
    private String extractId(AdContainer callback) {
        long startTime = System.currentTimeMillis();
        String value = callback != null ? callback.getId() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
        return value;
    }

    /**
     * An error with code 701 is ignored completely. Otherwise the outcome is recorded only when
     * the store has a slot id and the config's show-log flag is true. The store gets the
     * listener's progress and scale, loaded set to false, and the error code and message when an
     * error is given. The result then goes through handleLoadResult.
     */
    public void onAdResult(AdPositionLoader loader, AdLoader listener, AdError2 error) {
        long slotUniqueId = System.currentTimeMillis();
        if (error != null && error.getCode() == 701) {
            long elapsed = System.currentTimeMillis() - slotUniqueId;
            if (elapsed > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + "");
            }
            return;
        }
        if (this.requestState.getSlotId() == null || !SdkCore.getConfig().isShowLog()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        } else {
            if (listener != null) {
                this.requestState.setProgress(listener.getAdInfo().getProgress());
                this.requestState.setScale(listener.getAdInfo().getScale());
            }
            this.requestState.setLoaded(false);
            if (error != null) {
                this.requestState.setErrorCode(error.getCode());
                this.requestState.setErrorMessage(error.getMessage());
            }
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            handleLoadResult(loader);
        }
        long elapsed2 = System.currentTimeMillis() - slotUniqueId;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed2 + "");
        }
    }

    /**
     * Marks the source type as FLAG_DISABLED and copies the auto strategy id and type. Status
     * becomes 1 when the ad config list is non-empty, and 2 when it is null or empty.
     */
    public void applyConfig(PositionConfigBean positionRequestConfig) {
        long startTime = System.currentTimeMillis();
        this.requestState.setSourceType(FLAG_DISABLED);
        this.requestState.setStrategyId(positionRequestConfig.getAutoStrategyId());
        this.requestState.setStrategyType(positionRequestConfig.getAutoStrategyType());
        // The null check comes first so that size() is never called on a missing list.
        boolean result = positionRequestConfig.getAdConfig() != null && positionRequestConfig.getAdConfig().size() > 0;
        if (result) {
            markReady();
        } else {
            markEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Uses mode 0, so updateStatus only enables the config. It never records a source or starts a
     * request id.
     */
    public void reportFailure(String message) {
        long startTime = System.currentTimeMillis();
        updateStatus(0, message);
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Follows the same gate as onAdResult but records success. Loaded is set true, retry count 0,
     * delay 200 and an empty error message, replacing any values left by an earlier failure, and
     * then handleLoadResult runs.
     */
    public void onPrepared(AdPositionLoader loader, AdLoader listener) {
        long slotUniqueId = System.currentTimeMillis();
        if (this.requestState.getSlotId() == null || !SdkCore.getConfig().isShowLog()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        } else {
            if (listener != null) {
                this.requestState.setProgress(listener.getAdInfo().getProgress());
                this.requestState.setScale(listener.getAdInfo().getScale());
            }
            this.requestState.setLoaded(true);
            this.requestState.setRetryCount(0);
            this.requestState.setDelay(200);
            this.requestState.setErrorMessage("");
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            handleLoadResult(loader);
        }
        long elapsed = System.currentTimeMillis() - slotUniqueId;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Returns the live store field itself, so any change made through it changes this manager's
     * state.
     */
    public AdDataStore getRequestState() {
        long startTime = System.currentTimeMillis();
        AdDataStore adDataStore = this.requestState;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
        return adDataStore;
    }

    /**
     * Returns the slot id held in the store, which applyPositionConfig copies from this manager's
     * slotId.
     */
    public String getStrategyName() {
        long startTime = System.currentTimeMillis();
        String value = this.requestState.getSlotId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
        return value;
    }

    public void setDuration(long duration) {
        long elapsed = System.currentTimeMillis();
        this.requestState.setDuration(duration);
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
    }

    /**
     * Reports the given chain directly. Unlike handleLoadResult, it leaves the initialized and
     * loading flags untouched.
     */
    public void processChain(AdLoaderChain chainNode) {
        long slotUniqueId = System.currentTimeMillis();
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        reportChain(chainNode);
        long elapsed = System.currentTimeMillis() - slotUniqueId;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * A null rule or an empty key leaves the strategy id unchanged. Otherwise the key replaces the
     * stored id when that id is empty or different. For example, a stored id "a" with key "b"
     * becomes "b", and a key equal to the stored id is left as is.
     */
    public void applyPayload(StrategyConfig.ZoneRule strategyInfo) {
        long elapsed = System.currentTimeMillis();
        String key = strategyInfo != null ? strategyInfo.key : null;
        if (TextUtils.isEmpty(key)) {
            long elapsed2 = System.currentTimeMillis() - elapsed;
            if (elapsed2 > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed2 + "");
            }
            return;
        }
        String existingId = this.requestState.getStrategyId();
        if (TextUtils.isEmpty(existingId) || !key.equals(existingId)) {
            this.requestState.setStrategyId(key);
        }
        long elapsed3 = System.currentTimeMillis() - elapsed;
        if (elapsed3 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed3 + "");
        }
    }

    /**
     * Returns the first request's uptime, or the current uptime when none is recorded. The
     * fallback is not stored, so repeated calls before startLoadRequest return growing values.
     */
    public long markUptime(String eventName) {
        long elapsed = System.currentTimeMillis();
        long firstTime = this.firstRequestUptime != null ? this.firstRequestUptime : SystemClock.uptimeMillis();
        LogUtil.printDebug(TAG, StringDecoder.decode("") + this.slotId + StringDecoder.decode("") + eventName + StringDecoder.decode("") + firstTime);
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
        return firstTime;
    }

    /**
     * Clears the per-request fields between loads. The request id, flags, error fields, strategy
     * and slot ids are left untouched. A null load start time lets the next loadAd record a new
     * one, and a bid of -1 marks the bid as unset.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();
        this.requestState.setDuration(0);
        this.firstRequestUptime = null;

        this.requestState.setSourceType(2);
        this.requestState.setCacheKey(null);
        this.requestState.setLoadStartTime(null);
        this.requestState.setLoadResult(-1);
        this.requestState.setProgress(0.0d);
        this.requestState.setScale(0.0d);
        this.requestState.setBidPrice(-1.0d);
        this.requestState.setName("");
        this.requestState.setLabel("");
        // Status 0 is distinct from the 1 set by markReady and the 2 set by markEmpty.
        this.requestState.setStatus(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Fills the store for one load attempt and sends an event report. A missing current chain
     * gives an empty ad key, which skips all tracking. Along the way it sets timing, copies bid
     * and track details from the slot, and decides the readiness status and result code. It also
     * assigns a request id if none was set for this cycle.
     */
    public void loadAd(AdPositionLoader loader) {
        long slotUniqueId = System.currentTimeMillis();
        AdLoader adapter = loader.obtainLoader();
        AdContainer callback = loader.getStatsListener();
        String adKey = loader.getCurrentChain() != null ? loader.getCurrentChain().getAdKey() : "";
        // With mode 1 this may record a source and assign a new request id when the store has no
        // slot id yet, so it runs before the slot id is checked.
        updateStatus(1, extractId(callback));
        if (this.requestState.getSlotId() == null) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        } else {
            if (!TextUtils.isEmpty(adKey)) {
                this.loading.set(true);
                long currentTime = SystemClock.uptimeMillis();
                this.requestState.setRequestTime(currentTime);
                // The load start time is kept from the first attempt in a cycle and stays until
                // reset() sets it back to null. The request time is updated on every attempt.
                if (this.requestState.getLoadStartTime() == null) {
                    this.requestState.setLoadStartTime(currentTime);
                }
                // This difference and the cost time are only logged and are not stored.
                long sinceStart = this.requestState.getCurrentTime() - this.requestState.getStartTime();
                long costTime = this.requestState.getCostTime();
                LogUtil.printDebug(TAG, StringDecoder.decode("") + sinceStart + StringDecoder.decode("") + costTime);
                AdSlot2 slot = loader.getOrCreateSlot(adKey);
                TrackInfo2 trackInfo = slot.getTrackInfo();
                // Without usable track data, a config marked ready (status 1) clears the bid to -1
                // along with the label and name. Any other status sets the bid to 0 and keeps the
                // label and name. With track data, progress, scale, bid, label and name all come
                // from it.
                if (trackInfo == null || TextUtils.isEmpty(trackInfo.getLyrics())) {
                    if (this.requestState.getStatus() == 1) {
                        this.requestState.setBidPrice(-1.0d);
                        this.requestState.setLabel("");
                        this.requestState.setName("");
                    } else {
                        this.requestState.setBidPrice(0.0d);
                    }
                } else {
                    this.requestState.setProgress(trackInfo.getProgress());
                    this.requestState.setScale(trackInfo.getScale());
                    this.requestState.setBidPrice(trackInfo.getLabel2());
                    this.requestState.setLabel(trackInfo.getLyrics());
                    this.requestState.setName(trackInfo.getLanguage());
                }
                // Readiness is cleared first so that it is true afterward only in the
                // loaded-with-adapter case.
                this.requestState.setReady(false);
                // When the checker reports the ad already loaded, status becomes 4 with ready true
                // if an adapter was obtained, or 3 without one. The result code is -2 in both
                // cases. Otherwise the result code comes from findLoadResult, and how long that
                // took is logged.
                if (new AdPositionLoader.AdSkipChecker(loader).checkLoaded()) {
                    if (adapter != null) {
                        this.requestState.setReady(true);
                        this.requestState.setStatus(4);
                    } else {
                        this.requestState.setStatus(3);
                    }
                    this.requestState.setResultCode(-2);
                } else {
                    long timer = System.currentTimeMillis();
                    int result = findLoadResult(loader.getCurrentChain());
                    this.requestState.setResultCode(result);
                    long elapsed = System.currentTimeMillis() - timer;
                    LogUtil.printDebug(TAG, StringDecoder.decode("") + this.requestState.getStatusName() + StringDecoder.decode("") + elapsed + StringDecoder.decode(""));
                }
                if (this.requestState.getRequestKey() == null) {
                    this.requestState.setCacheKey(this.requestState.getCacheKey());
                }
                // compareAndSet sets the flag before initialize runs, so a cycle that already has
                // a request id keeps it.
                if (this.initialized.compareAndSet(false, true)) {
                    LogUtil.printDebug(TAG, StringDecoder.decode(""));
                    initialize();
                }
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                AdReporter2.reportAhEvent(this.requestState);
                long elapsed2 = System.currentTimeMillis() - slotUniqueId;
                if (elapsed2 > 1734664109233L) {
                    PrintStream printStream = System.out;
                    printStream.println(elapsed2 + "");
                    return;
                }
                return;
            }
            // With an empty ad key nothing is tracked or reported, and the loading flag keeps its
            // previous value.
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
        }
        long elapsed22 = System.currentTimeMillis() - slotUniqueId;
        if (elapsed22 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed22 + "");
        }
    }

    /**
     * Status 2 is what applyConfig and applyStrategy set when the ad config list is null or empty.
     */
    public void markEmpty() {
        long elapsed = System.currentTimeMillis();
        this.requestState.setStatus(2);
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
    }

    /**
     * Copies the position identifiers and names into the store and restores its slot id from this
     * manager. Priority comes from the last entry in the ad config list, or 0 when the list is
     * null or empty. For example, with three entries, the third entry's getPriorityS becomes the
     * priority.
     */
    public void applyPositionConfig(PositionConfigBean rsp, String exKeys) {
        int priority;
        long startTime = System.currentTimeMillis();
        this.requestState.setSlotId(this.slotId);
        this.requestState.setAdPosName(rsp.getAdPosName());
        this.requestState.setAdPositionType(rsp.getAdPositionType());
        this.requestState.setAdPositionTypeName(rsp.getAdPositionTypeName());
        this.requestState.setVAdPosId(rsp.getVAdPosId());
        this.requestState.setVadPosName(rsp.getVadPosName());
        this.requestState.setStgId(rsp.getStgId());
        this.requestState.setStgName(rsp.getStgName());
        this.requestState.setCrowdId(rsp.getCrowdId());
        this.requestState.setExtraInfo(exKeys);
        PositionConfigBean.PositionConfigItem item = (rsp.getAdConfig() == null || rsp.getAdConfig().size() <= 0) ? null : rsp.getAdConfig().get(rsp.getAdConfig().size() - 1);
        if (item != null) {
            priority = item.getPriorityS();
        } else {
            priority = 0;
        }
        this.requestState.setPriority(priority);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Same as applyConfig except that the source type is 1.
     */
    public void applyStrategy(PositionConfigBean positionRequestConfig) {
        long startTime = System.currentTimeMillis();
        this.requestState.setSourceType(1);
        this.requestState.setStrategyId(positionRequestConfig.getAutoStrategyId());
        this.requestState.setStrategyType(positionRequestConfig.getAutoStrategyType());
        boolean result = positionRequestConfig.getAdConfig() != null && positionRequestConfig.getAdConfig().size() > 0;
        if (result) {
            markReady();
        } else {
            markEmpty();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + "");
        }
    }

    /**
     * Does nothing unless the config's show-log flag is true. Otherwise it runs ensureReady and
     * then records the uptime of the first request only. Later calls log the current uptime next
     * to the stored one. The ad key and slot tag are used only in log output.
     */
    public void startLoadRequest(AdPositionLoader loader, String adKey, String slotTag) {
        long elapsed = System.currentTimeMillis();
        if (!SdkCore.getConfig().isShowLog()) {
            long elapsed2 = System.currentTimeMillis() - elapsed;
            if (elapsed2 > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed2 + "");
                return;
            }
            return;
        }
        ensureReady(loader);
        if (this.firstRequestUptime == null) {
            long uptime = SystemClock.uptimeMillis();
            LogUtil.printDebug(TAG, StringDecoder.decode("") + adKey + StringDecoder.decode("") + slotTag + StringDecoder.decode("") + uptime);
            this.firstRequestUptime = Long.valueOf(uptime);
        } else {
            LogUtil.printDebug(TAG, StringDecoder.decode("") + adKey + StringDecoder.decode("") + slotTag + StringDecoder.decode("") + SystemClock.uptimeMillis() + StringDecoder.decode("") + this.firstRequestUptime);
        }
        long elapsed3 = System.currentTimeMillis() - elapsed;
        if (elapsed3 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed3 + "");
        }
    }

    /**
     * The source name is stored whenever extra is non-empty, before the show-log gate, so it is
     * kept even when nothing is reported. Once past the gate, it stamps the uptime, assigns a new
     * request id and sends the simple report.
     */
    public void recordSource(String extra) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(extra)) {
            this.requestState.setSourceName(extra);
        }
        if (!SdkCore.getConfig().isShowLog()) {
            LogUtil.printDebug(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + "");
                return;
            }
            return;
        }
        this.requestState.setUptime(SystemClock.uptimeMillis());
        LogUtil.printDebug(TAG, StringDecoder.decode(""));
        initialize();
        AdReporter2.reportAhSimple(this.requestState);
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed2 + "");
        }
    }

    /**
     * Derives the code sent by reportChain. It returns -1 for a null node, -2 when unwrapping
     * gives null, and -1 for an AdLoaderBridge. It then climbs through parents: a paused node
     * returns its priority, a cancelled root returns -1, and a pending node returns its priority.
     * Climbing past the root gives -1. Example: a child with nothing set under a cancelled,
     * not-paused root returns -1.
     */
    public int resolveResultCode(AdLoaderChain chainNode) {
        long startTime = System.currentTimeMillis();
        LogUtil.printVerbose(TAG, StringDecoder.decode(""));
        int result = -1;
        if (chainNode == null) {
            LogUtil.printVerbose(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109233L) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + "");
            }
            return -1;
        }
        AdLoaderChain stage = unwrapChain(chainNode);
        if (stage == null) {
            LogUtil.printVerbose(TAG, StringDecoder.decode(""));
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1734664109233L) {
                PrintStream printStream2 = System.out;
                printStream2.println(elapsed2 + "");
            }
            return -2;
        } else if (stage instanceof AdLoaderBridge) {
            LogUtil.printVerbose(TAG, StringDecoder.decode(""));
            long elapsed3 = System.currentTimeMillis() - startTime;
            if (elapsed3 > 1734664109233L) {
                PrintStream printStream3 = System.out;
                printStream3.println(elapsed3 + "");
            }
            return -1;
        } else {
            while (true) {
                LogUtil.printVerbose(TAG, StringDecoder.decode("") + stage.getPriority());
                // Pause is checked before cancellation, so a paused, cancelled root still returns
                // its priority.
                if (stage.isPaused()) {
                    result = stage.getPriority();
                    LogUtil.printVerbose(TAG, StringDecoder.decode("") + result);
                    break;
                } else if (stage.getParent() == null && stage.isCancelled()) {
                    LogUtil.printVerbose(TAG, StringDecoder.decode(""));
                    long elapsed4 = System.currentTimeMillis() - startTime;
                    if (elapsed4 > 1734664109233L) {
                        PrintStream printStream4 = System.out;
                        printStream4.println(elapsed4 + "");
                    }
                    return -1;
                } else if (stage.isPending()) {
                    result = stage.getPriority();
                    LogUtil.printVerbose(TAG, StringDecoder.decode("") + result);
                    break;
                } else {
                    stage = stage.getParent();
                    if (stage == null) {
                        break;
                    }
                }
            }
            long elapsed5 = System.currentTimeMillis() - startTime;
            if (elapsed5 > 1734664109233L) {
                PrintStream printStream5 = System.out;
                printStream5.println(elapsed5 + "");
            }
            return result;
        }
    }

    /**
     * Status 1 also changes loadAd's handling of missing track data, which then clears the bid to
     * -1 instead of setting it to 0.
     */
    public void markReady() {
        long elapsed = System.currentTimeMillis();
        this.requestState.setStatus(1);
        long elapsed2 = System.currentTimeMillis() - elapsed;
        if (elapsed2 > 1734664109233L) {
            PrintStream printStream = System.out;
            printStream.println(elapsed2 + "");
        }
    }
}
