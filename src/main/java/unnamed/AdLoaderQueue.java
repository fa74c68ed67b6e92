/*
 * Decides which of one ad slot's loaders, in the chain starting at head, gets shown, and reports
 * the outcome to the listener and the platform. When enabled is set, loader events go to
 * markLoaderEvent and the pick runs in handlePendingLoad; otherwise they go to startLoader and the
 * pick runs in refreshQueue, both through BackgroundExecutor2. Loaders report through
 * onLoaderAttached, onLoaderDetached and onLoaderShown, while Observer events from update deliver
 * the waterfall response (onAdResponse) and price floors (setMinPrice). Bid-capable loaders get a
 * DELAY_MS window: timeoutHandler marks them in loaderStates, or mainHandler posts showLoader or
 * resumeQueue to re-enqueue them when the window ends. Picks compare bidPrice, getPrice and
 * getScaledPrice against the response's currentLoader, the listener2 bid result and the platform's
 * bid limit, then record pendingLoader, set queueRunning and dispatch to the platform;
 * queueRunning blocks further picks until enqueueLoader clears it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Ad loader queue manager.
 * <p>
 * Manages a queue of ad loaders, handling loading, display, fallback,
 * and timeout scenarios. Supports both legacy chain mode and bidding mode.
 */
public abstract class AdLoaderQueue extends AdLoaderChain implements Observer {

    /**
     * Caps the walks in checkQueueLimit, findFirstLoader and isEmptyQueue at 25 loaders. When the
     * cap is reached the walk stops, a stack trace is logged if logging is on, and each method
     * answers from the loaders it has seen, so a chain of 30 is judged on its first 25.
     */
    private static final int MAX_SCAN_COUNT = 25;

    /**
     * Main-looper handler for the delayed posts (showLoader, resumeQueue, the factory load task).
     * Many paths call removeCallbacksAndMessages(null) on it, which cancels all of those posts at
     * once, so a pick that settles before the delay ends stops the pending re-enqueue.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Main-looper handler for bid-window timeouts: scheduleTimeout sends a what=1 message whose
     * obj is the loader, and detachLoader removes messages by that same loader reference.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each method in this class wraps its body in the same timing block: it reads
            // System.currentTimeMillis before and after and prints the difference to standard
            // output only when it exceeds the long constant in the check.
            long startTime = System.currentTimeMillis();
            try {
                // a bidding loader whose wait has run out is marked in the state map
                if (msg.what == 1) {
                    // The obj is the loader that scheduleTimeout attached when it opened the
                    // window.
                    AdLoader loader = (AdLoader) msg.obj;
                    // Marking true records that the window ran out: isEmptyQueue then counts an
                    // available loader as settled, and markLoaderEvent treats an expired,
                    // available, marked loader as one to drop and cache.
                    loaderStates.put(loader, true);
                    LogUtil.infoAndSave(tag, logPrefix
                            + StringDecoder.decode("")
                            + loader.getParams().getSlotId()
                            + StringDecoder.decode("")
                            + loader.getLoaderKey() + StringDecoder.decode(""),
                            flag);
                }
            } finally {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1734664109126L) {
                    System.out.println(elapsedTime + "");
                }
            }
        }
    };

    /**
     * Bid-window state per loader: false while its DELAY_MS window is open (put by
     * markLoaderEvent), true once timeoutHandler fires, absent when no window is open. Entries are
     * removed by detachLoader and markLoaderEvent, and getLoaderStates hands out this same map.
     */
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    /**
     * Must be set through setLoaderFactory before markLoaderEvent, onRelease or onCleanup run,
     * because they call it without a null check.
     */
    private AdLoadListener2 loaderFactory;
    /**
     * When true, loader events only stamp stats and check for total failure instead of picking a
     * winner, setMinPrice ignores floors, and the isChainValid gates in the pick paths are
     * bypassed.
     */
    public boolean biddingEnabled;
    /**
     * Supplies getBidResult for refreshQueue's comparison while no request is active, receives
     * onStop, and counts as a fallback in logEmptyState when it is null.
     */
    public AdLoaderChain listener2;
    /**
     * Last floor from a price event; -1 means none has arrived, and handlePendingLoad shows the
     * first loader only when minPrice is at least 0 and that loader's price reaches it.
     */
    private double minPrice = -1.0;
    public boolean hasTimeout = false;
    /**
     * Last waterfall passed to onAdResponse; it may be null, which onAdResponse records as
     * noAdAvailable.
     */
    public AdWaterfall currentResponse;
    /**
     * Only onAdResponse in this class writes it, and only to true, so once a response arrives the
     * pick paths take their request-active branches.
     */
    public boolean requestActive;
    /**
     * True when the response was null or its fallback had no first loader; picks then skip the
     * price comparison against currentLoader, and tryFallback restarts the queue.
     */
    public boolean noAdAvailable;
    /**
     * Set by showLoader and resumeQueue when a bid window runs out; it lets refreshQueue continue
     * with an invalid chain and makes startLoader divert a late preferred-loader result into
     * failedLoaders.
     */
    public boolean bidTimedOut;
    /**
     * Set once a pick has been dispatched; refreshQueue, handlePendingLoad and setMinPrice return
     * early while it is true, and enqueueLoader is the only place in this class that clears it.
     */
    public boolean queueRunning;
    /**
     * First loader of the response's fallback: the price reference picks compare against and the
     * loader handed to tryShowLoader when a candidate loses.
     */
    public AdLoader currentLoader;
    /**
     * Set when the loader handed to tryShowLoader is already loaded and available; refreshQueue
     * then looks at the preferred loader for one more bid, handlePendingLoad locks the queue, and
     * onReset uses it to decide whether to log. rearrangeLoaders clears it.
     */
    private boolean notifyPending;
    /**
     * Loader recorded by tryAdd at dispatch or by refreshQueue's bid-limit branch; startLoader
     * intercepts this loader's later events and stops there.
     */
    private AdLoader pendingLoader;
    /**
     * Bid loader given one more DELAY_MS window by refreshQueue, or stored by handlePendingLoad;
     * startLoader handles its result, and resumeQueue re-enqueues it when the window ends.
     */
    private AdLoader preferredLoader;
    /**
     * Set by enqueueLoader and never cleared in this class; it makes refreshQueue skip
     * findBestPriceLoader so that pass goes to tryFallback, and lets onReset log while
     * notifyPending is set.
     */
    private boolean hasWaitingLoader;
    public static final int STATE_OK = 1;
    public static final int STATE_NONE = -1;

    /**
     * Set by checkLoaderTimeout at the end of its work and never cleared in this class, so that
     * pass runs to completion at most once per instance.
     */
    private boolean destroyed = false;
    // 排队加载时暂停处理新的结果
    private boolean queueLocked;
    private boolean waitingForRetry;
    private boolean isBiddingFactory;
    // 竞价加载器出价后等待的时间
    private static final long DELAY_MS = 500L;
    /**
     * Preferred-loader results that arrived after bidTimedOut was set while loaded, available and
     * expired; onRelease empties the list.
     */
    private final java.util.List<AdLoader> failedLoaders = new java.util.ArrayList<>();

    /**
     * Only records the loader as pendingLoader, null included (restartQueue passes null to clear
     * it); nothing is appended anywhere.
     */
    private void tryAdd(AdLoader loader) {
        pendingLoader = loader;
    }

    /**
     * Cancels this loader's pending what=1 timeout and forgets its window state, so a late message
     * cannot mark a loader that has already been handled; both calls match by loader reference.
     */
    private void detachLoader(AdLoader loader) {
        timeoutHandler.removeMessages(1, loader);
        loaderStates.remove(loader);
    }

    /**
     * Reports failure only when allLoadersFinished finds every loader settled without a usable
     * result; otherwise it waits for later events.
     */
    private void reportAdLoadError() {
        if (allLoadersFinished()) {
            notifyAdFailed();
        }
    }

    public AdLoaderQueue(Settings3 settings) {
        super(settings);
    }

