/*
 * Turns an ad position's configuration into a set of ready-to-run ad loaders grouped into queues
 * and chains. loadAd finds the platform adapter for one config item and builds and configures a
 * loader for it. requestAd adds screening on top of that: the show filter, an eCPM floor, the
 * bidding-capability check, the AdFilter checks and a show-count cap. buildAdChain runs in two
 * passes. Bid items go into one shared queue, and normal items are grouped by priority into linked
 * chains. It returns the queue, with the first chain as its listener, or the first chain alone
 * when no queue was built.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds only static methods and nested types, so no state is kept between calls.
 */
public class AdLoadManager {

    /**
     * Returns null in two cases, each reported first: no adapter is registered for the platform
     * (code 501), or createLoader found no real loader and fell back to FallbackAdLoader (code
     * 502). Otherwise it returns the loader with the request, timeout, slot parameters, tag and
     * limit applied.
     */
    private static AdLoader loadAd(String tag, Context appContext, PositionConfigBean.PositionConfigItem configItem,
                                   AdCallback callback, AdContainer container, AdRequest adRequest, long timeout,
                                   String positionName, AdPositionLoader slotParams, int timeLimit) {
        long startTime = System.currentTimeMillis();
        AdLoader loader;
        String platform = configItem.getAdPlatform();
        AdRequest2 adapter = AdSourceManager.getInstance().getAdapter(platform);
        if (adapter == null) {
            LogUtil.printError(null, StringDecoder.decode("") + platform);
            // This fallback loader is built only so the 501 report has a loader to report through;
            // it is dropped right after.
            FallbackAdapter missingSource = new FallbackAdapter(platform);
            AdLoader fallbackLoader = new FallbackAdLoader(appContext, missingSource, configItem, callback, container, positionName);
            AdReporter2.reportAdWithCheck(fallbackLoader.瘌瘌觚觚瘌(), 501, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // createLoader never returns null, so the setters below can run without a null check.
        loader = createLoader(appContext, adapter, configItem, callback, container, positionName);
        loader.癖瘌鸹觚癖(adRequest);
        loader.鸹癖觚瘌瘌(timeout);
        loader.觚瘌癖鸹鸹癖觚(slotParams, tag);
        loader.鸹癖癖瘌瘌觚癖瘌瘌(tag);
        loader.觚鸹癖觚觚鸹鸹瘌觚鸹(timeLimit);
        loader.瘌瘌觚觚瘌().鸹癖癖鸹鸹鸹(tag);
        // The setters above have already run on the fallback loader, but it is still discarded
        // here. Code 502 separates "adapter found, but no loader type for it" from 501, "no
        // adapter at all".
        if (loader instanceof FallbackAdLoader) {
            AdReporter2.reportAdWithCheck(loader.瘌瘌觚觚瘌(), 502, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109158L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    /**
     * Checks run in a fixed order, and the first rejection returns: show filter, eCPM floor,
     * loader creation, bidding capability on the secondary chain, the three AdFilter checks, then
     * the show-count cap. Only a full pass sets result.loader; every rejection leaves it null and
     * puts the reason in message.
     */
    public static LoadResult requestAd(RequestParams params, PositionConfigBean.PositionConfigItem item, AdConfig.StrategyItem sceneConfig, @Nullable AdShowFilter showFilter) {
        long startTime = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String tag = params.adTag;
        boolean flag2 = params.useSecondaryChain;
        Context appContext = params.context;
        PositionConfigBean config = params.config;
        AdPositionLoader slotParams = params.slotParams;
        String positionName = slotParams.getPositionId();
        AdCallback callback = slotParams.getStatusWrapper();
        AdContainer container = slotParams.getStatsListener();
        AdRequest adRequest = params.listener;
        long requestTimeout = params.loadTimeout;
        // sceneConfig.priority reaches the loader as its time limit. sceneConfig.timeout is
        // applied only at the end, after every check has passed.
        int timeLimit = sceneConfig.priority;
        int loadTimeout = sceneConfig.timeout;
        // showFilter is non-null only in debug mode (see buildAdChain). This is the one rejection
        // that sets handled, which makes the caller show a toast.
        if (showFilter != null && showFilter.shouldFilter(item)) {
            result.handled = true;
            result.message = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        Double thirdEcpm = item.getThirdEcpm();
        // Rejects the item when the slot's own eCPM already meets or beats the item's third-party
        // eCPM. For example, slot 50 against item 30 is rejected, and 30 against 30 is also
        // rejected. The check is skipped if it is disabled or either value is null.
        if (slotParams.isEcpmCheckEnabled() && slotParams.getEcpm() != null && thirdEcpm != null && slotParams.getEcpm() >= thirdEcpm) {
            String format = StringDecoder.decode("") + item.getAdId() + StringDecoder.decode("") + thirdEcpm
                    + StringDecoder.decode("") + slotParams.getEcpm() + StringDecoder.decode("");
            result.message = format;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        // A null loader here covers both the 501 and 502 cases, which loadAd has already reported.
        AdLoader loader = loadAd(tag, appContext, item, callback, container, adRequest, requestTimeout, positionName, slotParams, timeLimit);
        if (loader == null) {
            String format = StringDecoder.decode("") + item.getAdPlatform();
            result.message = format;
            LogUtil.printError(null, format);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        // The position config is handed to the loader before any later check can discard it.
        loader.觚鸹觚觚瘌(config);
        // On the secondary chain, a loader that answers false to 癖鸹癖癖癖觚癖癖鸹癖() gets 觚觚觚觚鸹(false),
        // is reported with code 508 and is dropped.
        if (flag2) {
            boolean bidding = loader.癖鸹癖癖癖觚癖癖鸹癖();
            if (!bidding) {
                loader.觚觚觚觚鸹(false);
                AdReporter2.reportAdWithCheck(loader.瘌瘌觚觚瘌(), 508, StringDecoder.decode(""));
                String format = StringDecoder.decode("") + item.getAdPlatform();
                result.message = format;
                LogUtil.printError(null, format);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109158L) {
                    System.out.println(elapsed + "");
                }
                return result;
            }
        }

        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printInfo(StringDecoder.decode(""), item.getAdId());
        // Each check reports its own code (1, 2, 3) through the loader's 瘌瘌觚觚瘌() object, and only
        // the first match counts.
        AdFilter filter = new AdFilter();
        if (filter.isEmptyPlatform(item)) {
            AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 1);

            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        } else if (filter.isEmptyPlatformType(item)) {
            AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 2);

            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        } else if (filter.isSkipped(item)) {
            AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 3);

            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            result.message = StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return result;
        }
        // Reset to false first. It is set to true only when the show-count cap below is reached.
        loader.觚癖鸹鸹鸹觚觚鸹瘌癖(false);

        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

        String recordShowCountKey = item.getRecordShowCountKey();

        // The show-count cap applies only when all of these hold: the item has a record key, the
        // config limit is not Integer.MAX_VALUE, and thirdEcpm is non-null and at least that
        // limit. Example: limit 100, thirdEcpm 120, max 3 shows, 3 recorded gives a rejection with
        // code 4. With thirdEcpm at 80, there is no cap.
        if (recordShowCountKey == null) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + recordShowCountKey);

            int bidEcpmLimit = config.getEcpmLimit();
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + bidEcpmLimit);
            // Integer.MAX_VALUE is the value that means no eCPM limit, so the comparison is
            // skipped.
            if (bidEcpmLimit == Integer.MAX_VALUE) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + thirdEcpm);
                if (thirdEcpm != null) {
                    // thirdEcpm is unboxed and compared as a double against the int limit.
                    if (thirdEcpm >= bidEcpmLimit) {
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        int registeredShowTimes = item.getMaxShowCount();
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + registeredShowTimes);
                        // The number of shows so far comes from the AdCounter singleton, under the
                        // item's record key.
                        int realShowTimes = AdCounter.getInstance().getStringCount(recordShowCountKey);
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + realShowTimes);

                        // The flag is set before the count comparison, so a loader still under its
                        // cap also leaves with the flag true.
                        loader.觚癖鸹鸹鸹觚觚鸹瘌癖(true);
                        if (realShowTimes >= registeredShowTimes) {
                            AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 4);

                            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

                            result.message = StringDecoder.decode("");
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1734664109158L) {
                                System.out.println(elapsed + "");
                            }
                            return result;
                        }
                    } else {
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }

        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

        // The same method name takes a listener in buildAdChain. Here it is called with an int
        // timeout, so a different overload runs.
        loader.瘌瘌觚觚瘌().瘌鸹觚鸹癖觚觚瘌觚瘌(loadTimeout);
        result.loader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109158L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * The first pass puts bid items into one lazily created queue. The second pass turns normal
     * items into priority-grouped chains, each linked to the next through setParent. Each chain
     * gets the queue as an observer, and the first chain becomes the queue's listener.
     */
    public static AdLoaderChain buildAdChain(RequestParams requestParams) {
        long startTime = System.currentTimeMillis();
        AdLoaderChain chain = null;

        String tag = requestParams.adTag;
        boolean useSecondLeague = requestParams.useSecondaryChain;
        Context appContext = requestParams.context;
        PositionConfigBean config = requestParams.config;
        AdPositionLoader slotParams = requestParams.slotParams;
        String positionName = slotParams.getPositionId();
        String stgId = requestParams.sceneId;
        AdCallback callback = slotParams.getStatusWrapper();
        AdContainer container = slotParams.getStatsListener();
        AdRequest adRequest = requestParams.listener;
        long loadTimeout = requestParams.loadTimeout;

        int behave = config.getAutoStrategyType();
        boolean enableLevelAB = config.isAutoStrategy();
        boolean levelAB = config.isBidStrategy();
        // readBidData is true only when the bid strategy is on, the bid list is non-empty and the
        // config did not come from cache.
        boolean readBidData = levelAB && config.getBidConfigs() != null && config.getBidConfigs().size() > 0;
        if (readBidData && config.isConfigFromCache()) {
            readBidData = false;
        }

        // These warnings appear only with logging on. They explain why the bid strategy is set but
        // bid data is not read: either the config came from cache, or the bid list is empty.
        if (LogUtil.isEnabled() && levelAB && !readBidData) {
            if (config.isConfigFromCache()) {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + positionName + StringDecoder.decode(""));
            } else {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + positionName + StringDecoder.decode(""));
            }
        }

        String stgPrior = config.getAutoStrategyId();

        AdTracker adTracker = new AdTracker(positionName);

        int adLevelCode = config.getAdPositionType();
        // The position type picks the scene config. Its priority becomes each loader's limit, and
        // its timeout is applied to every queue and chain.
        AdConfig.StrategyItem sceneConfig = AdPositionManager.getInstance().getSceneConfig(adLevelCode);
        int timeLimit = sceneConfig.priority;
        int requestTimeout = sceneConfig.timeout;

        // A null bid list becomes empty, so the bid pass does nothing.
        ArrayList<PositionConfigBean.PositionConfigItem> bidAdConfigs = config.getBidConfigs() != null ? config.getBidConfigs() : new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> normalAdConfigs = config.getAdConfig();
        // When bid data is read, the normal list is swapped for one blank item. The second pass
        // then builds exactly one chain and no loader.
        if (readBidData) {
            normalAdConfigs = new ArrayList<>();
            normalAdConfigs.add(new PositionConfigBean.PositionConfigItem());
        }

        AdShowFilter showFilter;
        // Show filtering applies only in debug mode. Elsewhere showFilter stays null and every
        // filter check is skipped.
        if (SdkCore.isDebugMode()) {
            showFilter = new DefaultShowFilter();
        } else {
            showFilter = null;
        }

        // One ticket, carrying the request and the load timeout, is shared by every Settings3
        // built below.
        Settings3.Ticket ticket = new Settings3.Ticket();
        ticket.setPayload(adRequest);
        ticket.setStamp(loadTimeout);
        AdDisplayController displayController = null;
        BiddingAdLoader biddingLoader = null;
        boolean filteredBidAd = false;
        // Bid items skip requestAd, so the eCPM floor and show-count cap do not apply to them. A
        // filtered item only sets the toast flag. An item with no loader is logged and skipped.
        for (PositionConfigBean.PositionConfigItem adConfig : bidAdConfigs) {
            if (showFilter != null && showFilter.shouldFilter(adConfig)) {
                filteredBidAd = true;
                continue;
            }

            AdLoader loader = loadAd(tag, appContext, adConfig, callback, container, adRequest, loadTimeout, positionName, slotParams, timeLimit);
            if (loader == null) {
                String platform = adConfig.getAdPlatform();
                String tagOfWarning = StringDecoder.decode("") + platform;
                LogUtil.printError(null, tagOfWarning);
                tagOfWarning = platform + StringDecoder.decode("");
                LogUtil.printError(null, tagOfWarning);
                continue;
            }
            loader.觚鸹觚觚瘌(config);
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), adConfig.getAdId());
            //过滤并对不合规的进行上报
            AdFilter adFilter = new AdFilter();
            if (adFilter.isEmptyPlatform(adConfig)) {
                AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 1);

                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            if (adFilter.isEmptyPlatformType(adConfig)) {
                AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 2);

                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            if (adFilter.isSkipped(adConfig)) {
                AdReporter2.reportAdWithCode(loader.瘌瘌觚觚瘌(), 3);

                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                continue;
            }
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));

            // A loader that answers false here has been configured but joins no queue.
            if (loader.觚癖瘌觚鸹癖鸹()) {
                Settings3 chainConfig = new Settings3();
                chainConfig.setSource(slotParams);
                // The bid queue's settings use count 0, while chains below use their group
                // priority.
                chainConfig.setCount(0);
                chainConfig.setName(positionName);
                chainConfig.setKey(stgId);
                chainConfig.setInfo(callback);
                chainConfig.setAppContext(appContext);
                chainConfig.setHandle(container);
                chainConfig.setLabel(config.getStgId());
                chainConfig.setLevel(adLevelCode);
                chainConfig.setUrl(tag);
                chainConfig.setOffset(config.getFillAdTargetNum());
                chainConfig.setTicket(ticket);
                chainConfig.setVisible(enableLevelAB);
                chainConfig.setIndex(behave);
                chainConfig.setAutoStrategyId(stgPrior);
                chainConfig.setEnabled(levelAB);
                // useSecondLeague is fixed for the whole call, so at most one of biddingLoader and
                // displayController is ever created.
                if (useSecondLeague) {
                    if (!loader.癖鸹癖癖癖觚癖癖鸹癖()) {
                        loader.觚觚觚觚鸹(false);
                        AdReporter2.reportAdWithCheck(loader.瘌瘌觚觚瘌(), 508, StringDecoder.decode(""));
                        String tagOfWarning = StringDecoder.decode("") + adConfig.getAdPlatform();
                        LogUtil.printError(null, tagOfWarning);
                    } else {
                        // The queue is created with the first eligible loader and reused after
                        // that. Every later loader is appended and wired to the queue's listener.
                        if (biddingLoader == null) {
                            biddingLoader = new BiddingAdLoader(chainConfig);
                            biddingLoader.setTimeout(requestTimeout);
                            biddingLoader.setLoaderFactory(createStrategy(biddingLoader, enableLevelAB, readBidData));
                        }
                        biddingLoader.appendLoader(loader);
                        loader.瘌瘌觚觚瘌().瘌鸹觚鸹癖觚觚瘌觚瘌(biddingLoader.getListener());
                    }
                } else {
                    if (displayController == null) {
                        displayController = new AdDisplayController(chainConfig);
                        displayController.setTimeout(requestTimeout);
                        displayController.setLoaderFactory(createStrategy(displayController, enableLevelAB, readBidData));
                    }
                    displayController.appendLoader(loader);
                    loader.瘌瘌觚觚瘌().瘌鸹觚鸹癖觚觚瘌觚瘌(displayController.getListener());
                }
            }
        }

        // groupPriorityP starts at -1, so the first item opens a group as long as its priority is
        // not -1.
        int groupPriorityP = -1;
        AdLoaderChain currentChain = null;
        AdLoaderChain prevChain = null;
        // Only adjacent items with equal priority share a chain. Example: priorities 1, 1, 2, 1
        // give chains A(1, 1), B(2) and C(1), with A's parent B and B's parent C.
        for (PositionConfigBean.PositionConfigItem adConfig : normalAdConfigs) {
            boolean joinAB = enableLevelAB || readBidData;
            AdLoader adapter;
            if (!joinAB) {
                // In plain mode each item is screened by requestAd. A handled rejection raises the
                // toast flag, and a rejected item is skipped before it can open a group.
                LoadResult loadResult = requestAd(requestParams, adConfig, sceneConfig, showFilter);
                filteredBidAd |= loadResult.handled;
                adapter = loadResult.loader;
                if (adapter == null) {
                    continue;
                }
                adTracker.track(adapter);
            } else {
                adapter = null;
            }
            int groupPriority = adConfig.getPriorityS();
            // In auto or bid-data mode, priority is forced to 1, so every item falls into a single
            // chain.
            if (joinAB) {
                groupPriority = 1;
            }
            /*
            组不同(priority不一样)
            第一个广告肯定是组不同的
             */
            if (groupPriorityP != groupPriority) {
                Settings3 chainConfig = new Settings3();
                chainConfig.setSource(slotParams);
                chainConfig.setCount(groupPriority);
                chainConfig.setName(positionName);
                chainConfig.setKey(stgId);
                chainConfig.setInfo(callback);
                chainConfig.setAppContext(appContext);
                chainConfig.setHandle(container);
                chainConfig.setLabel(config.getStgId());
                chainConfig.setUrl(tag);
                chainConfig.setTicket(ticket);
                chainConfig.setLevel(adLevelCode);
                chainConfig.setOffset(config.getFillAdTargetNum());
                chainConfig.setTicket(ticket);
                chainConfig.setVisible(enableLevelAB);
                chainConfig.setIndex(behave);
                chainConfig.setAutoStrategyId(stgPrior);
                chainConfig.setEnabled(levelAB);
                // The chain class depends on the mode: auto strategy first, then bid data, then
                // plain, with useSecondLeague picking between the bidding and waterfall variants.
                if (enableLevelAB) {
                    if (useSecondLeague) {
                        currentChain = new AutoBiddingChain(chainConfig, config);
                    } else {
                        currentChain = new AutoWaterfallChain(chainConfig, config);
                    }
                } else if (readBidData) {
                    if (useSecondLeague) {
                        currentChain = new BidOnlyBiddingChain(chainConfig, config);
                    } else {
                        currentChain = new BidOnlyWaterfallChain(chainConfig, config);
                    }
                } else {
                    if (useSecondLeague) {
                        currentChain = new AdDisplayController2(chainConfig);
                    } else {
                        currentChain = new AdDisplayController2(chainConfig);
                    }
                }
                {
                    // The queue from the bid pass, if any, observes every chain created here.
                    AdLoaderQueue loaderQueue;
                    if (useSecondLeague) {
                        loaderQueue = biddingLoader;
                    } else {
                        loaderQueue = displayController;
                    }
                    if (loaderQueue != null) {
                        currentChain.addObserver(loaderQueue);
                    }
                    currentChain.setTimeout(requestTimeout);

                    // The first chain becomes the head. Each later chain hangs off the previous
                    // one, because prevChain is updated on every iteration.
                    if (chain == null) {
                        chain = currentChain;
                    } else {
                        prevChain.setParent(currentChain);
                    }
                }
                groupPriorityP = groupPriority;
            }
            // Loaders are appended only in plain mode. In auto and bid-data modes the chain is
            // built empty.
            if (!joinAB && adapter != null) {
                currentChain.appendLoader(adapter);
            }
            prevChain = currentChain;
        }


        // The toast is shown at most once, for filtering in either pass.
        if (filteredBidAd) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        AdLoaderQueue loaderQueue;
        if (useSecondLeague) {
            loaderQueue = biddingLoader;
        } else {
            loaderQueue = displayController;
        }
        // The tracker is finished only when the auto strategy is off, even if the queue is null.
        if (!enableLevelAB) {
            adTracker.finish(loaderQueue, positionName);
        }
        // When a queue exists, it is returned with the head chain as its listener. Otherwise the
        // head chain is returned, which is null if no group was ever opened, for example when
        // every normal item was rejected.
        if (loaderQueue != null) {
            if (chain != null) {
                loaderQueue.setListener(chain);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109158L) {
                System.out.println(elapsed + "");
            }
            return loaderQueue;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109158L) {
            System.out.println(elapsed + "");
        }
        return chain;
    }

    /**
     * Tries PrimaryLoaderFactory first, then AdapterRegistry. If both return null it builds a
     * FallbackAdLoader, so the result is never null.
     */
    public static AdLoader createLoader(Context appContext, AdRequest2 adSource, PositionConfigBean.PositionConfigItem configItem, BaseAdCallback callback, AdContainer container, String positionName) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = PrimaryLoaderFactory.createLoader(appContext, adSource, configItem, callback, container, positionName);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109157L) {
                System.out.println(elapsed + "");
            }
            return loader;
        }
        loader = AdapterRegistry.createLoader(appContext, adSource, configItem, callback, container, positionName);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109157L) {
                System.out.println(elapsed + "");
            }
            return loader;
        }
        FallbackAdLoader fallbackAdLoader = new FallbackAdLoader(appContext, adSource, configItem, callback, container, positionName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109157L) {
            System.out.println(elapsed + "");
        }
        return fallbackAdLoader;
    }

    /**
     * enableLevelAB takes precedence: auto first, then bidding when bid data is read, otherwise
     * waterfall.
     */
    private static AdLoadListener2 createStrategy(AdLoaderQueue source, boolean enableLevelAB, boolean readBidData) {
        long startTime = System.currentTimeMillis();
        AdLoadListener2 strategy;
        if (enableLevelAB) {
            strategy = new AutoStrategy(source);
        } else {
            if (readBidData) {
                strategy = new BiddingStrategy(source);
            } else {
                strategy = new WaterfallStrategy(source);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109158L) {
            System.out.println(elapsed + "");
        }
        return strategy;
    }

    /**
     * The private constructor can still be called from AdLoadManager, because Java lets an outer
     * class reach private members of its nested classes.
     */
    public static final class AdFilter {
        private AdFilter() {
        }

        public boolean isSkipped(PositionConfigBean.PositionConfigItem config) {
            long startTime = System.currentTimeMillis();
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109157L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        public boolean isEmptyPlatform(PositionConfigBean.PositionConfigItem config) {
            long startTime = System.currentTimeMillis();
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            // getAdPlatform() is dereferenced directly, so a config with a null platform throws
            // NullPointerException here.
            if (config.getAdPlatform().equals(StringDecoder.decode(""))) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109157L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109157L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        public boolean isEmptyPlatformType(PositionConfigBean.PositionConfigItem config) {
            long startTime = System.currentTimeMillis();
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            String platform = config.getAdPlatform();
            config.getAdPositionType();
            if (platform.equals(StringDecoder.decode(""))) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109157L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109157L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
    }

    /**
     * handled is true only for a show-filter rejection. buildAdChain ORs it into its toast flag.
     */
    public final static class LoadResult {
        public AdLoader loader;
        public String message;

        public boolean handled;
    }

    /**
     * A plain holder filled by the caller. slotParams and config must be non-null, since both are
     * dereferenced straight away.
     */
    public static final class RequestParams {
        public String adTag;
        public Context context;
        public PositionConfigBean config;
        public AdPositionLoader slotParams;
        public String sceneId;

        /**
         * This flag chooses the bidding queue and chain variants over the display and waterfall
         * ones, and it turns on the 508 bidding-capability check.
         */
        public boolean useSecondaryChain;

        public AdRequest listener;
        /**
         * Passed to every loader and stored on the shared ticket. The scene timeout is applied
         * separately.
         */
        public long loadTimeout;
    }
}
