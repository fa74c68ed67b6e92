/*
 * Picks an ad loader for a scene and shows it, swapping in replacement loaders when the current
 * one can't be used. showAd takes the available head or asks AdLoaderSelector for one. It then
 * checks expiry, the shown record and placement state, and falls back by promoting another loader
 * and calling itself again. It also weighs a prefetched or cached alternative before showing a
 * per-show clone. isValid and replaceLoader keep the same shared state consistent: the inherited
 * loaders list, the head set by setHead, the busy flag and each loader's owner queue.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;

/**
 * Queue subclass whose show, validity and replacement logic all act on the inherited loaders list
 * and head loader.
 */
public class AdDisplayController extends AdLoaderQueue {

    /**
     * sceneId and nodeName are read after super(settings) has run, so the log prefix holds
     * whatever values the parent constructor left in them.
     */
    public AdDisplayController(Settings3 settings) {
        super(settings);
        this.logPrefix = StringDecoder.decode("") + sceneId + StringDecoder.decode("") + settings.getLabel() + StringDecoder.decode("") + nodeName + StringDecoder.decode("");
    }

    /**
     * Scans loaders in iteration order, dropping expired or already-recorded entries as it goes,
     * and returns the first usable one without removing it. It returns null for a null or empty
     * list, when every entry was dropped, or when iteration throws.
     */
    private AdLoader takeValidLoader() {
        long l = System.currentTimeMillis();
        if (this.loaders == null || this.loaders.size() == 0) {
            if(System.currentTimeMillis() - l > 1734664109154L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }
            return null;
        }
        Iterator<AdLoader> it = loaders.iterator();
        while (true) {
            try {
                if (!it.hasNext()) {
                    break;
                }
                AdLoader last = it.next();
                if (last.isExpired() || AdRecord.isRecorded(last)) {
                    // Removal goes through the iterator so the list can shrink during the scan
                    // without a ConcurrentModificationException.
                    it.remove();
                } else {
                    if(System.currentTimeMillis() - l > 1734664109154L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }
                    return last;
                }
            } catch (Exception ignored) {
                // Any exception ends the scan, and the method then returns null as if no loader
                // were left.
                break;
            }
        }
        if(System.currentTimeMillis() - l > 1734664109154L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }
        return null;
    }

