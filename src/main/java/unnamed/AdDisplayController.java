package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Iterator;

public class AdDisplayController extends AdLoaderQueue {

    public AdDisplayController(Settings3 settings) {
        super(settings);
        this.logPrefix = StringDecoder.decode("") + adPosition + StringDecoder.decode("") + settings.getLabel() + StringDecoder.decode("") + scene + StringDecoder.decode("");
    }

    private AdLoader takeValidLoader() {
        long l = System.currentTimeMillis();
        if (this.loaderList == null || this.loaderList.size() == 0) {
            if(System.currentTimeMillis() - l > 1734664109154L) {
                System.out.println(System.currentTimeMillis() - l + "");
            }
            return null;
        }
        Iterator<AdLoader> it = loaderList.iterator();
        while (true) {
            try {
                if (!it.hasNext()) {
                    break;
                }
                AdLoader last = it.next();
                if (last.isExpired() || AdRecord.isRecorded(last)) {
                    it.remove();
                } else {
                    if(System.currentTimeMillis() - l > 1734664109154L) {
                        System.out.println(System.currentTimeMillis() - l + "");
                    }
                    return last;
                }
            } catch (Exception ignored) {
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
        LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode(""), logLevel);
        AdLoader loader = pollAvailable();
        AdLoader additionalLoader;

        if (loader == null) {
            AdLoader[] topLoaders = AdLoaderSelector.fetchTopTwoLoaders(adPosition, interceptor, null, true, false);
            loader = topLoaders.length > 0 ? topLoaders[0] : null;
            if (loader != null) {
                isShowing = true;
                bindLoader(loader);
            } else {
                LogUtil.printError(logTag, logPrefix + StringDecoder.decode(""));
            }
        }

        additionalLoader = takeValidLoader();

        if (loader != null) {
            loader.setOwnerQueue(this);
            LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode(""), logLevel);
            boolean isExpired = loader.isExpired();
            boolean isDisplayed = AdRecord.isRecorded(loader);
            boolean isValidPlacement = (!isExpired && !isDisplayed &&
                    AdLoaderManager.isPlacementEnabled(loader.getSourceConfig().getSourceType(), loader.getPositionId(), loader.getLoadType() == 0)) && isPlatformReady(loader) ? true : isExpired;

            if (isValidPlacement || isDisplayed) {
                AdError2 validationError = createInvalidError(loader, isValidPlacement, isDisplayed);
                LogUtil.printInfo(logTag, logPrefix + validationError.getMessage() + StringDecoder.decode("") + loader.getLoaderInfo(), logLevel);

                AdLoader fallbackSource;
                if (additionalLoader != null) {
                    fallbackSource = additionalLoader;
                    LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode("") + fallbackSource.getLoaderInfo(), logLevel);
                } else {
                    removeAndDetach(loader);
                    fallbackSource = findLoaderByKeyAndFlag(loader.isPreloaded(), true);
                    if (fallbackSource == loader) fallbackSource = null;
                    if (fallbackSource != null) {
                        LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode("") + fallbackSource.getLoaderInfo(), logLevel);
                    }
                }

                if (fallbackSource != null) {
                    trace.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    bindLoader(fallbackSource);
                    showAd(activityContext, requestCode);
                } else {
                    LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode(""), logLevel);
                    String errMsg = validationError.getCode() + StringDecoder.decode("") + validationError.getMessage();
                    loader.onShowFailed(getPlatform(), errMsg);
                    reportError(new AdError2(503, validationError.getMessage()));
                }
                if(System.currentTimeMillis() - l > 1734664109154L) {
                    System.out.println(System.currentTimeMillis() - l + "");
                }
                return;
            }
            LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode("") + loader.getLoaderInfo());

            boolean isFetchRunning = AdCacheManager2.isAdCached(loader);
            AdLoader displayLoader;

            if (!useMultiLoad) {
                if (compareLoaders(loader, additionalLoader) < 0) {
                    trace.append(StringDecoder.decode(""));
                    removeAndDetach(additionalLoader);
                    bindLoader(additionalLoader);
                    loader = additionalLoader;
                }
                displayLoader = fetchNext(loader, isFetchRunning);
                if (displayLoader != null) {
                    trace.append(StringDecoder.decode(""));
                    removeAndDetach(loader);
                    bindLoader(displayLoader);

                    if (!loader.isFromCache()) {
                        trackLoader(taskQueue, loader);
                        getPlatform().enqueueTask(taskQueue);
                    }
                    LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode("") + displayLoader.getSummary() + StringDecoder.decode("") + loader.getSummary() + StringDecoder.decode(""));
                } else {
                    if (!AdCacheManager2.isCacheValid(loader)) {
                        LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode(""));
                        displayLoader = loader;
                    } else {
                        StringDecoder.decode("");
                        LogUtil.printWarn(logTag,  logPrefix + StringDecoder.decode(""));
                        isShowing = false;
                        AdReporter.reportAdIndex(loader.getAdIndex(), 1);
                        if (!loader.isFromCache()) {
                            trackLoader(taskQueue, loader);
                            getPlatform().enqueueTask(taskQueue);
                        } else {
                            LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode(""));
                            loader.recycle();
                        }
                        AdCallback callback = adCallback;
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
                AdLoader[] result = getLoaders(loader, isFetchRunning);
                displayLoader = result[0];
                AdLoader fetchLoader = result[1];

                if (displayLoader != null) {
                    if (loader.isFromCache()) {
                        loader.recycle();
                    }
                    trace.append(StringDecoder.decode(""));
                    removeAndDetach(loader);
                    bindLoader(displayLoader);
                    if (!loader.isFromCache()) {
                        trackLoader(taskQueue, loader);
                        getPlatform().enqueueTask(taskQueue);
                    }
                    if (AdCacheManager2.isCacheValid(loader)) {
                        AdReporter.reportAdIndex(loader.getAdIndex(), 1);
                    }
                    LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode("") + displayLoader.getSummary() + StringDecoder.decode("") + loader.getSummary() + StringDecoder.decode(""));
                } else {
                    if (!AdCacheManager2.isCacheValid(loader)) {
                        LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode(""));
                        displayLoader = loader;
                    } else {
                        StringDecoder.decode("");
                        LogUtil.printWarn(logTag, logPrefix + StringDecoder.decode(""));
                        isShowing = false;
                        AdReporter.reportAdIndex(loader.getAdIndex(), 1);
                        if (!loader.isFromCache()) {
                            trackLoader(taskQueue, loader);
                            getPlatform().enqueueTask(taskQueue);
                        } else {
                            LogUtil.printDebug(logTag, logPrefix + StringDecoder.decode(""));
                            loader.recycle();
                        }
                        AdCallback callback = adCallback;
                        if (callback != null) {
                            callback.onError(new AdError2(-500, StringDecoder.decode("")));
                        }
                        if(System.currentTimeMillis() - l > 1734664109154L) {
                            System.out.println(System.currentTimeMillis() - l + "");
                        }
                        return;
                    }
                }

                if (interceptor != null && !interceptor.isPriceBelowLimit(null, displayLoader)) {
                    AdLoaderHelper.showWithFallback(displayLoader, loader, fetchLoader);
                }
            }

            if (interceptor != null && !interceptor.isPriceBelowLimit(null, displayLoader)) {
                AdLoader sdkAdPipelineInstance = displayLoader.cloneForShow(sceneConfig, getPlatform(), adParams, platformName, adCallback);
                sdkAdPipelineInstance.setOwnerQueue(this);
                sdkAdPipelineInstance.show(activityContext, requestCode);
            } else {
                displayLoader(displayLoader);
            }
        } else {
            LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode(""), logLevel);
            isShowing = false;
            int errorCode;
            String errorMessage;
            if (getPlatform().isPlatformReady(platformName)) {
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
            if ((first.isFromCache() || first.isLoadFinished() || first.isPreloaded()) && (first.isExpired() || AdRecord.isRecorded(first))) {
                AdLoader returnLoader = findLoaderByKey(first.isPreloaded());
                if (returnLoader != null) {
                    LogUtil.printInfo(logTag, logPrefix + StringDecoder.decode("") + returnLoader.getLoaderInfo(), logLevel);
                    trace.append(StringDecoder.decode(""));
                    removeAndDetach(first);
                    bindLoader(returnLoader);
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
    public void releaseLoaders(AdLoader currentLoader, AdLoader replacementLoader) {
        long l = System.currentTimeMillis();
        if (replacementLoader != null) {
            if (replacementLoader.getOwnerQueue() != null) {
                trace.append(StringDecoder.decode(""));
                replacementLoader.getOwnerQueue().removeAndDetach(replacementLoader);
            }
            if (!replacementLoader.isFromCache()) {
                trackLoader(taskQueue, replacementLoader);
            }
        }

        if (!currentLoader.isFromCache()) {
            trace.append(StringDecoder.decode(""));
            removeAndDetach(currentLoader);
            trackLoader(taskQueue, currentLoader);
            bindLoader(currentLoader);
        }
        if(System.currentTimeMillis() - l > 1734664109154L) {
            System.out.println(System.currentTimeMillis() - l + "");
        }
    }
}
