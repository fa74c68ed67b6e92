/*
 * Chooses and shows the next ad from a waterfall of loaders, swapping out stale, used or outbid
 * loaders before display. loadAndShow does the work for any AdWaterfall. It takes the waterfall's
 * head loader and falls back to AdLoaderSelector candidates or the parent chain when there is
 * none. It then either shows a per-display copy of the chosen loader or reports failure through
 * the waterfall's listener. For this class, showAd calls loadAndShow, so replacing the head and
 * calling showAd again retries recursively; isValid runs the same staleness checks without
 * displaying, while the busy flag and head loader are shared waterfall state that these paths set
 * and clear.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

public class AdDisplayController2 extends AdWaterfall {

    /**
     * super(settings) runs first, so sceneId and nodeName are read from the state it leaves when
     * logPrefix is assembled; every log line below starts with this prefix.
     */
    public AdDisplayController2(Settings3 settings) {
        super(settings);
        this.logPrefix = StringDecoder.decode("") + this.sceneId
                + StringDecoder.decode("") + settings.getName()
                + StringDecoder.decode("") + this.nodeName + StringDecoder.decode("");
    }

    /**
     * Static so it can drive any AdWaterfall, with the instance showAd passing this. Control ends
     * in one of four ways: showing a copy of a loader, retrying through showAd after a head swap,
     * delegating to the parent chain, or firing onShowFailed on the listener when one is set.
     */
    public static void loadAndShow(AdWaterfall waterfall, Activity activity, int position) {
        long currentTimeMillis2 = System.currentTimeMillis();
        LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
        AdLoader nextLoader2 = waterfall.nextLoader(true);
        // The best loader is picked from the list up front, before nextLoader2 is examined, so the
        // expired or used path below can swap straight to it.
        AdLoader selectBestLoader2 = selectBestLoader(waterfall.loaders);
        if (waterfall.loaders.size() > 0) {
            waterfall.getPlatform().refreshCache(waterfall.platformId);
        }
        // With no head loader, the first candidate from AdLoaderSelector becomes the head and
        // marks the waterfall busy; an empty array leaves nextLoader2 null, so control reaches the
        // parent or failure branch at the end.
        if (nextLoader2 == null) {
            AdLoader[] candidates = AdLoaderSelector.fetchTopTwoLoaders(waterfall.sceneId, waterfall.platform, null, true, false);
            if (candidates.length > 0) {
                nextLoader2 = candidates[0];
            }
            if (nextLoader2 != null) {
                waterfall.busy = true;
                waterfall.setHead(nextLoader2);
            } else {
                LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
            }
        }
        if (nextLoader2 != null) {
            nextLoader2.setWaterfall(waterfall);
            LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
            boolean expired = nextLoader2.isExpired();
            boolean used = AdRecord.isUsed(nextLoader2);
            // Only a fresh, unused loader whose placement is enabled reaches tryShowLoader, and
            // the last placement argument is true only for priority 0. A true result from
            // tryShowLoader sets expired, which sends the loader down the same replacement path as
            // a stale one.
            if (!expired && !used && AdLoaderManager.isPlacementEnabled(nextLoader2.getSource().getSourceType(), nextLoader2.getAdType(), nextLoader2.getPriority() == 0) && waterfall.tryShowLoader(nextLoader2)) {
                expired = true;
            }
            // If a best loader was found, it is taken out of the list to become the new head.
            // Otherwise the current loader is detached and selectLoader picks another of the same
            // preload kind; a result equal to the current loader is discarded, so the current
            // loader is not chosen again.
            if (expired || used) {
                AdError2 buildError = waterfall.buildError(nextLoader2, expired, used);
                LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + buildError.getMessage() + StringDecoder.decode("") + nextLoader2.getLoaderInfo());
                if (selectBestLoader2 != null) {
                    waterfall.loaders.remove(selectBestLoader2);
                    LogUtil.infoAndSave(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + selectBestLoader2.getLoaderInfo(), waterfall.flag);
                } else {
                    waterfall.removeAndDetach(nextLoader2);
                    selectBestLoader2 = waterfall.selectLoader(nextLoader2.isPreload(), true);
                    if (selectBestLoader2 == nextLoader2) {
                        selectBestLoader2 = null;
                    }
                    if (selectBestLoader2 != null) {
                        LogUtil.infoAndSave(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + selectBestLoader2.getLoaderInfo(), waterfall.flag);
                    }
                }
                // A replacement becomes head and showAd runs again, which for this class re-enters
                // loadAndShow. Without one, the platform gets a report of the error code and
                // message joined, and the listener gets the same AdError2.
                if (selectBestLoader2 != null) {
                    LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + selectBestLoader2.getLoaderInfo());
                    waterfall.logBuffer.append(StringDecoder.decode(""));
                    waterfall.removeLoader(nextLoader2, false);
                    waterfall.setHead(selectBestLoader2);
                    waterfall.showAd(activity, position);
                } else {
                    LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                    String errorInfo = buildError.getCode() + StringDecoder.decode("") + buildError.getMessage();
                    nextLoader2.reportShowFailure(waterfall.getPlatform(), errorInfo);
                    AdCallback adCallback = waterfall.listener;
                    if (adCallback != null) {
                        adCallback.onShowFailed(buildError);
                    }
                }
                long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis > 1734664109159L) {
                    System.out.println(currentTimeMillis + "");
                    return;
                }
                return;
            }
            LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + nextLoader2.getLoaderInfo());
            // The isAdCached result is handed to fetchNext or getLoaders below; which of the two
            // runs depends on the waterfall's enabled flag.
            boolean compareCache = AdCacheManager2.isAdCached(nextLoader2);
            if (!waterfall.enabled) {
                AdLoader fetchNext = waterfall.fetchNext(nextLoader2, compareCache);
                // No better loader: if the cache holds a valid ad for this loader, the show is
                // abandoned with error -500, after the loader is either prepared for reuse or
                // moved into the platform cache. busy is cleared so a later call can start again.
                // Otherwise the current loader is shown as is.
                if (fetchNext == null) {
                    if (AdCacheManager2.isCacheValid(nextLoader2)) {
                        StringDecoder.decode("");
                        LogUtil.printWarn(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                        AdReporter2.reportAdWithCode(nextLoader2.getStatistics(), 1);
                        if (nextLoader2.isReused()) {
                            LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                            nextLoader2.prepareReuse();
                        } else {
                            waterfall.logBuffer.append(StringDecoder.decode(""));
                            waterfall.removeAndDetach(nextLoader2);
                            waterfall.cacheLoader(waterfall.platformId, nextLoader2);
                            waterfall.getPlatform().refreshCache(waterfall.platformId);
                        }
                        waterfall.busy = false;
                        AdCallback adCallback2 = waterfall.listener;
                        if (adCallback2 != null) {
                            adCallback2.onShowFailed(new AdError2(-500, StringDecoder.decode("")));
                        }
                        long currentTimeMillis2z = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis2z > 1734664109159L) {
                            System.out.println(currentTimeMillis2z + "");
                            return;
                        }
                        return;
                    }
                    LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                } else {
                    // A better loader takes the head; the displaced one goes to the platform cache
                    // unless it is reused, and showing continues with fetchNext.
                    waterfall.logBuffer.append(StringDecoder.decode(""));
                    waterfall.removeAndDetach(nextLoader2);
                    waterfall.setHead(fetchNext);
                    if (!nextLoader2.isReused()) {
                        waterfall.cacheLoader(waterfall.platformId, nextLoader2);
                        waterfall.getPlatform().refreshCache(waterfall.platformId);
                    }
                    LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + fetchNext.getEcpm() + StringDecoder.decode("") + nextLoader2.getEcpm() + StringDecoder.decode(""));
                    nextLoader2 = fetchNext;
                }
            } else {
                // getLoaders returns a two-slot array: slot 0 is a replacement for the head and
                // may be null, and slot 1 is a fallback handed to showWithFallback.
                AdLoader[] loaders = waterfall.getLoaders(nextLoader2, compareCache);
                AdLoader replacement = loaders[0];
                AdLoader fallback = loaders[1];
                if (replacement != null) {
                    // A reused loader is prepared for reuse before it is detached, and only
                    // non-reused loaders are moved into the cache.
                    if (nextLoader2.isReused()) {
                        nextLoader2.prepareReuse();
                    }
                    waterfall.logBuffer.append(StringDecoder.decode(""));
                    waterfall.removeAndDetach(nextLoader2);
                    waterfall.setHead(replacement);
                    if (!nextLoader2.isReused()) {
                        waterfall.cacheLoader(waterfall.platformId, nextLoader2);
                        waterfall.getPlatform().refreshCache(waterfall.platformId);
                    }
                    if (AdCacheManager2.isCacheValid(nextLoader2)) {
                        AdReporter2.reportAdWithCode(nextLoader2.getStatistics(), 1);
                    }
                    LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode("") + replacement.getEcpm() + StringDecoder.decode("") + nextLoader2.getEcpm() + StringDecoder.decode(""));
                } else if (AdCacheManager2.isCacheValid(nextLoader2)) {
                    StringDecoder.decode("");
                    LogUtil.printWarn(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                    AdReporter2.reportAdWithCode(nextLoader2.getStatistics(), 1);
                    if (nextLoader2.isReused()) {
                        LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                        nextLoader2.prepareReuse();
                    } else {
                        waterfall.logBuffer.append(StringDecoder.decode(""));
                        waterfall.removeAndDetach(nextLoader2);
                        waterfall.cacheLoader(waterfall.platformId, nextLoader2);
                        waterfall.getPlatform().refreshCache(waterfall.platformId);
                    }
                    waterfall.busy = false;
                    AdCallback adCallback3 = waterfall.listener;
                    if (adCallback3 != null) {
                        adCallback3.onShowFailed(new AdError2(-500, StringDecoder.decode("")));
                    }
                    long currentTimeMillis2z2 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis2z2 > 1734664109159L) {
                        System.out.println(currentTimeMillis2z2 + "");
                        return;
                    }
                    return;
                } else {
                    // No replacement and nothing cached: the current loader stays as the
                    // replacement, so showWithFallback receives it as both of its first two
                    // arguments.
                    LogUtil.printDebug(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
                    replacement = nextLoader2;
                }
                // When the platform exists and does not intercept the chosen loader,
                // AdLoaderHelper.showWithFallback runs with it, the original head and the
                // fallback, before the display step below.
                if (waterfall.getPlatform() != null && !waterfall.getPlatform().isIntercepted(null, replacement)) {
                    AdLoaderHelper.showWithFallback(replacement, nextLoader2, fallback);
                }
                nextLoader2 = replacement;
            }
            // Display uses a copy bound to the waterfall's context, platform, tracker, node name
            // and listener, not the list entry itself; a missing or intercepting platform reports
            // a load failure instead.
            if (waterfall.getPlatform() == null || waterfall.getPlatform().isIntercepted(null, nextLoader2)) {
                waterfall.reportLoadFailure(nextLoader2);
            } else {
                AdLoader showLoader = nextLoader2.copyFor(waterfall.context, waterfall.getPlatform(), waterfall.tracker, waterfall.nodeName, waterfall.listener);
                showLoader.setWaterfall(waterfall);
                showLoader.show(activity, position);
            }
        } else if (waterfall.parent != null) {
            LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
            waterfall.parent.showAd(activity, position);
        } else {
            LogUtil.printInfo(waterfall.tag, waterfall.logPrefix + StringDecoder.decode(""));
            waterfall.busy = false;
            int errorCode;
            String str;
            // Error 509 is used when the platform reports the node as flow-limited and 500 in any
            // other case; busy is cleared first so the waterfall can be asked again.
            if (waterfall.getPlatform().isFlowLimited(waterfall.nodeName)) {
                errorCode = 509;
                str = StringDecoder.decode("");
            } else {
                errorCode = 500;
                str = StringDecoder.decode("");
            }
            AdCallback adCallback4 = waterfall.listener;
            if (adCallback4 != null) {
                adCallback4.onShowFailed(new AdError2(errorCode, str));
            }
        }
        long currentTimeMillis2z4 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis2z4 > 1734664109159L) {
            System.out.println(currentTimeMillis2z4 + "");
        }
    }

    // Picks the loader with the highest ecpm, then the highest priority, then the highest weight.
    private static AdLoader selectBestLoader(List<AdLoader> list) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = null;
        // Comparisons are strict, so on a full tie the earlier entry wins. With A(ecpm 5, priority
        // 1, weight 3) followed by B(5, 1, 4), B wins on weight, while B(5, 1, 3) would leave A.
        // An empty list returns null.
        for (AdLoader adLoader2 : list) {
            if (adLoader != null) {
                if (adLoader.getEcpm() == adLoader2.getEcpm()) {
                    if (adLoader.getPriority() == adLoader2.getPriority()) {
                        if (adLoader.getWeight() < adLoader2.getWeight()) {
                            adLoader = adLoader2;
                        }
                    } else if (adLoader.getPriority() < adLoader2.getPriority()) {
                        adLoader = adLoader2;
                    }
                } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                    adLoader = adLoader2;
                }
            } else {
                adLoader = adLoader2;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664109159L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return adLoader;
    }

    /**
     * Routes the waterfall's show entry point through loadAndShow, which is also how that method's
     * head swaps trigger a retry.
     */
    @Override
    public void showAd(Activity activity, int position) {
        long currentTimeMillis = System.currentTimeMillis();
        loadAndShow(this, activity, position);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1734664109159L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader nextLoader = getNextLoader(true);
        // No head: defer to the parent chain if there is one, else report invalid.
        if (nextLoader == null) {
            AdLoaderChain parentSlot = this.parent;
            if (parentSlot != null) {
                boolean isValid = parentSlot.isValid();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1734664109159L) {
                    System.out.println(currentTimeMillis2 + "");
                }
                return isValid;
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1734664109159L) {
                System.out.println(currentTimeMillis3 + "");
            }
            return false;
        } else if (!nextLoader.isReused() && !nextLoader.isDisplayed() && !nextLoader.isPreload()) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1734664109159L) {
                System.out.println(currentTimeMillis4 + "");
            }
            return true;
        } else if (!nextLoader.isExpired() && !AdRecord.isUsed(nextLoader)) {
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1734664109159L) {
                System.out.println(currentTimeMillis5 + "");
            }
            return true;
        } else {
            // A stale head is replaced by a polled loader of the same preload kind, and the check
            // repeats on the new head; if no replacement can be polled, the result is false.
            AdLoader pollLoader = pollLoader(nextLoader.isPreload());
            if (pollLoader != null) {
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + pollLoader.getLoaderInfo(), this.flag);
                this.logBuffer.append(StringDecoder.decode(""));
                removeAndDetach(nextLoader);
                setHead(pollLoader);
                boolean isValid2 = isValid();
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1734664109159L) {
                    System.out.println(currentTimeMillis6 + "");
                }
                return isValid2;
            }
            long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis7 > 1734664109159L) {
                System.out.println(currentTimeMillis7 + "");
            }
            return false;
        }
    }
}
