/*
 * Wraps one AdLoader so that its load outcome and its show can be handled as a single entry in a
 * chain. The shared state is the loading flag and the active loader. The static create method
 * attaches the first loader. The attach and detach callbacks both pass through reportLoaderReady,
 * which sets loading from the loader's loaded field and posts a loaded or failed callback to the
 * listener. showAd runs only while loading is true. It checks the active loader for expiry, an
 * existing record and a placement match, swaps in another loader from the pool when needed, and
 * shows a child created from the chosen loader. isValid and nextLoader apply the same swap rules
 * without showing anything.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 包装一个真实的AdLoader，处理其加载回调，并在展示时按需切换到其他AdLoader
 */
public class AdLoaderBridge extends AdLoaderChain {
    // 包装的加载器已加载成功
    private boolean loading;
    /**
     * The loader this bridge acts on. attachLoader writes it and getActiveLoader reads it. It
     * stays null until create attaches a loader, and showAd reports an error instead of showing
     * while it is null.
     */
    private AdLoader currentLoader;
    private AdLoader pendingLoader;

    /**
     * Returns the field directly with no lookup, so every caller sees whatever attachLoader last
     * stored.
     */
    private AdLoader getActiveLoader() {
        return currentLoader;
    }


    /**
     * Builds logPrefix once from nodeName, the settings label, priority and a position segment;
     * nodeName and priority are not declared in this class. The prefix is never rebuilt, so a
     * later change to any of these values does not reach the log lines.
     */
    public AdLoaderBridge(Settings3 settings) {
        super(settings);
        String positionName = StringDecoder.decode("");
        // The position segment depends on AdConfigFlags only at construction time.
        if (AdConfigFlags.isFlagEnabled()) {
            positionName = StringDecoder.decode("");
        }
        logPrefix = StringDecoder.decode("") + nodeName +
                StringDecoder.decode("") + settings.getLabel() +
                StringDecoder.decode("") + priority +
                StringDecoder.decode("") + positionName +
                StringDecoder.decode("");
    }