    /**
     * Flags the loader ready; called from onLoaderAttached, onLoaderShown and handleLoaderTimeout.
     */
    private void markReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        loader.setReady(true);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1734664109127L) {
            System.out.println(elapsedTime + "");
        }
    }

    /**
     * Handle ad response event.
     * <p>
     * Called when a new ad waterfall response is received.
     *
     * @param response Ad waterfall response
     */
    private void onAdResponse(AdWaterfall response) {
        long startTime = System.currentTimeMillis();
        try {
            // The response is stored before branching so that onReset and logEmptyState, which run
            // later in the pick, read it.
            currentResponse = response;
            requestActive = true;
            if (response == null) {
                noAdAvailable = true;
            } else {
                // A non-null response supplies the reference loader through its fallback's
                // firstLoader; an empty fallback is treated like a missing response.
                currentLoader = response.getFallback().firstLoader;
                noAdAvailable = currentLoader == null;
            }

            // Without a valid chain and without bidding the response is only logged, and no pick
            // runs until a later event.
            if (!isChainValid() && !biddingEnabled) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            } else if (enabled) {
                // The enabled path picks through handlePendingLoad; the other path picks through
                // refreshQueue.
                runPendingLoad();
            } else {
                runAdQueue();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Notify ad failure.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        try {
            // Each side effect has its own null check, so a missing platform or listener only
            // skips that part.
            if (platform != null) {
                platform.addLogEntry(StringDecoder.decode(""));
            }
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109129L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Check if all loaders have finished.
     * <p>
     * Walks the loader chain and checks each loader's state.
     *
     * @return True if every loader is done and none has a usable result
     */

    private boolean allLoadersFinished() {
        long startTime = System.currentTimeMillis();
        try {
            // A loader that is loaded, available and active ends the walk with false because it
            // can still deliver; any other loader must be done and not expired to be passed over.
            // Example: A done and not expired, then B done and expired returns false at B; A and C
            // both done and not expired returns true. An empty chain returns true.
            AdLoader loader = head;
            while (loader != null) {
                if (!loader.isLoaded() || !loader.isAvailable() || !loader.isActive()) {
                    if (!loader.isDone) {
                        return false;
                    }

                    if (loader.expired) {
                        return false;
                    }

                    loader = loader.getNext();
                } else {
                    return false;
                }
            }

            return true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void enqueueLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // A non-null loader leaves the chain and loses its bid-window state before the rerun,
            // so the next pick cannot choose it again.
            if (loader != null) {
                logBuffer.append(StringDecoder.decode(""));
                removeAndDetach(loader);
            }

            // Clearing queueRunning and queueLocked reopens picking, and hasWaitingLoader makes
            // refreshQueue skip the best-price search on this rerun.
            queueRunning = false;
            queueLocked = false;
            hasWaitingLoader = true;
            // Reruns the pick path that matches enabled, the same choice onAdResponse and update
            // make.
            if (enabled) {
                runPendingLoad();
            } else {
                runAdQueue();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void scheduleTimeout(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Message.obtain takes a pooled message; what=1 and the loader as obj are what
            // handleMessage and detachLoader match on.
            Message msg = Message.obtain(timeoutHandler, 1, loader);
            timeoutHandler.sendMessageDelayed(msg, DELAY_MS);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void loadNextLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // Finishes a pick: the chosen loader may stand in for currentLoader through
            // replaceLoader, is reset, recorded as pendingLoader and reported on the executor, and
            // then queueRunning blocks further picks.
            AdLoader loader = pollAvailable();
            if (loader != null) {
                // replaceLoader runs only for a loader that is loaded or pending a bid.
                if (loader.isLoaded() || loader.isPendingBid()) {
                    replaceLoader(loader, currentLoader);
                }

                loader.resetState();
            }

            String detailA = "";
            if (loader != null) {
                detailA = StringDecoder.decode("") + loader.getPlatformName() +
                        StringDecoder.decode("") + loader.getLoaderKey() +
                        StringDecoder.decode("") + loader.getPrice() +
                        StringDecoder.decode("");
            }

            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + detailA, flag);
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            // onReset runs before queueRunning is set below, so it evaluates the state as it was
            // before this dispatch.
            onReset();
            // Recording the pick as pendingLoader lets startLoader intercept its later events.
            tryAdd(loader);

            AdLoader nextLoader = pollAvailable();
            String detailB = "";
            if (nextLoader != null) {
                detailB = StringDecoder.decode("") + nextLoader.getPlatformName() +
                        StringDecoder.decode("") + nextLoader.getLoaderKey() +
                        StringDecoder.decode("") + nextLoader.getPrice() +
                        StringDecoder.decode("");
            }

            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + detailB, flag);
            // handleLoaderTimeout reports this pick to the platform, flags it ready and calls
            // onAdLoaded on the executor.
            BackgroundExecutor2.execute(() -> handleLoaderTimeout());
            // From here refreshQueue, handlePendingLoad and setMinPrice return early until
            // enqueueLoader clears the flag.
            queueRunning = true;
            if (platform != null) {
                platform.dispatchResult(platformId);
            }

            loader = pollAvailable();
            String key = loader != null ? loader.getLoaderKey() : "";
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + key + StringDecoder.decode(""), flag);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void showLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Posted by refreshQueue's bid-limit branch DELAY_MS after startBidding and runs only if
        // no handler clear cancelled it; bidTimedOut lets refreshQueue proceed even with an
        // invalid chain, and enqueueLoader takes the loader out of the chain.
        bidTimedOut = true;
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
        enqueueLoader(loader);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1734664109128L) {
            System.out.println(elapsedTime + "");
        }
    }

    private boolean checkQueueLimit() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns true when each scanned loader is done and not expired; an unfinished loader,
            // or a done and expired one, returns false at once. Example: 30 loaders that are all
            // done and not expired return true after the first 25. markLoaderEvent uses it to
            // decide on finishLoading.
            AdLoader loader = head;
            int count = MAX_SCAN_COUNT;
            while (loader != null && count > 0) {
                if (loader.isDone) {
                    if (loader.expired) {
                        return false;
                    }

                    count--;
                    loader = loader.getNext();
                } else {
                    return false;
                }
            }

            if (count == 0 && LogUtil.isEnabled()) {
                LogUtil.debugWithThrowable(tag, logPrefix + StringDecoder.decode(""), new Throwable());
            }

            return true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }


    private void rearrangeLoaders(AdLoader loader, AdLoader newLoader, boolean lock) {
        long startTime = System.currentTimeMillis();
        try {
            // Starting from the given loader, each loaded item that is available, or done and
            // expired, gets newLoader as its fallback; refreshQueue calls this with the same
            // loader in both places, so that loader's fallback is itself.
            for (AdLoader item = loader; item != null; item = item.getNext()) {
                if (item.isLoaded()) {
                    if (item.isAvailable()) {
                        item.setFallbackLoader(newLoader);
                    } else if (item.isDone && item.expired) {
                        item.setFallbackLoader(newLoader);
                    }
                }
            }

            // The chain is cleared only after the fallbacks are set.
            clearChain(false);
            // The lock value decides whether getPreferredLoader and nextLoader return loaders
            // afterwards, and notifyPending is cleared so no further bid check follows.
            queueLocked = lock;
            notifyPending = false;
            // currentLoader is taken out of its own chain before being handed to tryShowLoader,
            // the same order tryFallback and the losing-price branches use.
            if (currentLoader != null) {
                AdLoaderChain chain = currentLoader.getChain();
                if (chain != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    chain.removeLoader(currentLoader, false);
                }

                tryShowLoader(currentLoader);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Try fallback handling.
     * <p>
     * Called when no loader was picked; restarts the queue if no ad is
     * available, otherwise shows the current loader.
     *
     * @return True if the queue was restarted
     */
    private boolean tryFallback() {
        long startTime = System.currentTimeMillis();
        try {
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            // With no ad in the response the queue restarts and true tells the caller to stop;
            // otherwise the queue is locked, currentLoader leaves its chain and goes to
            // tryShowLoader, and false lets the caller continue.
            if (noAdAvailable) {
                restartQueue();
                return true;
            } else {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + logBuffer, flag);
                queueLocked = true;
                if (currentLoader != null) {
                    AdLoaderChain chain = currentLoader.getChain();
                    if (chain != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        chain.removeLoader(currentLoader, false);
                    }
                }

                tryShowLoader(currentLoader);
                return false;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Find the loader with the highest bid price among loaded or finished ones.
     *
     * @param loader Loader to skip
     * @return Loader with the highest bid price, or null if none
     */
    private AdLoader findHigherPriority(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Highest non-null bidPrice among loaders other than the given one that are loaded and
            // available, or done and expired; loaders without a bidPrice are skipped and ties keep
            // the earlier one. Example: bids 2.0, 3.5, 3.5 return the first 3.5; an empty chain
            // returns null.
            AdLoader item = head;
            AdLoader highest = null;
            if (item == null) {
                return null;
            } else {
                while (item != null) {
                    if (item != loader) {
                        if (!item.isLoaded() || !item.isAvailable()) {
                            if (!item.isDone || !item.expired) {
                                item = item.getNext();
                                continue;
                            }

                            if (highest == null && item.bidPrice != null) {
                                highest = item;
                            } else if (item.bidPrice != null && item.bidPrice > highest.bidPrice) {
                                highest = item;
                            }

                            item = item.getNext();
                            continue;
                        }

                        if (highest == null && item.bidPrice != null) {
                            highest = item;
                        } else if (item.bidPrice != null && item.bidPrice > highest.bidPrice) {
                            highest = item;
                        }
                    }

                    item = item.getNext();
                }

                return highest;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Notify loaded ad listeners.
     * <p>
     * Logs the current loader to the platform and notifies the listener.
     */
    private void notifyLoadedListeners() {
        long startTime = System.currentTimeMillis();
        try {
            if (platform != null) {
                // Five platform log entries describe the loader pollAvailable returns; startLoader
                // runs this on the executor after its expired preferred-loader pick.
                AdLoader loader = pollAvailable();
                if (loader != null) {
                    platform.addLogEntry(StringDecoder.decode("") + loader.getParams().getSlotId());
                    platform.addLogEntry(StringDecoder.decode("") + loader.getEcpmInfo());
                    platform.addLogEntry(StringDecoder.decode("") + loader.getExtra());
                    platform.addLogEntry(StringDecoder.decode("") + platform.getPlatformId());
                    platform.addLogEntry(StringDecoder.decode("") + loader.getLoaderKey());
                }
            }

            if (listener != null) {
                // onAdLoaded is called even when pollAvailable returns null; only the logged key
                // falls back to an empty string.
                AdLoader loader = pollAvailable();
                String key = loader != null ? loader.getLoaderKey() : "";
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + key + StringDecoder.decode(""), flag);
                listener.onAdLoaded();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Handle price event from ad.
     * <p>
     * Called when a price/bid event occurs.
     *
     * @param event Price event containing price info
     */
    private void onPriceEvent(AdEvent event) {
        long startTime = System.currentTimeMillis();
        try {
            // Runs on BackgroundExecutor2 from update, so the floor is applied off the caller's
            // thread.
            setMinPrice(event.price);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void checkLoaderTimeout() {
        long startTime = System.currentTimeMillis();
        try {
            // A completed pass sets destroyed below, so later calls return here.
            if (destroyed) {
                return;
            }

            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            if (head == null) {
                return;
            }

            // getPreferredLoader returns null unless queueLocked is set, so on an unlocked queue
            // this returns before destroyed is set and a later call can still run.
            AdLoader loader = getPreferredLoader();
            if (loader == null) {
                return;
            }

            // Every other loaded loader that is available, or done and expired, falls back to the
            // preferred loader, which is then the one handed to tryShowLoader after the chain is
            // cleared.
            AdLoader item = head;
            while (item != null) {
                if (item != loader && item.isLoaded()) {
                    if (item.isAvailable()) {
                        item.setFallbackLoader(loader);
                    } else if (item.isDone && item.expired) {
                        item.setFallbackLoader(loader);
                    }
                }

                item = item.getNext();
            }

            clearChain(false);
            tryShowLoader(loader);
            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            destroyed = true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Refresh queue logic.
     * <p>
     * Handles loader retry and queue refresh logic.
     */
    private void refreshQueue() {
        long startTime = System.currentTimeMillis();
        try {
            // With a pick already running nothing new is chosen: if the running pick is not what
            // pollAvailable returns, currentLoader is cached in its chain and its position loader
            // dispatches.
            if (queueRunning) {
                if (currentLoader != null) {
                    AdLoader currentAvailable = pollAvailable();
                    if (currentAvailable != null && currentAvailable == currentLoader) {
                        return;
                    }

                    if (currentLoader.getChain() != null) {
                        currentLoader.getChain().cacheLoader(platformId, currentLoader);
                        if (currentLoader.getPositionLoader() != null) {
                            currentLoader.getPositionLoader().dispatchResult(platformId);
                        }
                    }
                }

                return;
            }

            // bidTimedOut lets a pass that a bid-window timeout triggered run even with an invalid
            // chain.
            if (!biddingEnabled && !bidTimedOut && !isChainValid()) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                return;
            }

            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            // hasWaitingLoader, set by enqueueLoader, forces no candidate, so the pass falls to
            // tryFallback below.
            AdLoader loader = hasWaitingLoader ? null : findBestPriceLoader();
            boolean shouldKeepCurrent = false;
            AdLoader lowestLoader = null;
            if (loader == null) {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            } else {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode("") + loader.getPrice());
            }

            AdLoader currentLoaderToCompare;
            // Without an active request the candidate must beat listener2's bid result. Example
            // with scaled prices: candidate 3.0 against loader 2.5 is kept with that loader as the
            // comparison; candidate 2.0 against 2.5 (not expired) with fallback 1.5 is kept with
            // the fallback; candidate 1.0 against both ends the pass.
            if (!requestActive) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                if (loader != null && listener2 != null) {
                    AdResult result = listener2.getBidResult();
                    currentLoaderToCompare = result.loader;
                    lowestLoader = result.fallbackLoader;
                    double newLoaderPrice = loader.getScaledPrice();
                    if (currentLoaderToCompare != null) {
                        double currentPrice = currentLoaderToCompare.getScaledPrice();
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + currentLoaderToCompare.getLoaderKey() + StringDecoder.decode("") + currentPrice);
                        if (newLoaderPrice >= currentPrice) {
                            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                            // On a win the compared loader stays as the comparison for the
                            // fallback choice below.
                            shouldKeepCurrent = true;
                        } else if (!currentLoaderToCompare.expired) {
                            // With no fallback loader the candidate is kept against a loader it
                            // did not beat, and no comparison loader is carried forward.
                            if (lowestLoader == null) {
                                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                                shouldKeepCurrent = true;
                                currentLoaderToCompare = null;
                            } else {
                                double lowestPrice = lowestLoader.getScaledPrice();
                                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + lowestLoader.getLoaderKey() + StringDecoder.decode("") + lowestPrice);
                                if (newLoaderPrice >= lowestPrice) {
                                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                                    shouldKeepCurrent = true;
                                    currentLoaderToCompare = lowestLoader;
                                } else {
                                    shouldKeepCurrent = false;
                                    currentLoaderToCompare = null;
                                }
                            }
                        } else {
                            // An expired result loader that outbids the candidate ends the pass.
                            shouldKeepCurrent = false;
                            currentLoaderToCompare = null;
                        }
                    } else if (lowestLoader != null) {
                        double lowestPrice = lowestLoader.getScaledPrice();
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + lowestLoader.getLoaderKey() + StringDecoder.decode("") + lowestPrice);
                        if (newLoaderPrice >= lowestPrice) {
                            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                            shouldKeepCurrent = true;
                            currentLoaderToCompare = lowestLoader;
                        } else {
                            shouldKeepCurrent = false;
                            currentLoaderToCompare = null;
                        }
                    } else {
                        shouldKeepCurrent = false;
                        currentLoaderToCompare = null;
                    }
                } else {
                    shouldKeepCurrent = false;
                    currentLoaderToCompare = null;
                }

                // Every branch above that did not keep the candidate ends the pass here.
                if (!shouldKeepCurrent) {
                    return;
                }
            } else {
                // lowestLoader is still null at this point, so with an active request no
                // comparison loader is carried forward.
                currentLoaderToCompare = lowestLoader;
            }

            if (loader != null) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                // comparePrice starts true only without a bid limit; with a limit it turns true
                // only when the candidate reaches the limit or no limit value is set.
                boolean comparePrice = !platform.hasBidLimit();
                boolean hasBidLimit = platform.hasBidLimit();
                Double bidLimit = platform.getBidLimitEcpm();
                if (hasBidLimit) {
                    // Example: limit 2.0 and candidate price 1.5 point the chain at the candidate
                    // through rearrangeLoaders, then tryFallback either restarts the queue or
                    // hands currentLoader to tryShowLoader; the price comparison below is skipped.
                    if (bidLimit != null && loader.getPrice() < bidLimit) {
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode("") + loader.priceLabel + StringDecoder.decode("") + platform.getBidLimitEcpm() + StringDecoder.decode(""));
                        rearrangeLoaders(loader, loader, false);
                        if (tryFallback()) {
                            return;
                        }
                    } else {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + platform.getBidLimitEcpm(), flag);
                        comparePrice = true;
                    }
                }

                if (comparePrice) {
                    // Kept against the bid result, or no reference loader in the response: the
                    // candidate goes to tryShowLoader with a next loader chosen below.
                    if (shouldKeepCurrent || requestActive && noAdAvailable) {
                        if (shouldKeepCurrent) {
                            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        }

                        if (requestActive && noAdAvailable) {
                            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        }

                        // The comparison loader becomes the next loader only if it is done,
                        // expired and priced above the best other loader (or there is none);
                        // otherwise the best other loader is used. Example: comparison 3.0 against
                        // other best 2.5 picks the comparison loader.
                        AdLoader higherLoader = findHigherPriority(loader);
                        AdLoader fallback = currentLoaderToCompare != null && currentLoaderToCompare.isDone && currentLoaderToCompare.expired
                                && (higherLoader == null || currentLoaderToCompare.getPrice() > higherLoader.getPrice()) ? currentLoaderToCompare : higherLoader;
                        loader.setNextLoader(fallback);
                        // A candidate that is already loaded and available sets notifyPending,
                        // which the preferred-loader check after checkLoaderTimeout acts on.
                        if (loader.isLoaded() && loader.isAvailable()) {
                            notifyPending = true;
                        }

                        tryShowLoader(loader);
                    } else {
                        // Reached only with requestActive set and noAdAvailable clear, the state
                        // onAdResponse leaves after finding a first loader, so currentLoader is
                        // expected to be set.
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode("") + currentLoader.getPrice(), flag);
                        if (loader.getPrice() >= currentLoader.getPrice()) {
                            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                            AdLoader higherLoader = findHigherPriority(loader);
                            AdLoader fallback;
                            // The next loader is currentLoader unless another loader is priced
                            // strictly above it. Example: candidate 3.0, current 2.0, other best
                            // 2.5 gives the other loader; other best 2.0 gives currentLoader.
                            if (higherLoader == null || !(higherLoader.getPrice() > currentLoader.getPrice())) {
                                fallback = currentLoader;
                            } else {
                                fallback = higherLoader;
                            }

                            loader.setNextLoader(fallback);
                            if (loader.isLoaded() && loader.isAvailable()) {
                                notifyPending = true;
                            }

                            tryShowLoader(loader);
                        } else {
                            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                            // The candidate lost to currentLoader: the queue is locked, and a
                            // candidate whose scaled price still reaches the bid limit is taken
                            // out of the chain for a separate chance.
                            queueLocked = true;
                            if (platform.hasBidLimit() && platform.getBidLimitEcpm() != null && loader.getScaledPrice() >= platform.getBidLimitEcpm()) {
                                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + platform.getBidLimitEcpm(), flag);
                                logBuffer.append(StringDecoder.decode(""));
                                removeLoader(loader, false);
                                loader.setNextLoader((AdLoader) null);
                                // An available, not expired candidate gets a DELAY_MS bid window:
                                // it becomes pendingLoader, showLoader is posted, and startBidding
                                // runs; the cast requires an AbstractBidAdLoader.
                                if (loader.isAvailable()) {
                                    if (!loader.expired) {
                                        queueRunning = true;
                                        pendingLoader = loader;
                                        AdLoader timeoutLoader = loader;
                                        mainHandler.postDelayed(() -> showLoader(timeoutLoader), DELAY_MS);
                                        ((AbstractBidAdLoader) loader).startBidding();
                                    }
                                } else if (loader.expired) {
                                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                                    cacheLoader(platformId, loader);
                                    detachLoader(loader);
                                }
                            }

                            // Either way currentLoader leaves its chain and is handed to
                            // tryShowLoader.
                            if (currentLoader != null) {
                                AdLoaderChain chain = currentLoader.getChain();
                                if (chain != null) {
                                    logBuffer.append(StringDecoder.decode(""));
                                    chain.removeLoader(currentLoader, false);
                                }
                            }

                            tryShowLoader(currentLoader);
                        }
                    }
                }
            } else if (tryFallback()) {
                return;
            }

            // Runs on every pass that gets here but does work only once and only on a locked
            // queue.
            checkLoaderTimeout();
            if (notifyPending) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                // This local shadows the field; the field is assigned only when the loader
                // qualifies for one more bid below.
                AdLoader preferredLoader = getPreferredLoader();
                if (preferredLoader == null) {
                    if (!queueLocked) {
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode(""));
                    }
                } else {
                    preferredLoader.resetState();
                }

                // A preferred bid loader that is loaded, available and not expired gets a DELAY_MS
                // window: resumeQueue is posted, bidding starts, its timer starts, and the pass
                // returns with queueRunning set so nothing else is picked meanwhile.
                if (preferredLoader instanceof AbstractBidAdLoader && preferredLoader.isLoaded() && preferredLoader.isAvailable()) {
                    if (!preferredLoader.expired) {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        this.preferredLoader = preferredLoader;
                        queueRunning = true;
                        mainHandler.postDelayed(() -> resumeQueue(), DELAY_MS);
                        ((AbstractBidAdLoader) this.preferredLoader).startBidding();
                        this.preferredLoader.timeTracker.setStartTime(SystemClock.uptimeMillis());
                        return;
                    }
                }
            }

            // Same finish as loadNextLoader, except that onReset runs before tryAdd and
            // reportCurrentLoader, without markReady, runs on the executor.
            AdLoader available = pollAvailable();
            if (available != null) {
                if (available.isLoaded() || available.isPendingBid()) {
                    replaceLoader(available, currentLoader);
                }

                available.resetState();
            }

            onReset();
            String detail = "";
            if (available != null) {
                detail = StringDecoder.decode("") + available.getPlatformName() +
                        StringDecoder.decode("") + available.getLoaderKey() +
                        StringDecoder.decode("") + available.getPrice() +
                        StringDecoder.decode("");
            }

            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + detail, flag);
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            tryAdd(available);
            AdLoader nextLoader = pollAvailable();
            String nextDetail = "";
            if (nextLoader != null) {
                nextDetail = StringDecoder.decode("") + nextLoader.getPlatformName() +
                        StringDecoder.decode("") + nextLoader.getLoaderKey() +
                        StringDecoder.decode("") + nextLoader.getPrice() +
                        StringDecoder.decode("");
            }

            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + nextDetail, flag);
            BackgroundExecutor2.execute(() -> reportCurrentLoader());
            queueRunning = true;
            if (platform != null) {
                platform.dispatchResult(platformId);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void resumeQueue() {
        long startTime = System.currentTimeMillis();
        try {
            // Runs DELAY_MS after refreshQueue started the preferred loader's bid, unless a
            // handler clear cancelled it; bidTimedOut makes startLoader divert that loader's late
            // result, and enqueueLoader skips removal when the field is null.
            bidTimedOut = true;
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            enqueueLoader(preferredLoader);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void notifySuccessSimple(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Success callback used by restartQueue when pollAvailable still returns a loader.
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode(""), flag);
            if (listener != null) {
                listener.onAdLoaded();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109129L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public static Map getLoaderStates(AdLoaderQueue queueA) {
        long startTime = System.currentTimeMillis();
        try {
            // Returns the live map, not a copy, so changes made by callers affect isEmptyQueue,
            // markLoaderEvent and the timeout handling.
            return queueA.loaderStates;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109129L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void setMinPrice(double price) {
        long startTime = System.currentTimeMillis();
        try {
            // The floor is stored before any check, so handlePendingLoad can use it later even
            // when this call returns early.
            this.minPrice = price;
            if (queueRunning) {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode(""));
                return;
            }

            // Only a non-bidding queue whose loaders have all settled acts on the floor: the best
            // done-and-expired loader is shown when its price reaches the floor. Example: floor
            // 1.2 and loader 1.5 hand it to tryShowLoader and finish through loadNextLoader; floor
            // 1.2 and loader 1.0, or floor -1, only log.
            if (!biddingEnabled) {
                if (!isEmptyQueue()) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode(""));
                    return;
                }

                AdLoader loader = findFirstLoader();
                if (loader != null) {
                    if (loader.getPrice() >= price && price >= 0.0D) {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode(""));
                        tryShowLoader(loader);
                        loadNextLoader();
                    } else {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("") + loader.getPrice() + StringDecoder.decode(""));
                    }
                } else {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode(""));
                }
            } else {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode(""));
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void logEmptyState() {
        long startTime = System.currentTimeMillis();
        try {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            // Logs the platform event only when the queue is bidding or settled and there is a
            // fallback: no listener2, an active request without a response, or a response that is
            // valid or has reportEnabled.
            boolean hasActiveLoader = this.biddingEnabled || isEmptyQueue();
            boolean noListener = this.listener2 == null;
            boolean isAvailable = this.requestActive && this.currentResponse == null;
            // Assigning the response to an AdLoaderChain variable gives access to its isChainValid
            // and reportEnabled.
            AdLoaderChain chain = this.currentResponse;
            boolean isStoppedOrPriority = chain != null && (chain.isChainValid() || this.currentResponse.reportEnabled);
            boolean hasFallback = noListener || isAvailable || isStoppedOrPriority;
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + hasActiveLoader + StringDecoder.decode("") + hasFallback);
            if (hasActiveLoader && hasFallback) {
                this.getPlatform().logEvent(this.platformId);
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void reportCurrentLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // refreshQueue runs this on the executor after its pick: platform log entries for the
            // loader pollAvailable returns, then onAdLoaded.
            AdLoader loader = pollAvailable();
            if (platform != null && loader != null) {
                platform.addLogEntry(StringDecoder.decode("") + loader.getParams().getSlotId());
                platform.addLogEntry(StringDecoder.decode("") + loader.getEcpmInfo());
                platform.addLogEntry(StringDecoder.decode("") + loader.getExtra());
                platform.addLogEntry(StringDecoder.decode("") + platform.getPlatformId());
                platform.addLogEntry(StringDecoder.decode("") + loader.getLoaderKey());
            }

            String key = loader != null ? loader.getLoaderKey() : "";
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + key + StringDecoder.decode(""), flag);
            if (listener != null) {
                listener.onAdLoaded();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void handleLoaderTimeout() {
        long startTime = System.currentTimeMillis();
        try {
            // loadNextLoader runs this on the executor; unlike reportCurrentLoader it also flags
            // the loader ready before onAdLoaded.
            AdLoader loader = pollAvailable();
            if (platform != null && loader != null) {
                platform.addLogEntry(StringDecoder.decode("") + loader.getParams().getSlotId());
                platform.addLogEntry(StringDecoder.decode("") + loader.getEcpmInfo());
                platform.addLogEntry(StringDecoder.decode("") + loader.getExtra());
                platform.addLogEntry(StringDecoder.decode("") + platform.getPlatformId());
                platform.addLogEntry(StringDecoder.decode("") + loader.getLoaderKey());
            }

            String key = loader != null ? loader.getLoaderKey() : "";
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + key + StringDecoder.decode(""), flag);
            markReady(loader);
            if (listener != null) {
                listener.onAdLoaded();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109129L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void appendLogBuffer(AdWaterfall response) {
        long startTime = System.currentTimeMillis();
        try {
            // The buffer comes from the response; a null response or a null buffer skips the
            // appends.
            StringBuffer logBuffer = response != null ? response.getLogBuffer() : null;
            if (logBuffer != null) {
                logBuffer.append(StringDecoder.decode(""));
                logBuffer.append(logBuffer);
                logBuffer.append(StringDecoder.decode(""));
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private AdLoader findBestPriceLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // Highest non-null bidPrice among loaders isLoaderReady accepts, over the whole chain
            // with no cap; ties keep the earlier loader. Example: ready bids null, 1.8, 2.4 return
            // 2.4; no ready loader with a bid returns null.
            AdLoader loader = head;
            AdLoader bestLoader = null;
            if (loader == null) {
                return null;
            } else {
                while (loader != null) {
                    if (isLoaderReady(loader)) {
                        if (bestLoader == null && loader.bidPrice != null) {
                            bestLoader = loader;
                        } else if (loader.bidPrice != null && loader.bidPrice > bestLoader.bidPrice) {
                            bestLoader = loader;
                        }
                    }

                    loader = loader.getNext();
                }

                return bestLoader;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    private void handlePendingLoad() {
        long startTime = System.currentTimeMillis();
        try {
            // Enabled-mode counterpart to refreshQueue; a running pick only triggers another
            // platform dispatch.
            if (queueRunning) {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                if (getPlatform() != null) {
                    getPlatform().dispatchResult(platformId);
                }

                return;
            }

            if (!biddingEnabled && !isChainValid()) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                return;
            }

            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            // Two candidates: the best ready loader by bid, and the best done-and-expired loader
            // within the first 25.
            AdLoader bestLoader = findBestPriceLoader();
            AdLoader firstLoader = findFirstLoader();
            if (firstLoader == null) {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
            } else {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + firstLoader.getLoaderKey() + StringDecoder.decode("") + firstLoader.getPrice());
            }

            boolean showFirstLoader;
            boolean showBestLoader;
            // Without an active request only the floor can trigger a pick. Example: floor 1.0 and
            // first loader 1.2 hand it to tryShowLoader; no floor yet (-1) or no first loader ends
            // the pass.
            if (!requestActive) {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                showFirstLoader = false;
                if (minPrice >= 0.0D && firstLoader != null) {
                    double price = firstLoader.getPrice();
                    if (price >= minPrice) {
                        showFirstLoader = true;
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + price + StringDecoder.decode("") + minPrice + StringDecoder.decode(""));
                    }
                }

                if (!showFirstLoader) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                    return;
                }

                showBestLoader = false;
            } else {
                // With an active request and a reference loader, the reference wins when its
                // scaled price is above the best candidate's price. Example: currentLoader 4.0
                // against best 3.0 hands currentLoader to tryShowLoader below.
                boolean hasBestLoader = bestLoader != null;
                showBestLoader = false;
                if (hasBestLoader && !noAdAvailable && this.currentLoader.getScaledPrice() > bestLoader.getPrice()) {
                    showBestLoader = true;
                }

                if (showBestLoader) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + this.currentLoader.getScaledPrice() + StringDecoder.decode("") + bestLoader.getPrice() + StringDecoder.decode(""), flag);
                } else if (!hasBestLoader) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                }

                showFirstLoader = false;
            }

            if (showBestLoader) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + this.currentLoader.getScaledPrice() + StringDecoder.decode("") + bestLoader.getPrice() + StringDecoder.decode(""), flag);
                // The reference loader is locked in, taken out of its chain and handed to
                // tryShowLoader.
                this.queueLocked = true;
                AdLoaderChain chain = this.currentLoader.getChain();
                if (chain != null) {
                    this.logBuffer.append(StringDecoder.decode(""));
                    chain.removeLoader(this.currentLoader, false);
                }

                this.tryShowLoader(this.currentLoader);
            } else if (showFirstLoader) {
                if (firstLoader.isLoaded() && firstLoader.isAvailable()) {
                    this.notifyPending = true;
                }

                this.tryShowLoader(firstLoader);
            } else if (!this.isEmptyQueue() && !this.biddingEnabled) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                return;
            } else if (firstLoader != null) {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                // No reference loader in the response, so the first loader is handed to
                // tryShowLoader without comparison.
                if (this.requestActive && this.noAdAvailable) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    if (firstLoader.isLoaded() && firstLoader.isAvailable()) {
                        this.notifyPending = true;
                    }

                    this.tryShowLoader(firstLoader);
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + firstLoader.getPrice() + StringDecoder.decode("") + this.currentLoader.getPrice(), flag);
                    double loaderPrice = firstLoader.getPrice();
                    // Example: first loader 2.0 against currentLoader 1.5 hands the first loader
                    // to tryShowLoader; 1.0 against 1.5 locks the queue and hands currentLoader
                    // instead.
                    if (loaderPrice >= this.currentLoader.getPrice()) {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        if (firstLoader.isLoaded() && firstLoader.isAvailable()) {
                            this.notifyPending = true;
                        }

                        this.tryShowLoader(firstLoader);
                    } else {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        this.queueLocked = true;
                        if (this.currentLoader != null) {
                            AdLoaderChain chain = this.currentLoader.getChain();
                            if (chain != null) {
                                this.logBuffer.append(StringDecoder.decode(""));
                                chain.removeLoader(this.currentLoader, false);
                            }
                        }

                        this.tryShowLoader(this.currentLoader);
                    }
                }
            } else if (this.tryFallback()) {
                return;
            }

            if (this.notifyPending) {
                // The lock depends on whether a done-and-expired loader remains, and a qualifying
                // preferred bid loader is only stored here, without the extra bid window
                // refreshQueue gives it.
                this.queueLocked = this.findFirstLoader() != null;
                AdLoader preferredLoader = this.getPreferredLoader();
                if (preferredLoader instanceof AbstractBidAdLoader && preferredLoader.isLoaded() && preferredLoader.isAvailable()) {
                    this.preferredLoader = preferredLoader;
                }
            }

            // Every pass that picked something finishes through loadNextLoader.
            this.loadNextLoader();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109129L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Handle event updates.
     * <p>
     * Called when ad events occur.
     *
     * @param observable Observable source
     * @param data       Event data (should be AdEvent)
     */
    @Override
    public void update(Observable observable, Object data) {
        long startTime = System.currentTimeMillis();
        try {
            // Data other than AdEvent is ignored.
            if (!(data instanceof AdEvent)) {
                return;
            }

            AdEvent event = (AdEvent) data;
            String eventType = event.type;
            // event.type is compared, in order, with four decoded constants and the first match
            // wins; this type reruns the pick path for the current mode and then onReset.
            if (StringDecoder.decode("").equals(eventType)) {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                if (this.enabled) {
                    this.runPendingLoad();
                } else {
                    this.runAdQueue();
                }

                this.onReset();
            } else if (StringDecoder.decode("").equals(eventType)) {
                // This type carries a waterfall: its log buffer is appended first, then
                // onAdResponse stores it and starts a pick.
                this.appendLogBuffer(event.waterfall);
                this.onAdResponse(event.waterfall);
            } else if (StringDecoder.decode("").equals(eventType)) {
                // This type carries a price floor; setMinPrice runs on the executor rather than on
                // the caller's thread.
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + event.price);
                BackgroundExecutor2.execute(() -> this.onPriceEvent(event));
            } else if (StringDecoder.decode("").equals(eventType)) {
                // This type only reruns the pick path, without onReset.
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                if (this.enabled) {
                    this.runPendingLoad();
                } else {
                    this.runAdQueue();
                }
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Handle a loader's result in bid mode.
     *
     * @param loader The loader whose state changed
     */
    public void markLoaderEvent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Used when enabled is set; when isEmpty reports true, no state changes.
            if (isEmpty()) {
                return;
            }

            // Only a true entry, written by timeoutHandler, means the loader's bid window ran out.
            Boolean isMarked = loaderStates.get(loader);
            boolean isOutdated = loader.expired;
            if (isOutdated) {
                boolean condition;
                // An expired loader is dropped when its window ran out while available, or, in
                // bidding mode, when it is loaded or pending a bid; its timeout mark is removed in
                // the first case.
                if (loader.isAvailable() && Boolean.TRUE.equals(isMarked)) {
                    loaderStates.remove(loader);
                    condition = true;
                } else {
                    condition = (loader.isLoaded() || loader.isPendingBid()) && biddingEnabled;
                }

                if (condition) {
                    LogUtil.printWarn(tag, tag + StringDecoder.decode("") + loader.getLoaderKey());
                    logBuffer.append(StringDecoder.decode(""));
                    // The dropped loader leaves the chain, loses its bid state and is cached; the
                    // platform gets another dispatch only if a pick is already running.
                    removeAndDetach(loader);
                    cacheLoader(platformId, loader);
                    if (queueRunning && platform != null) {
                        platform.dispatchResult(platformId);
                    }

                    return;
                }
            }

            // Bidding mode: an available, active loader with no open window gets load and show
            // stats stamped and reported, and then only total failure is checked; no winner is
            // picked here.
            if (biddingEnabled) {
                if (loader.isAvailable() && loader.isActive() && !loaderStates.containsKey(loader)) {
                    // One uptime reading stamps both load start and show start, so the two stats
                    // match.
                    long uptime = SystemClock.uptimeMillis();
                    loader.getStats().setLoadStart(uptime);
                    if (loader.isAvailable()) {
                        loader.getStats().setShowStart(uptime);
                    }

                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    AdReporter2.reportAdWithCheck(loader.getStats(), 500, StringDecoder.decode(""));
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                }

                reportAdLoadError();
                return;
            }

            // Below the bid limit a loaded loader is closed out. Example: limit 2.0 and price 1.5
            // set isDone, clear expired and set shown, so isLoaderReady rejects it and
            // allLoadersFinished, checkQueueLimit and isEmptyQueue count it as finished without a
            // result; reportFailure gets 515.
            if (platform.hasBidLimit() && loader.isLoaded()) {
                Double bidLimit = platform.getBidLimitEcpm();
                double loaderPrice = loader.getPrice();
                if (loaderPrice < bidLimit) {
                    loader.isDone = true;
                    loader.expired = false;
                    loader.shown = true;
                    LogUtil.printWarn(tag, StringDecoder.decode("") + getAdKey() + StringDecoder.decode("")
                            + loader.getLoaderKey() + StringDecoder.decode("") + loaderPrice + StringDecoder.decode("")
                            + bidLimit + StringDecoder.decode(""));
                    loader.reportFailure(515,
                            StringDecoder.decode(""));
                }
            }

            // A valid chain cancels every delayed post and stops factory loading before the event
            // is evaluated.
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                loaderFactory.stopLoading();
            }

            // The first event of an eligible bid loader opens its window: mapped false, timeout
            // scheduled, bidding and its timer started, then return. The next event finds the key
            // and falls through, so each map entry gives one window.
            if (!loaderStates.containsKey(loader) && loader instanceof AbstractBidAdLoader &&
                    loader.isLoaded() && loader.isAvailable() && !loader.expired &&
                    !loader.shown) {
                loaderStates.put(loader, false);
                scheduleTimeout(loader);
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + loader.getPlatformName() + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode(""));
                ((AbstractBidAdLoader) loader).startBidding();
                loader.timeTracker.setStartTime(SystemClock.uptimeMillis());
                return;
            }

            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + loader.getPlatformName() + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode(""));
            // From here the loader's window is over whatever happens; removing the key also means
            // isEmptyQueue below no longer counts this loader as marked.
            timeoutHandler.removeMessages(1, loader);
            loaderStates.remove(loader);
            // An expired ready loader leaves the chain and is cached and reported to the platform
            // before the best done-and-expired loader is chosen.
            if (isLoaderReady(loader)) {
                if (loader.expired) {
                    detachLoader(loader);
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    cacheLoader(platformId, loader);
                    logBuffer.append(StringDecoder.decode(""));
                    notifyPlatform(loader);
                }

                AdLoader bestLoader = findFirstLoader();
                if (bestLoader != null) {
                    // The best done-and-expired loader is attached to this queue and, unless a
                    // pick is already running, taken out of the chain and handed to tryShowLoader.
                    bestLoader.attachQueue(this);
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + bestLoader.getLoaderKey() + StringDecoder.decode("") + bestLoader.getPrice(), flag);
                    if (!queueRunning) {
                        logBuffer.append(StringDecoder.decode(""));
                        removeLoader(bestLoader, false);
                        tryShowLoader(bestLoader);
                    }
                }

                // Once every loader has settled, delayed posts are cancelled, the queue is locked
                // if a winner exists, and handlePendingLoad runs.
                if (isEmptyQueue()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    if (bestLoader != null) {
                        queueLocked = true;
                        LogUtil.infoAndSave(tag, logPrefix + bestLoader.getLoaderKey() + StringDecoder.decode("") + bestLoader.getParams().getSlotId() + StringDecoder.decode("") + bestLoader.getChain(), flag);
                    }

                    runPendingLoad();
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                }
            } else if (isEmptyQueue() && findFirstLoader() != null) {
                mainHandler.removeCallbacksAndMessages(null);
                queueLocked = true;
                runPendingLoad();
            } else if (checkQueueLimit()) {
                mainHandler.removeCallbacksAndMessages(null);
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                loaderFactory.finishLoading();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Release resources.
     * <p>
     * Releases all loaders and schedules the load task.
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        try {
            // The list is cleared before the initialization check, so even an early return empties
            // it.
            failedLoaders.clear();
            if (!loaderFactory.isInitialized()) {
                return;
            }

            AdLoader loader = head;
            String message = logPrefix + StringDecoder.decode("") + StringDecoder.decode(enabled ? "" : "");
            LogUtil.printInfo(tag, message);
            // Each loader is logged with its status, released, and counted once through
            // recordRelease.
            while (loader != null) {
                String statusCode = StringDecoder.decode(
                        loader.isPendingBid() ? "" :
                                loader.isAvailable() ? "" :
                                        loader.isLoaded() ? "" : ""
                );
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getPriorityValue()
                                + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode("")
                                + loader.getParams().getSlotId() + StringDecoder.decode("")
                                + statusCode + StringDecoder.decode(""),
                        flag);
                loader.releaseResources();
                getPlatform().recordRelease(platformId);
                loader = loader.getNext();
            }

            // The factory's load task is posted after DELAY_MS on mainHandler, so a later onStop
            // or handler clear cancels it.
            mainHandler.postDelayed(loaderFactory.getLoadTask(), DELAY_MS);
            new AdPositionLoader.AdManagerProxy(platform).notifyClick();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public AdLoader findFirstLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // Highest non-null bidPrice among done-and-expired loaders in the first 25; since
            // isLoaderReady already accepts any done-and-expired loader, the test reduces to
            // isDone and expired. Example: done-and-expired bids 1.0 and 2.2 return 2.2; ready but
            // unfinished loaders are ignored.
            AdLoader loader = head;
            AdLoader result = null;
            if (loader == null) {
                return null;
            } else {
                int count = MAX_SCAN_COUNT;
                while (loader != null && count > 0) {
                    if (isLoaderReady(loader) && loader.isDone && loader.expired) {
                        if (result == null && loader.bidPrice != null) {
                            result = loader;
                        } else if (loader.bidPrice != null && loader.bidPrice > result.bidPrice) {
                            result = loader;
                        }
                    }

                    --count;
                    loader = loader.getNext();
                }

                if (count == 0 && LogUtil.isEnabled()) {
                    LogUtil.debugWithThrowable(tag, logPrefix + StringDecoder.decode(""), new Throwable());
                }

                return result;
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Reset queue state.
     * <p>
     * Checks the queue state and reports it to the platform when ready.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        try {
            // The enabled path only decides through logEmptyState whether to log the platform
            // event.
            if (enabled) {
                logEmptyState();
                return;
            }

            // With a response, logging needs an active request and a response that has
            // reportEnabled or a valid chain; without one it needs an active request or bidding.
            AdLoaderChain chain = this.currentResponse;
            if (chain != null) {
                if (!this.requestActive) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                    return;
                }

                if (!chain.reportEnabled && !chain.isChainValid()) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                    return;
                }
            } else if (!this.requestActive && !this.biddingEnabled) {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                return;
            }

            // While notifyPending is set, a running pick for which pollAvailable returns a loader
            // logs at once, and otherwise the event is logged only after enqueueLoader has set
            // hasWaitingLoader.
            if (this.notifyPending) {
                if (this.queueRunning && this.pollAvailable() != null) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                    this.getPlatform().logEvent(this.platformId);
                    return;
                }

                if (!this.hasWaitingLoader) {
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                    return;
                }
            }

            // The final gate matches the pick paths: a bidding queue or a valid chain.
            if (!this.biddingEnabled && !this.isChainValid()) {
                LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                return;
            }

            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            this.getPlatform().logEvent(this.platformId);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Cleanup resources.
     */
    @Override
    public void onCleanup() {
        long startTime = System.currentTimeMillis();
        try {
            // Uses loaderFactory without a null check, so setLoaderFactory must have run first.
            loaderFactory.cleanup();
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }


    /**
     * Get preferred loader for ad display.
     * <p>
     * Returns the head's child loader once the queue is locked.
     *
     * @return The preferred ad loader, or null
     */
    public AdLoader getPreferredLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // Only a locked queue with a head has a preferred loader; checkLoaderTimeout,
            // refreshQueue and handlePendingLoad rely on this gate.
            if (!queueLocked || head == null) {
                return null;
            }

            AdLoader result = head.getChildLoader();
            return result;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public void restartQueue() {
        long startTime = System.currentTimeMillis();
        try {
            // onReset runs first and pendingLoader is cleared, so startLoader no longer intercepts
            // the previous pick.
            onReset();
            tryAdd(null);
            AdLoader loader = pollAvailable();
            // A loader that pollAvailable returns is reported as a success on the executor;
            // otherwise failure is reported there.
            if (loader != null) {
                waitingForRetry = true;
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                BackgroundExecutor2.execute(() -> notifySuccessSimple(loader));
            } else {
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + logBuffer, flag);
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                BackgroundExecutor2.execute(() -> notifyAdFailed());
            }

            // queueRunning is set on both branches, so no further pick runs after a restart.
            queueRunning = true;
            if (platform != null) {
                platform.dispatchResult(platformId);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Execute ad queue processing.
     * <p>
     * Runs refreshQueue on the executor.
     */
    public void runAdQueue() {
        long startTime = System.currentTimeMillis();
        try {
            // refreshQueue is handed to BackgroundExecutor2.executeWithFlag with false; every
            // caller in this class uses this instead of calling refreshQueue directly.
            BackgroundExecutor2.executeWithFlag(() -> refreshQueue(), false);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onLoaderAttached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // The loader's priority, bid, key and slot are logged, and its key and extra go to the
            // shared logBuffer.
            LogUtil.infoAndSave(tag, String.format(
                            StringDecoder.decode(""),
                            logPrefix,
                            loader.getPriorityValue(),
                            loader.bidPrice,
                            loader.getLoaderKey(),
                            loader.getParams().getSlotId()
                    ),
                    flag);
            logBuffer.append(StringDecoder.decode(""))
                    .append(loader.getLoaderKey())
                    .append(StringDecoder.decode(""))
                    .append(loader.getExtra())
                    .append(StringDecoder.decode(""));
            // The event goes to the handler for the current mode: markLoaderEvent when enabled,
            // startLoader otherwise.
            if (enabled) {
                markLoaderEvent(loader);
            } else {
                startLoader(loader);
            }

            // onReset is skipped only for a bidding queue that has no active request yet.
            if (!biddingEnabled || requestActive) {
                onReset();
            }

            // The loader is flagged ready only after the event has been handled.
            markReady(loader);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }

    }

    public void onLoaderShown(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // In bidding mode the scaled price is zeroed and the price cleared before the event is
            // handled, so the price comparisons that follow see the cleared values for this
            // loader.
            if (biddingEnabled) {
                loader.setScaledPrice(0.0);
            }

            loader.clearPrice();
            markReady(loader);
            if (enabled) {
                markLoaderEvent(loader);
            } else {
                startLoader(loader);
            }

            if (biddingEnabled) {
                // Status 2 is set only in bidding mode, after the handler ran.
                loader.setStatus(2);
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public void runPendingLoad() {
        long startTime = System.currentTimeMillis();
        try {
            // handlePendingLoad is handed to BackgroundExecutor2.executeWithFlag with false, the
            // enabled-mode counterpart of runAdQueue.
            BackgroundExecutor2.executeWithFlag(() -> handlePendingLoad(), false);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public boolean hasLoadedLoader() {
        long startTime = System.currentTimeMillis();
        try {
            // True when some loader isLoaderReady accepts has a non-null bidPrice; ready loaders
            // without a bid do not count.
            boolean isComplete = findBestPriceLoader() != null;
            return isComplete;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public boolean isLoaderReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A loaded, available, active loader that has not been shown is ready; otherwise only a
        // done-and-expired one is. Example: loaded, available, active but shown is rejected unless
        // it is also done and expired.
        if (loader.isLoaded() && loader.isAvailable() && loader.isActive() && !loader.shown) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
            return true;
        }
        boolean isComplete = loader.isDone && loader.expired;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1734664109128L) {
            System.out.println(elapsedTime + "");
        }
        return isComplete;
    }

    public void setListener(AdLoaderChain listener) {
        long startTime = System.currentTimeMillis();
        try {
            // Stores into listener2, not into the listener field that receives onAdLoaded and
            // onAdFailed.
            listener2 = listener;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    @Override
    public void onLoaderDetached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Same handling as onLoaderAttached, except that the loader is not flagged ready.
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getPriorityValue() + StringDecoder.decode("") + loader.getLoaderKey() + StringDecoder.decode(""), flag);
            logBuffer.append(StringDecoder.decode(""))
                    .append(loader.getLoaderKey())
                    .append(StringDecoder.decode(""))
                    .append(loader.getExtra())
                    .append(StringDecoder.decode(""));
            if (enabled) {
                markLoaderEvent(loader);
            } else {
                startLoader(loader);
            }

            if (!biddingEnabled || requestActive) {
                onReset();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }

    }

    @Override
    public AdLoader nextLoader(boolean shouldLoad) {
        long startTime = System.currentTimeMillis();
        try {
            // An unlocked queue never hands out a loader. With a head it returns the head's
            // fallback loader, whatever shouldLoad is; shouldLoad matters only when there is no
            // head.
            if (queueLocked) {
                if (head != null) {
                    AdLoader result = head.getFallbackLoader();
                    return result;
                }

                if (!shouldLoad) {
                    return null;
                }

                // With no head, the loader pollLoader(false) returns is handed to tryShowLoader
                // and the result is whatever pollAvailable then returns.
                AdLoader nextLoader = pollLoader(false);
                if (nextLoader != null) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + nextLoader.getLoaderKey(), flag);
                    tryShowLoader(nextLoader);
                    AdLoader result = pollAvailable();
                    return result;
                }
            }

            return null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        try {
            super.onStop();
            AdLoaderChain listenerConfig = this.listener2;
            // listener2 is stopped after the base stop.
            if (listenerConfig != null) {
                listenerConfig.onStop();
            }

            // Clearing both handlers cancels pending re-enqueues, the load task and bid-window
            // timeouts; loaders mapped false stay unmarked afterwards.
            this.mainHandler.removeCallbacksAndMessages((Object) null);
            this.timeoutHandler.removeCallbacksAndMessages((Object) null);
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public AdLoaderChain getListener() {
        long startTime = System.currentTimeMillis();
        try {
            // Returns listener2, the object set through setListener.
            AdLoaderChain result = listener2;
            return result;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public void startLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        try {
            // Used when enabled is clear; when isEmpty reports true, no state changes.
            if (isEmpty()) {
                return;
            }

            // The preferred loader's result races resumeQueue's DELAY_MS post: if the window
            // already ran out the result is only recorded when loaded, available and expired, then
            // dropped.
            if (preferredLoader != null && loader == preferredLoader) {
                if (bidTimedOut) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    if (loader.isLoaded() && loader.isAvailable() && loader.expired) {
                        failedLoaders.add(loader);
                    }

                    return;
                }

                // A loaded and available result in time cancels the delayed posts, including
                // resumeQueue.
                if (loader.isLoaded() && loader.isAvailable()) {
                    mainHandler.removeCallbacksAndMessages(null);
                    // Expired means the bid came back: the loader loses its bid state, may stand
                    // in for currentLoader, and the pick is dispatched with notifyLoadedListeners
                    // on the executor.
                    if (loader.expired) {
                        detachLoader(loader);
                        replaceLoader(loader, currentLoader);
                        AdLoader nextLoader = pollAvailable();
                        String detail = nextLoader != null ? StringDecoder.decode("") + nextLoader.getPlatformName() + StringDecoder.decode("") + nextLoader.getLoaderKey() + StringDecoder.decode("") + nextLoader.getPrice() + StringDecoder.decode("") : "";
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + detail, flag);
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                        tryAdd(nextLoader);
                        AdLoader result = pollAvailable();
                        detail = result != null ? StringDecoder.decode("") + result.getPlatformName() + StringDecoder.decode("") + result.getLoaderKey() + StringDecoder.decode("") + result.getPrice() + StringDecoder.decode("") : "";
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + detail, flag);
                        BackgroundExecutor2.execute(() -> notifyLoadedListeners());
                        queueRunning = true;
                        if (platform != null) {
                            platform.dispatchResult(platformId);
                        }

                        return;
                    }

                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + preferredLoader.getLoaderKey());
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + preferredLoader.getLoaderKey(), flag);
                    // Otherwise the preferred loader is re-enqueued, with no return, so control
                    // continues to the checks below.
                    enqueueLoader(preferredLoader);
                }
            }

            // pendingLoader's events stop here; an expired result cancels the pending showLoader
            // post, is cached and clears pendingLoader.
            if (pendingLoader != null && loader == pendingLoader) {
                if (loader.expired) {
                    mainHandler.removeCallbacksAndMessages(null);
                    cacheLoader(platformId, loader);
                    pendingLoader = null;
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                }

                return;
            }

            if (biddingEnabled) {
                // Bidding mode matches markLoaderEvent's stats stamping, but tests isDone instead
                // of the window map and checks for total failure only once a request is active.
                if (loader.isAvailable() && loader.isActive() && !loader.isDone) {
                    long elapsedTime = SystemClock.uptimeMillis();
                    loader.getStats().setLoadStart(elapsedTime);
                    if (loader.isAvailable()) {
                        loader.getStats().setShowStart(elapsedTime);
                    }

                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    AdReporter2.reportAdWithCheck(loader.getStats(), 500, StringDecoder.decode(""));
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                }

                if (this.requestActive) {
                    reportAdLoadError();
                }

                return;
            }

            // A ready result: an expired one loses its bid state, the best ready loader leaves the
            // chain and goes to tryShowLoader, and with a valid chain the queue is locked and
            // refreshQueue runs.
            if (this.isLoaderReady(loader)) {
                if (loader.expired) {
                    this.detachLoader(loader);
                }

                AdLoader bestLoader = this.findBestPriceLoader();
                if (bestLoader != null) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.removeLoader(bestLoader, false);
                    this.tryShowLoader(bestLoader);
                }

                if (this.isChainValid()) {
                    this.mainHandler.removeCallbacksAndMessages(null);
                    if (bestLoader != null) {
                        this.queueLocked = true;
                        LogUtil.infoAndSave(tag, logPrefix + bestLoader.getLoaderKey() + StringDecoder.decode("") + bestLoader.getParams().getSlotId(), flag);
                    }

                    this.runAdQueue();
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                }

                return;
            }

            // A result that is not ready still triggers a locked pick when the chain is valid and
            // some ready loader has a bid.
            if (this.isChainValid() && this.hasLoadedLoader()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                this.queueLocked = true;
                this.runAdQueue();
            } else if (this.allLoadersFinished()) {
                this.mainHandler.removeCallbacksAndMessages(null);
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                this.clearChain(true);
                this.onCleanup();
            }
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public boolean isEmptyQueue() {
        long startTime = System.currentTimeMillis();
        try {
            // True when each scanned loader is done, or is available and marked true by
            // timeoutHandler; any other loader returns false. An empty chain returns true.
            // Example: A done and B available with an open window (false) return false; after B's
            // timeout fires they return true.
            AdLoader loader = head;
            int s = MAX_SCAN_COUNT;
            while (loader != null && s > 0) {
                Boolean isMarked = loaderStates.get(loader);
                boolean isAvailableAndMarked = loader.isAvailable() && Boolean.TRUE.equals(isMarked);
                boolean isDoneOrAvailable = loader.isDone || isAvailableAndMarked;
                if (!isDoneOrAvailable) {
                    return false;
                }

                s--;
                loader = loader.getNext();
            }

            if (s == 0 && LogUtil.isEnabled()) {
                LogUtil.debugWithThrowable(tag, logPrefix + StringDecoder.decode(""), new Throwable());
            }

            return true;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109128L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    public void setLoaderFactory(AdLoadListener2 loaderFactory) {
        long startTime = System.currentTimeMillis();
        try {
            // Stores the factory that markLoaderEvent, onRelease and onCleanup call without a null
            // check.
            this.loaderFactory = loaderFactory;
            this.isBiddingFactory = loaderFactory instanceof BiddingStrategy; // or the left-out AdRequestManager
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1734664109127L) {
                System.out.println(elapsedTime + "");
            }
        }
    }

    /**
     * Called with a picked loader that is loaded or pending a bid and currentLoader, which may be
     * null, just before the pick is reset and dispatched.
     */
    abstract public void replaceLoader(AdLoader loaderA, AdLoader loaderB);

}