    @Override
    public void showAd(Activity activityContext, int requestCode) {
        long l = System.currentTimeMillis();
        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
        AdLoader loader = pollAvailable();
        AdLoader additionalLoader;

        if (loader == null) {
            // With no available head, the first of the selector's top two loaders becomes the head
            // and marks the queue busy. An empty result leaves loader null, and the final else
            // branch then reports the error.
            AdLoader[] topLoaders = AdLoaderSelector.fetchTopTwoLoaders(sceneId, platform, null, true, false);
            loader = topLoaders.length > 0 ? topLoaders[0] : null;
            if (loader != null) {
                busy = true;
                setHead(loader);
            } else {
                LogUtil.printError(tag, logPrefix + StringDecoder.decode(""));
            }
        }

        // The backup is taken after any new head is set, so the stale entries it prunes cannot
        // include the loader just installed.
        additionalLoader = takeValidLoader();

        if (loader != null) {
            loader.setOwnerQueue(this);
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            boolean isExpired = loader.isExpired();
            boolean isDisplayed = AdRecord.isRecorded(loader);
            // Ternary has the lowest precedence, so the flag is true when all checks and
            // tryShowLoader pass, and otherwise equals isExpired. Example: an expired loader
            // short-circuits the checks and yields true. A recorded, unexpired loader yields
            // false, but isDisplayed still sends it to the branch below.
            boolean isValidPlacement = (!isExpired && !isDisplayed &&
                    AdLoaderManager.isPlacementEnabled(loader.getSourceConfig().getSourceType(), loader.getPositionId(), loader.getLoadType() == 0)) && tryShowLoader(loader) ? true : isExpired;

            if (isValidPlacement || isDisplayed) {
                AdError2 validationError = buildError(loader, isValidPlacement, isDisplayed);
                LogUtil.infoAndSave(tag, logPrefix + validationError.getMessage() + StringDecoder.decode("") + loader.getLoaderInfo(), flag);

                AdLoader fallbackSource;
                // The pruned backup is preferred. Without one, the loader is detached and
                // selectLoader is asked for one with the same preload state. A result identical to
                // the failing loader is discarded so the recursion cannot pick it again.
                if (additionalLoader != null) {
                    fallbackSource = additionalLoader;
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + fallbackSource.getLoaderInfo(), flag);
                } else {
                    removeAndDetach(loader);
                    fallbackSource = selectLoader(loader.isPreloaded(), true);
                    if (fallbackSource == loader) fallbackSource = null;
                    if (fallbackSource != null) {
                        LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + fallbackSource.getLoaderInfo(), flag);
                    }
                }

                if (fallbackSource != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    setHead(fallbackSource);
                    // The recursive call reruns every check on the promoted head.
                    showAd(activityContext, requestCode);
                } else {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
                    String errMsg = validationError.getCode() + StringDecoder.decode("") + validationError.getMessage();
                    // With no fallback left, the loader hears of the failure first, and the queue
                    // then reports the error with code 503.
                    loader.onShowFailed(getPlatform(), errMsg);
                    reportError(new AdError2(503, validationError.getMessage()));
                }
                if(System.currentTimeMillis() - l > 1734664109154L) {
                    System.out.println(System.currentTimeMillis() - l + "");
                }
                return;
            }
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + loader.getLoaderInfo());

            boolean isFetchRunning = AdCacheManager2.isAdCached(loader);
            AdLoader displayLoader;

            if (!enabled) {
                // A negative comparison means the backup ranks ahead, so it is detached from its
                // place and promoted to head before fetchNext is consulted.
                if (compareLoaders(loader, additionalLoader) < 0) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDetach(additionalLoader);
                    setHead(additionalLoader);
                    loader = additionalLoader;
                }
                displayLoader = fetchNext(loader, isFetchRunning);
                if (displayLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDetach(loader);
                    setHead(displayLoader);

                    // When a replacement takes over, a loader that did not come from cache is
                    // tracked back into loaders and handed to the platform's task queue for later
                    // use.
                    if (!loader.isFromCache()) {
                        trackLoader(loaders, loader);
                        getPlatform().enqueueTask(loaders);
                    }
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + displayLoader.getSummary() + StringDecoder.decode("") + loader.getSummary() + StringDecoder.decode(""));
                } else {
                    // With no replacement, a loader whose cache is not valid is shown itself. A
                    // still-valid cached loader instead ends the call: the loader is retracked or
                    // recycled, and the listener gets -500.
                    if (!AdCacheManager2.isCacheValid(loader)) {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                        displayLoader = loader;
                    } else {
                        StringDecoder.decode("");
                        LogUtil.printWarn(tag,  logPrefix + StringDecoder.decode(""));
                        busy = false;
                        AdReporter2.reportAdIndex(loader.getAdIndex(), 1);
                        if (!loader.isFromCache()) {
                            trackLoader(loaders, loader);
                            getPlatform().enqueueTask(loaders);
                        } else {
                            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                            loader.recycle();
                        }
                        AdCallback callback = listener;
                        if (callback != null) {
                            callback.onError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        if(System.currentTimeMillis() - l > 1734664109154L) {
                            System.out.println(System.currentTimeMillis() - l + "");
                        }
                        return;
                    }
                }
            } else {
                // getLoaders returns a pair: index 0 is the loader to show and index 1 is passed
                // on to showWithFallback.
                AdLoader[] result = getLoaders(loader, isFetchRunning);
                displayLoader = result[0];
                AdLoader fetchLoader = result[1];

                if (displayLoader != null) {
                    // A cached original is recycled before it is detached, because it will not be
                    // tracked back into loaders below.
                    if (loader.isFromCache()) {
                        loader.recycle();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDetach(loader);
                    setHead(displayLoader);
                    if (!loader.isFromCache()) {
                        trackLoader(loaders, loader);
                        getPlatform().enqueueTask(loaders);
                    }
                    // The ad index is reported only when the displaced loader's cache is still
                    // valid.
                    if (AdCacheManager2.isCacheValid(loader)) {
                        AdReporter2.reportAdIndex(loader.getAdIndex(), 1);
                    }
                    LogUtil.printDebug(tag, logPrefix + StringDecoder.decode("") + displayLoader.getSummary() + StringDecoder.decode("") + loader.getSummary() + StringDecoder.decode(""));
                } else {
                    if (!AdCacheManager2.isCacheValid(loader)) {
                        LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                        displayLoader = loader;
                    } else {
                        StringDecoder.decode("");
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode(""));
                        busy = false;
                        AdReporter2.reportAdIndex(loader.getAdIndex(), 1);
                        if (!loader.isFromCache()) {
                            trackLoader(loaders, loader);
                            getPlatform().enqueueTask(loaders);
                        } else {
                            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
                            loader.recycle();
                        }
                        AdCallback callback = listener;
                        if (callback != null) {
                            callback.onError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        if(System.currentTimeMillis() - l > 1734664109154L) {
                            System.out.println(System.currentTimeMillis() - l + "");
                        }
                        return;
                    }
                }

                // Both price checks use the same condition, so when the price passes here,
                // showWithFallback runs and the clone below is also shown.
                if (platform != null && !platform.isPriceBelowLimit(null, displayLoader)) {
                    AdLoaderHelper.showWithFallback(displayLoader, loader, fetchLoader);
                }
            }

            if (platform != null && !platform.isPriceBelowLimit(null, displayLoader)) {
                // A per-show clone is shown rather than the queued loader, and its owner queue
                // points back here so that replaceLoader and removal reach this queue.
                AdLoader sdkAdPipelineInstance = displayLoader.cloneForShow(context, getPlatform(), tracker, nodeName, listener);
                sdkAdPipelineInstance.setOwnerQueue(this);
                sdkAdPipelineInstance.show(activityContext, requestCode);
            } else {
                // A missing platform or a price below the limit skips display and reports a load
                // failure for the chosen loader.
                reportLoadFailure(displayLoader);
            }
        } else {
            LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode(""), flag);
            busy = false;
            int errorCode;
            String errorMessage;
            // The error code tells the two cases apart: 509 when the platform is ready for this
            // node but no loader was found, 500 when it is not ready.
            if (getPlatform().isPlatformReady(nodeName)) {
                errorCode = 509;
                errorMessage = StringDecoder.decode("");
            } else {
                errorCode = 500;
                errorMessage = StringDecoder.decode("");
            }
            reportError(new AdError2(errorCode, errorMessage));
        }
        if(System.currentTimeMillis() - l > 1734664109154L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }
    }

    @Override
    public boolean isValid() {
        long l = System.currentTimeMillis();
        AdLoader first = pollAvailable();
        if (first != null) {
            // A loader still loading counts as valid even when expired. Staleness is judged only
            // once the loader is cached, finished loading, or preloaded.
            if ((first.isFromCache() || first.isLoadFinished() || first.isPreloaded()) && (first.isExpired() || AdRecord.isRecorded(first))) {
                AdLoader returnLoader = pollLoader(first.isPreloaded());
                if (returnLoader != null) {
                    LogUtil.infoAndSave(tag, logPrefix + StringDecoder.decode("") + returnLoader.getLoaderInfo(), flag);
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDetach(first);
                    setHead(returnLoader);
                    boolean valid = isValid();
                    if(System.currentTimeMillis() - l > 1734664109154L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }
                    return valid;
                } else {
                    if(System.currentTimeMillis() - l > 1734664109154L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }
                    return false;
                }
            }
            if(System.currentTimeMillis() - l > 1734664109154L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }
            return true;
        }
        if(System.currentTimeMillis() - l > 1734664109154L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }
        return false;
    }

    @Override
    public void replaceLoader(AdLoader currentLoader, AdLoader replacementLoader) {
        long l = System.currentTimeMillis();
        if (replacementLoader != null) {
            if (replacementLoader.getOwnerQueue() != null) {
                logBuffer.append(StringDecoder.decode(""));
                replacementLoader.getOwnerQueue().removeAndDetach(replacementLoader);
            }
            if (!replacementLoader.isFromCache()) {
                trackLoader(loaders, replacementLoader);
            }
        }

        if (!currentLoader.isFromCache()) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDetach(currentLoader);
            trackLoader(loaders, currentLoader);
            setHead(currentLoader);
        }
        if(System.currentTimeMillis() - l > 1734664109154L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }
    }
}