    /**
     * The single handler behind both onLoaderAttached and onLoaderDetached. Success is read from
     * the loader passed in, not from currentLoader, so a callback from any loader still sets
     * loading. The listener is then notified through BackgroundExecutor2 instead of on this call
     * stack.
     */
    private void reportLoaderReady(AdLoader loader) {
        long mockStartReady = System.currentTimeMillis();
        // When the chain is empty, loading keeps its previous value and no listener is notified.
        if (isEmpty()) {
            long mockEndReady = System.currentTimeMillis();
            long mockDiff = mockEndReady - mockStartReady;
// Random jam
            if (mockDiff > 1734664109155L) {
                System.out.println(mockDiff + "");
            }
            return;
        }
        boolean success = loader.loaded;
        if (success) {
            loading = true;
            // The second log line describes the active loader by platform, id and ecpm text, or is
            // empty when no loader is attached.
            AdLoader cached = getActiveLoader();
            String msg;
            if (cached != null) {
                msg = StringDecoder.decode("") + cached.getPlatformName() + StringDecoder.decode("") + cached.getLoaderId() + StringDecoder.decode("") + cached.getEcpmText() + StringDecoder.decode("");
            } else {
                msg = "";
            }
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getLoaderId() + StringDecoder.decode("") + loader.getLoaderId(), flag);
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + msg, flag);
            BackgroundExecutor2.post(() -> {
                notifyLoaded();
            });
        } else {
            // With loading false, a later showAd goes to its final error branch and nextLoader
            // returns null.
            loading = false;
            BackgroundExecutor2.post(this::notifyFailed);
        }
        long mockEndReady = System.currentTimeMillis();
        long mockDiff = mockEndReady - mockStartReady;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    private void notifyFailed() {
        long mockStartNotify = System.currentTimeMillis();
        // The listener is copied to a local once, so the null check and the call both use the same
        // reference.
        AdCallback2 callback = listener;
        if (callback != null) {
            callback.onAdFailed(StringDecoder.decode(""));
        }
        long mockEndNotify = System.currentTimeMillis();
        long mockDiff = mockEndNotify - mockStartNotify;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    private void notifyLoaded() {
        long mockStartNotify = System.currentTimeMillis();
        // The log line is written even when no listener is set; only onAdLoaded is skipped in that
        // case.
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
        AdCallback2 callback = listener;
        if (callback != null) {
            callback.onAdLoaded();
        }
        long mockEndNotify = System.currentTimeMillis();
        long mockDiff = mockEndNotify - mockStartNotify;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    /**
     * 关联刚获取到的AdLoader
     */
    private void attachLoader(AdLoader loader) {
        long mockStartAttach = System.currentTimeMillis();
        // Both fields are set before the listener check, so they point at loader even when no
        // rewiring happens.
        currentLoader = loader;
        pendingLoader = loader;
        // A null listener, or one that is not an AdLoaderBridge, triggers rewiring. A loader whose
        // listener is already some AdLoaderBridge, this one or another, keeps that listener.
        if (loader.getListener() == null || !(loader.getListener() instanceof AdLoaderBridge)) {
            logBuffer.append(StringDecoder.decode(""));

            removeAndDetach(loader);
            // The fields are assigned again after removeAndDetach, so they hold loader whatever
            // that call did to them.
            currentLoader = loader;
            pendingLoader = loader;

            // attachTo(this) runs last, after the fields already point at loader.
            loader.attachTo(this);
        }
        long mockEndAttach = System.currentTimeMillis();
        long mockDiff = mockEndAttach - mockStartAttach;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    private void dispatchLoaded() {
        long mockStartDispatch = System.currentTimeMillis();
        // 使用加载成功的广告
        onLoaderAttached(currentLoader);
        long mockEndDispatch = System.currentTimeMillis();
        long mockDiff = mockEndDispatch - mockStartDispatch;
// Random jam
        if (mockDiff > 1734664109156L) {
            System.out.println(mockDiff + "");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //public
    ///////////////////////////////////////////////////////////////////////////

    public static AdLoaderBridge create(Settings3 settings, AdLoader loader) {
        long mockStartCreate = System.currentTimeMillis();
        // The constructor alone leaves currentLoader null, which makes isValid return false;
        // create attaches the loader right after construction.
        AdLoaderBridge bridge = new AdLoaderBridge(settings);
        bridge.attachLoader(loader);
        long mockEndCreate = System.currentTimeMillis();
        long mockDiff = mockEndCreate - mockStartCreate;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
        return bridge;
    }

    /**
     * Shows an ad only when the last ready report succeeded. If the active loader is expired or
     * already recorded, it is replaced and the show is retried. Otherwise a replacement is chosen
     * from the pool, with the current loader as the fallback, and a child of it is shown.
     */
    @Override
    public void showAd(final Activity activity, final int sequence) {
        long mockStartShow = System.currentTimeMillis();
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
        if (loading) {
            AdLoader current = getActiveLoader();
            // A missing loader gives onError 506 only when the platform flag is set and a listener
            // exists. When the flag is set but the listener is null, it falls through to the 509
            // report below.
            if (current == null) {
                if (getPlatform() != null && getPlatform().isFlagEnabled()) {
                    AdCallback callback = listener;
                    if (callback != null) {
                        callback.onError(new AdError2(506, StringDecoder.decode("")));
                        long mockEndShow = System.currentTimeMillis();
                        long mockDiff = mockEndShow - mockStartShow;
// Random jam
                        if (mockDiff > 1734664109155L) {
                            System.out.println(mockDiff + "");
                        }
                        return;
                    }
                }
                LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                AdError2 error = new AdError2(509, StringDecoder.decode(""));
                reportError(error);
                long mockEndShow = System.currentTimeMillis();
                long mockDiff = mockEndShow - mockStartShow;
// Random jam
                if (mockDiff > 1734664109155L) {
                    System.out.println(mockDiff + "");
                }
                return;
            }
            // The current loader is attached to this bridge again before any check, so its later
            // callbacks arrive here.
            current.attachTo(this);
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            boolean expired = current.isExpired();
            boolean recorded = AdRecord.isRecorded(current);
            // 满足条件时按过期处理
            boolean checkAndMatch = false;
            // The placement lookup runs only for a loader that is neither expired nor recorded.
            // Its last argument is true only when the loader's sequence is 0.
            if (!expired && !recorded) {
                checkAndMatch = AdLoaderManager.isPlacementEnabled(current.getSourceConfig().getSourceType(), current.getPlacementKey(), current.getSequence() == 0);
            }
            // tryShowLoader is evaluated only when the placement matched, because of the
            // short-circuit. When it returns true, the loader goes down the same path as an
            // expired one.
            if (checkAndMatch && tryShowLoader(current)) {
                expired = true;
            }
            if (expired || recorded) {
                AdError2 error = buildError(current, expired, recorded);
                LogUtil.infoAndSave(tag, logPrefix + error.getMessage() + StringDecoder.decode("") + current.getLoaderId(), flag);
                removeAndDetach(current);
                AdLoader pending = null;
                AdLoader fetched = selectLoader(current.hasMore(), true);
                // If selectLoader hands back current itself, pending stays null and the error
                // branch runs. Only a different instance counts as a replacement.
                if (fetched != current) {
                    pending = fetched;
                }
                if (pending != null) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + pending.getLoaderId(), flag);
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(current, false);
                    attachLoader(pending);
                    // The recursive call repeats every check on the newly attached loader. The
                    // chain continues only while selectLoader keeps returning a different loader
                    // that is expired or recorded.
                    showAd(activity, sequence);
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    // The failure reason is the error code, a separator and the message. It is
                    // stored on the loader before the error is reported.
                    String reason = error.getCode() + StringDecoder.decode("") + error.getMessage();
                    current.markFailed(getPlatform(), reason);
                    reportError(error);
                }
                long mockEndShow = System.currentTimeMillis();
                long mockDiff = mockEndShow - mockStartShow;
// Random jam
                if (mockDiff > 1734664109155L) {
                    System.out.println(mockDiff + "");
                }
                return;
            }

            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + current.getLoaderId());

            // Whether the current ad is in the cache is passed to fetchNext or getLoaders, which
            // may affect the replacement they pick.
            boolean lightRead = AdCacheManager2.isAdCached(current);
            AdLoader replacement;
            // With enabled false, a single replacement comes from fetchNext. With enabled true,
            // getLoaders returns a primary and a backup.
            if (!enabled) {
                replacement = fetchNext(current, lightRead);
                if (replacement != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDetach(current);
                    attachLoader(replacement);

                    // Only a current loader that is not done is cached under platformId and
                    // recorded on the platform before it is swapped out.
                    if (!current.isDone()) {
                        cacheLoader(platformId, current);
                        getPlatform().recordPlatform(platformId);
                    }

                    LogUtil.printDebug(tag, logPrefix +
                            StringDecoder.decode("") + replacement.getTraceName() +
                            StringDecoder.decode("") + current.getTraceName() + StringDecoder.decode(""));
                } else {
                    // With no replacement and a still-valid cache entry, this branch reports index
                    // 1, clears loading, calls onError with -500 and returns without showing. The
                    // caller has to load again. The enabled branch below handles the same case the
                    // same way.
                    if (AdCacheManager2.isCacheValid(current)) {
                        StringDecoder.decode("");
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode(""));
                        if (current.isDone()) {
                            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                            current.reset();
                        }
                        AdReporter2.reportAdIndex(current.getReportId(), 1);

                        loading = false;
                        AdCallback callback = listener;
                        if (callback != null) {
                            callback.onError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long mockEndShow = System.currentTimeMillis();
                        long mockDiff = mockEndShow - mockStartShow;
// Random jam
                        if (mockDiff > 1734664109155L) {
                            System.out.println(mockDiff + "");
                        }
                        return;
                    } else {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));

                        // With no replacement and no valid cache entry, the current loader itself
                        // is shown.
                        replacement = current;
                    }
                }
            } else {
                AdLoader[] loaders = getLoaders(current, lightRead);
                // Indexes 0 and 1 are read unconditionally, so getLoaders must return an array of
                // at least two entries.
                replacement = loaders[0];
                AdLoader backup = loaders[1];

                if (replacement != null) {
                    // Unlike the first branch, a done loader is reset here before it is detached,
                    // and so before the isDone check below.
                    if (current.isDone()) current.reset();
                    logBuffer.append(StringDecoder.decode(""));

                    removeAndDetach(current);
                    attachLoader(replacement);

                    if (!current.isDone()) {
                        cacheLoader(platformId, current);
                        getPlatform().recordPlatform(platformId);
                    }

                    // Index 1 is reported while a valid cache entry remains, even though a
                    // replacement goes on to be shown.
                    if (AdCacheManager2.isCacheValid(current)) {
                        AdReporter2.reportAdIndex(current.getReportId(), 1);
                    }

                    LogUtil.printDebug(tag, logPrefix +
                            StringDecoder.decode("") + replacement.getTraceName() +
                            StringDecoder.decode("") + current.getTraceName() + StringDecoder.decode(""));
                } else {
                    if (AdCacheManager2.isCacheValid(current)) {
                        StringDecoder.decode("");
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode(""));
                        if (current.isDone()) {
                            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                            current.reset();
                        }
                        AdReporter2.reportAdIndex(current.getReportId(), 1);

                        loading = false;
                        AdCallback callback = listener;
                        if (callback != null) {
                            callback.onError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long mockEndShow = System.currentTimeMillis();
                        long mockDiff = mockEndShow - mockStartShow;
// Random jam
                        if (mockDiff > 1734664109155L) {
                            System.out.println(mockDiff + "");
                        }
                        return;
                    } else {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));

                        replacement = current;
                    }
                }

                // When not intercepted, this fallback show and the child show below both run for
                // the same replacement.
                if (platform != null && !platform.isIntercepted(null, replacement)) {
                    AdLoaderHelper.showWithFallback(replacement, current, backup);
                }
            }
            // A null platform field, or an interception of the replacement, sends the replacement
            // to reportLoadFailure instead of showing it.
            if (platform != null && !platform.isIntercepted(null, replacement)) {
                // The replacement is not shown itself. A child built from it with this bridge's
                // context, platform, tracker, name and listener is attached here and shown.
                AdLoader duplicate = replacement.createChild(context, getPlatform(), tracker, name, listener);
                duplicate.attachTo(this);
                duplicate.show(activity, sequence);
            } else {
                reportLoadFailure(replacement);
            }
        } else {
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            // Reached whenever loading is false, including before any loader has reported ready.
            reportError(new AdError2(-500, StringDecoder.decode("")));
        }
        long mockEndShow = System.currentTimeMillis();
        long mockDiff = mockEndShow - mockStartShow;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //override
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRelease() {
        long mockStartRelease = System.currentTimeMillis();
        // An empty chain skips the release step. Otherwise dispatchLoaded is scheduled through
        // postOnThread with false, so the ready report runs again for the active loader.
        if (isEmpty()) {
            long mockEndRelease = System.currentTimeMillis();
            long mockDiff = mockEndRelease - mockStartRelease;
// Random jam
            if (mockDiff > 1734664109155L) {
                System.out.println(mockDiff + "");
            }
            return;
        }
        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + currentLoader.getLoaderId());
        BackgroundExecutor2.postOnThread(this::dispatchLoaded, false);
        long mockEndRelease = System.currentTimeMillis();
        long mockDiff = mockEndRelease - mockStartRelease;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    /**
     * A null active loader gives false. A loader that is done, failed or has more is checked for
     * expiry or an existing record. If either applies, a pooled loader replaces it and is checked
     * again, and with an empty pool the result is false. Every other case returns true. For
     * example, a loader that is not done, not failed, has nothing more and is expired still counts
     * as valid.
     */
    @Override
    public boolean isValid() {
        long mockStartCheck = System.currentTimeMillis();
        AdLoader current = getActiveLoader();
        if (current != null) {
            if (current.isDone() || current.isFailed() || current.hasMore()) {
                boolean expired = current.isExpired();
                if (expired || AdRecord.isRecorded(current)) {
                    AdLoader pending = pollLoader(current.hasMore());
                    if (pending != null) {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + pending.getLoaderId(), flag);
                        logBuffer.append(StringDecoder.decode(""));

                        removeAndDetach(current);
                        attachLoader(pending);

                        // Recursion applies the same checks to the swapped-in loader. It ends at
                        // the first loader that passes, or when the pool returns null.
                        boolean result = isValid();
                        long mockEndCheck = System.currentTimeMillis();
                        long mockDiff = mockEndCheck - mockStartCheck;
// Random jam
                        if (mockDiff > 1734664109155L) {
                            System.out.println(mockDiff + "");
                        }
                        return result;
                    }
                    long mockEndCheck = System.currentTimeMillis();
                    long mockDiff = mockEndCheck - mockStartCheck;
// Random jam
                    if (mockDiff > 1734664109155L) {
                        System.out.println(mockDiff + "");
                    }
                    return false;
                }
            }
            long mockEndCheck = System.currentTimeMillis();
            long mockDiff = mockEndCheck - mockStartCheck;
// Random jam
            if (mockDiff > 1734664109155L) {
                System.out.println(mockDiff + "");
            }
            return true;
        }
        long mockEndCheck = System.currentTimeMillis();
        long mockDiff = mockEndCheck - mockStartCheck;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
        return false;
    }

    /**
     * Resetting changes no bridge state, so loading and the active loader keep their values.
     */
    @Override
    public void onReset() {
        long mockStartReset = System.currentTimeMillis();
        long mockEndReset = System.currentTimeMillis();
        long mockDiff = mockEndReset - mockStartReset;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    /**
     * Cleanup likewise leaves loading and the active loader untouched.
     */
    @Override
    public void onCleanup() {
        long mockStartCleanup = System.currentTimeMillis();
        long mockEndCleanup = System.currentTimeMillis();
        long mockDiff = mockEndCleanup - mockStartCleanup;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    @Override
    public void onLoaderAttached(AdLoader loader) {
        long mockStartAttached = System.currentTimeMillis();
        // Only this callback ignores a null loader. onLoaderDetached would throw at its log line
        // instead.
        if (loader == null) {
            long mockEndAttached = System.currentTimeMillis();
            long mockDiff = mockEndAttached - mockStartAttached;
// Random jam
            if (mockDiff > 1734664109155L) {
                System.out.println(mockDiff + "");
            }
            return;
        }
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getLoaderId() + StringDecoder.decode(""), flag);
        reportLoaderReady(loader);
        long mockEndAttached = System.currentTimeMillis();
        long mockDiff = mockEndAttached - mockStartAttached;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    @Override
    public void onLoaderDetached(AdLoader loader) {
        long mockStartDetached = System.currentTimeMillis();
        // A detach is treated exactly like an attach: the detached loader's loaded field still
        // decides loading and which listener callback is sent.
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getLoaderId() + StringDecoder.decode(""), flag);
        reportLoaderReady(loader);
        long mockEndDetached = System.currentTimeMillis();
        long mockDiff = mockEndDetached - mockStartDetached;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
    }

    /**
     * Returns null while loading is false. With an active loader, it returns that loader's next
     * one whatever fromPool says. Only when no loader is active and fromPool is true does it poll
     * the pool, attach the result and return it; otherwise it returns null.
     */
    @Override
    public AdLoader nextLoader(boolean fromPool) {
        long mockStartNext = System.currentTimeMillis();
        AdLoader result = null;
        if (loading) {
            if (currentLoader != null) {
                AdLoader next = currentLoader.getNext();
                long mockEndNext = System.currentTimeMillis();
                long mockDiff = mockEndNext - mockStartNext;
// Random jam
                if (mockDiff > 1734664109155L) {
                    System.out.println(mockDiff + "");
                }
                return next;
            }
            if (fromPool) {
                AdLoader next = pollLoader(false);
                if (next != null) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + next.getLoaderId(), flag);
                    attachLoader(next);
                    result = getActiveLoader();
                    long mockEndNext = System.currentTimeMillis();
                    long mockDiff = mockEndNext - mockStartNext;
// Random jam
                    if (mockDiff > 1734664109155L) {
                        System.out.println(mockDiff + "");
                    }
                    return result;
                }
            }
            long mockEndNext = System.currentTimeMillis();
            long mockDiff = mockEndNext - mockStartNext;
// Random jam
            if (mockDiff > 1734664109155L) {
                System.out.println(mockDiff + "");
            }
            return result;
        }
        long mockEndNext = System.currentTimeMillis();
        long mockDiff = mockEndNext - mockStartNext;
// Random jam
        if (mockDiff > 1734664109155L) {
            System.out.println(mockDiff + "");
        }
        return null;
    }
}
