/*
 * Runs a waterfall of ad loaders linked from head, reacts to each result, and either shows one
 * loader, caches it, or keeps it as the best backup, then reports the outcome to observers or to
 * the listener and platform. onRelease starts every loader and may arm a timeout on mainHandler
 * that later runs tryLoadAd. Results go through onLoaderAttached/onLoaderDetached into
 * handleLoader, which uses tryShowBackup, logLoaderState and onCleanup to decide when to finish or
 * hand control to the parent chain. The methods share loaderFound, backupShown, backupLoader,
 * bestPrice, loaderSlot and the ticket counters. When observers are registered, several steps post
 * an AdEvent instead of acting directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Observer;

public abstract class AdWaterfall extends AdLoaderChain {
    /**
     * Created lazily by addObserver, so null means no observer was ever added; hasObservers checks
     * both null and the observer count.
     */
    public LoaderObservable observable;
    /**
     * Filled by updateLoaderChain (firstLoader, followingLoader) and by onRelease (followingLoader
     * = head); resolveLoaderSlot may return a parent's slot instead of this one.
     */
    public final AdResult loaderSlot;
    /**
     * Best successful loader that is not shown yet; handleLoader replaces it only when
     * isHigherPrice reports a strictly higher ecpm, and tryShowBackup shows it after a failed
     * load.
     */
    public AdLoader backupLoader;
    /**
     * Bound to the main looper; removeCallbacksAndMessages(null) on it cancels the pending
     * tryLoadAd timeout posted by scheduleTimeout.
     */
    public final Handler mainHandler;
    /**
     * Set once a loader has been shown (handleLoader, tryShowBackup) or the top-level result
     * delivered (onCleanup); while true, later successes are only kept as backups.
     */
    public boolean backupShown;
    public volatile boolean loading;
    /**
     * -1 means no price is known; onCleanup only reports a price when this is 0 or more, and
     * onRelease sets it to the last loader's price.
     */
    public double bestPrice;
    /**
     * Set by checkLoadComplete and by requestAd when a head loader exists; not reset in this
     * class.
     */
    public boolean loadFinished;
    /**
     * Set to true by collectLoader once a loader has been cached on the timeout path.
     */
    public boolean resultCached;

    // 所有加载器都有了结果
    private void checkLoadComplete() {
        // isAllReady gates the flag, so a call while loaders are still running leaves loadFinished
        // unchanged.
        if (this.isAllReady()) {
            this.loadFinished = true;
        }
    }

    // 选中的加载器交给广告位
    private void updateStatusLoader(AdLoader loader) {
        // Both the platform and the loader may be null here, e.g. reportAndNotifyLoaded passes
        // head, which can be null.
        if (this.platform != null && loader != null) {
            this.platform.storeLoader(this.name, loader);
        }
    }

    public AdWaterfall(Settings3 settings3) {
        super(settings3);
        this.loaderSlot = new AdResult();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.loading = false;
        // -1 marks no price yet, so onCleanup skips the price event until onRelease sets a real
        // one.
        this.bestPrice = (double)-1.0F;
    }

    /**
     * Delivers the final result for a top-level chain: with observers it only posts an event;
     * otherwise it reports loaded when head exists or failed when it is null, then lets the
     * platform dispatch.
     */
    public void requestAd() {
        long startTime = System.currentTimeMillis();
        if (this.hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            this.observable.notifyObservers(adEvent);
        } else {
            // canShow is asked with no candidate; a true answer marks a loader as found even
            // before head is checked.
            if (this.canShow((AdLoader)null)) {
                this.loaderFound = true;
            }

            // Head is captured in a local so the posted callback reports this exact loader even if
            // head changes before it runs.
            AdLoader loader = this.head;
            if (loader != null) {
                this.loadFinished = true;
                this.loaderFound = true;
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
                // Blankj ThreadUtils runs the callback at once on the main thread or posts it
                // there, so the listener is always called on the UI thread.
                ThreadUtils.runOnUiThread(() -> notifyAdLoaded(loader));
            } else {
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
                ThreadUtils.runOnUiThread(() -> this.notifyAdFailed());
            }

            AdPositionLoader adPlatform = this.platform;
            if (adPlatform != null) {
                adPlatform.dispatchResult(this.platformId);
            }
        }

        // onStop does nothing in this class; it is a hook a subclass can override.
        this.onStop();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Handles a successful loader after the timeout path set reportEnabled: it is detached, cached
     * under platformId, appended back and added to loaders, where tryLoadAd's pickBest can find
     * it. A null loader is only logged; both cases then run checkLoadComplete.
     */
    public void collectLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null) {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode("") + loader.getSourceId(), this.flag);
            this.logBuffer.append(StringDecoder.decode(""));
            // Detaching first means the loader is cached on its own instead of staying linked into
            // the running chain.
            this.removeAndDetach(loader);
            this.cacheLoader(this.platformId, loader);
            this.logBuffer.append(StringDecoder.decode(""));
            this.appendLoader(loader);
            this.resultCached = true;
            this.loaders.add(loader);
            // Dispatch only once the platform reports it is ready; otherwise the cached loader
            // waits for a later dispatch.
            if (this.isPlatformReady()) {
                this.platform.dispatchResult(this.platformId);
            }
        } else {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
        }

        this.checkLoadComplete();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Recurses through parents that are AdWaterfall, so the outermost ancestor whose slot has a
     * firstLoader wins. Example: grandparent G with firstLoader, parent P, child C: G returns its
     * slot, P returns G's slot, and C returns it too; if no ancestor has one, C's own slot is
     * returned.
     */
    public AdResult resolveLoaderSlot() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain parentChain = this.parent;
        // A parent that is not an AdWaterfall stops the climb and this chain's own slot is used.
        if (parentChain != null && parentChain instanceof AdWaterfall) {
            AdResult parentSlot = ((AdWaterfall)parentChain).resolveLoaderSlot();
            if (parentSlot.firstLoader != null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109131L) {
                    System.out.println(elapsed + "");
                }
                return parentSlot;
            }
        }

        AdResult slot = this.loaderSlot;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return slot;
    }

    @Override
    public AdResult getFallback() {
        long startTime = System.currentTimeMillis();
        AdResult slot = this.resolveLoaderSlot();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return slot;
    }

    @Override
    public void onLoaderAttached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Reads source name, id and price from the loader, so loader must not be null.
        LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode("") + loader.getPrice(), this.flag);
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getName()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getSourceId()).append(StringDecoder.decode("")).append(loader.getEcpm()).append(StringDecoder.decode(""));
        this.handleLoader(loader);
        if (!this.reportEnabled) {
            if (this.head == null) {
                if (this.hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
                    this.observable.notifyObservers(adEvent);
                }
            } else {
                this.onReset();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onLoaderDetached(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode(""), this.flag);
        this.logBuffer.append(StringDecoder.decode("")).append(loader.getName()).append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(loader.getSourceId()).append(StringDecoder.decode("")).append(loader.getEcpm()).append(StringDecoder.decode(""));
        this.handleLoader(loader);
        if (!this.reportEnabled) {
            if (this.head == null) {
                if (this.hasObservers()) {
                    AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
                    this.observable.notifyObservers(adEvent);
                }
            } else {
                this.onReset();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Ends this chain's round: the known best price is posted to observers first, then a nested
     * chain hands over to its parent, while a top-level chain delivers its result through
     * requestAd.
     */
    @Override
    public void onCleanup() {
        long startTime = System.currentTimeMillis();
        if (this.hasObservers() && this.bestPrice >= 0.0) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            adEvent.handle = this.bestPrice;
            this.observable.notifyObservers(adEvent);
        }

        if (this.parent != null) {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            // The log buffer is emptied before the parent starts its own loaders, so their entries
            // do not mix with this chain's.
            this.logBuffer.setLength(0);
            // The parent's onRelease starts loading the parent chain, which is how the waterfall
            // falls through to the next level.
            this.parent.onRelease();
        } else {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            this.requestAd();
            // Set after requestAd so later successful loads on this chain are kept as backups
            // instead of being shown again.
            this.backupShown = true;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Starts a round: the collected loaders list is cleared, an empty chain finishes at once
     * through onCleanup, and otherwise every loader from head is started and a timeout may be
     * armed.
     */
    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();
        this.loaders.clear();
        if (this.isEmpty()) {
            this.onCleanup();
        } else {
            AdLoader nextLoader;
            // The next link is read after load(), and the loop ends at the loader whose next is
            // null.
            for (AdLoader curLoader = this.head; curLoader != null; curLoader = nextLoader) {
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + curLoader.getSourceName() + StringDecoder.decode("") + curLoader.getSourceId() + StringDecoder.decode("") + curLoader.getSource().getType() + StringDecoder.decode(""), this.flag);
                this.logBuffer.append(StringDecoder.decode("")).append(this.getAdKey()).append(StringDecoder.decode(""));
                curLoader.load();
                // Each started loader is recorded against this position name on the platform.
                this.getPlatform().recordLoad(this.name);
                nextLoader = curLoader.getNext();
                // The last loader of the chain sets the price reported to observers
                if (nextLoader == null) {
                    this.bestPrice = curLoader.getPrice();
                }
            }

            // Timeout is armed unless the ticket size is between 1 and priority. Example: priority
            // 5, size 0 arms it; size 3 skips it; size 6 arms it.
            if (!this.hasLoadersWithinPrice()) {
                this.scheduleTimeout();
            } else {
                LogUtil.printDebug(this.tag, this.logPrefix + StringDecoder.decode(""));
            }

            // The slot starts pointing at head as the loader that follows; updateLoaderChain
            // refines it later.
            this.loaderSlot.followingLoader = this.head;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Picks loaderSlot.firstLoader from the finished prefix of the chain and sets followingLoader.
     * The loop stops at the first unfinished loader. Example: A finished but failed, B finished
     * and not loading, C unfinished: A is taken first, then B replaces it because A did not load,
     * and C stops the loop. A firstLoader that loaded is kept, and the field is not cleared
     * between calls.
     */
    public void updateLoaderChain() {
        long startTime = System.currentTimeMillis();
        // Pick the first finished loader, preferring one that loaded successfully
        for (AdLoader loader = this.head; loader != null && loader.finished; loader = loader.getNext()) {
            if (this.loaderSlot.firstLoader != null) {
                if (!this.loaderSlot.firstLoader.loadSuccess && !loader.isLoading()) {
                    this.loaderSlot.firstLoader = loader;
                }
            } else {
                this.loaderSlot.firstLoader = loader;
            }
        }

        // followingLoader prefers the stored backup, then the loader after firstLoader, then the
        // parent's head; if none exist it keeps its earlier value.
        if (this.loaderSlot.firstLoader != null) {
            if (this.backupLoader != null) {
                this.loaderSlot.followingLoader = this.backupLoader;
            } else {
                AdLoader nextLoader = this.loaderSlot.firstLoader.getNext();
                if (nextLoader != null) {
                    this.loaderSlot.followingLoader = nextLoader;
                } else if (this.parent != null && this.parent.head != null) {
                    this.loaderSlot.followingLoader = this.parent.head;
                }
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Hook called by tryShowBackup when nothing can be shown; it does nothing in this class.
     */
    public void onIdle() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Central result handler. With an empty chain it only caches an unused successful loader.
     * Otherwise a success is collected (timeout path), kept as head without showing (pending
     * loaders), shown (first showable), or kept as backup; a failure goes to tryShowBackup unless
     * the timeout path is active.
     */
    public void handleLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        if (this.isEmpty()) {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            // Only a loader that loaded and is not yet used is cached; anything else is dropped
            // here.
            if (adLoader.loadSuccess && !adLoader.isUsed()) {
                this.removeAndDetach(adLoader);
                this.cacheLoader(this.platformId, adLoader);
                if (this.isPlatformReady()) {
                    this.platform.dispatchResult(this.platformId);
                }
            }

        } else {
            // The slot is refreshed before any branch so getFallback sees the latest finished
            // loaders.
            this.updateLoaderChain();
            this.logBuffer.append(StringDecoder.decode(""));
            this.logBuffer.append(adLoader.getSourceId());
            this.logBuffer.append(StringDecoder.decode(""));
            this.logBuffer.append(adLoader.getEcpm());
            this.logBuffer.append(StringDecoder.decode(""));
            if (adLoader.loadSuccess) {
                this.notifyPlatform(adLoader);
                // The ticket is retained once per successful loader, before logLoaderState
                // compares ticket.getRefs() with count.
                this.ticket.retain();
                // After tryLoadAd has run, late successes are only collected and cached, not
                // shown.
                if (this.reportEnabled) {
                    this.collectLoader(adLoader);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109131L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }

                if (this.hasPendingLoaders()) {
                    LogUtil.printInfo(this.tag, this.logPrefix + StringDecoder.decode("") + this.count + StringDecoder.decode("") + this.ticket.getRefs());
                    // Cancels the armed timeout, so tryLoadAd will not run for this round.
                    this.mainHandler.removeCallbacksAndMessages((Object)null);
                    this.loaderFound = true;
                    this.removeAndDetach(adLoader);
                    this.cacheLoader(this.platformId, adLoader);
                    // The loader becomes head and backup, but onLoaderSelected is not called and
                    // backupShown stays false, so it can still be shown later.
                    this.setHead(adLoader);
                    this.backupLoader = adLoader;
                    if (this.isPlatformReady()) {
                        this.platform.dispatchResult(this.platformId);
                    }
                } else if (!this.backupShown && this.canShow(adLoader)) {
                    this.mainHandler.removeCallbacksAndMessages((Object)null);
                    this.loaderFound = true;
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.removeAndDetach(adLoader);
                    this.cacheLoader(this.platformId, adLoader);
                    this.setHead(adLoader);
                    LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + adLoader.getSourceId(), this.flag);
                    this.backupLoader = adLoader;
                    this.onLoaderSelected(adLoader);
                    this.backupShown = true;
                    // Setting size to priority makes hasPendingLoaders false afterwards. Example:
                    // priority 3 gives size 3, and 3 != 3 fails, so later successes go to the
                    // backup branch.
                    this.ticket.setSize(this.priority);
                } else {
                    // The highest-ecpm success is kept; on equal ecpm the earlier backup stays.
                    if (this.backupLoader == null || this.isHigherPrice(this.backupLoader, adLoader)) {
                        this.backupLoader = adLoader;
                    }

                    LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + adLoader.getSourceId(), this.flag);
                    this.logBuffer.append(StringDecoder.decode(""));
                    this.removeAndDetach(adLoader);
                    this.cacheLoader(this.platformId, adLoader);
                }

                // Runs after every success that was not collected, deciding whether this round can
                // end.
                this.logLoaderState(adLoader);
            } else {
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + adLoader.getSourceName() + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + adLoader.getSourceId(), this.flag);
                LogUtil.printInfo(this.tag, this.logPrefix + StringDecoder.decode("") + this.count + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + this.ticket.getRefs());
                if (this.reportEnabled) {
                    LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109131L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }

                // A failed loader may let the stored backup be shown, or end the chain when
                // nothing is left.
                this.tryShowBackup(adLoader);
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Decides from the ticket refs and count whether to finish the chain. Example: count 3, refs 1
     * runs onCleanup; count 3, refs 3 only logs; count 1, refs 0 runs onCleanup, while count 1,
     * refs 1 only logs.
     */
    public void logLoaderState(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.ticket.getRefs() < this.count && this.isChainValid()) {
            LogUtil.printInfoBlock(this.tag, this.logPrefix + StringDecoder.decode("") + this.ticket.getRefs() + StringDecoder.decode("") + this.count + StringDecoder.decode(""));
            // With fewer refs than count on a valid chain, the round ends through onCleanup.
            this.onCleanup();
        } else if (this.isChainValid() && this.count > 1 && this.ticket.getRefs() >= this.count) {
            LogUtil.printInfoBlock(this.tag, this.logPrefix + StringDecoder.decode("") + this.ticket.getRefs() + StringDecoder.decode("") + this.count + StringDecoder.decode(""));
        } else if (this.isChainValid() && this.count <= 1) {
            LogUtil.printInfo(this.tag, this.logPrefix + StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * True when the ticket size is positive and differs from priority. Example: priority 2, size 4
     * gives true; size 2 or size 0 gives false.
     */
    public boolean hasPendingLoaders() {
        long startTime = System.currentTimeMillis();
        boolean pending = this.ticket.getSize() > 0 && this.ticket.getSize() != this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return pending;
    }

    /**
     * Returns the live buffer, so callers appending to it change this chain's log.
     */
    public StringBuffer getLogBuffer() {
        long startTime = System.currentTimeMillis();
        StringBuffer buffer = this.logBuffer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return buffer;
    }

    /**
     * Called after a failed load. A stored, unshown backup that canShow accepts is shown;
     * otherwise, once every loader has finished without any backup, the chain is cleared and,
     * outside the timeout path, ended with onCleanup.
     */
    public void tryShowBackup(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // canShow is only asked when a backup exists and nothing was shown yet, because of the
        // short-circuit order.
        if (this.backupLoader != null && !this.backupShown && this.canShow(this.backupLoader)) {
            this.mainHandler.removeCallbacksAndMessages((Object)null);
            this.loaderFound = true;
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + this.backupLoader.getSourceName() + StringDecoder.decode("") + this.backupLoader.getSourceId() + StringDecoder.decode("") + this.backupLoader.getSourceId(), this.flag);
            // The backup was already cached when it was stored, so here it is only made head and
            // selected.
            this.setHead(this.backupLoader);
            this.onLoaderSelected(this.backupLoader);
            this.backupShown = true;
            this.ticket.setSize(this.priority);
            this.logLoaderState(adLoader);
        } else {
            // Giving up needs both conditions: loaders still running, or an existing backup that
            // canShow rejected, leave the chain alone.
            if (this.isAllReady() && this.backupLoader == null) {
                this.mainHandler.removeCallbacksAndMessages((Object)null);
                this.loaderFound = false;
                this.onIdle();
                // clearChain runs before onCleanup, so a parent hand-off starts from an empty
                // child chain.
                this.clearChain(true);
                if (!this.reportEnabled) {
                    LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
                    this.onCleanup();
                }
            }

            this.checkLoadComplete();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Decides whether the platform should load this position again: observers only get an event;
     * otherwise a reload is asked for a top-level chain when all loaders are ready or none was
     * found, for any chain on the timeout path that has a head, and finally for any valid chain.
     */
    @Override
    public void onReset() {
        long startTime = System.currentTimeMillis();
        if (this.hasObservers()) {
            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            this.observable.notifyObservers(adEvent);
        } else if (this.isAllReady()) {
            // A nested chain leaves reloading to its top-level chain in these two branches.
            if (this.parent == null) {
                this.getPlatform().loadAd(this.name);
            }
        } else if (this.isChainValid() && !this.loaderFound) {
            if (this.parent == null) {
                this.getPlatform().loadAd(this.name);
            }
        } else {
            // On the timeout path a head or a top-level chain reloads and returns; a nested chain
            // with no head falls through to the isChainValid check.
            if (this.reportEnabled) {
                if (this.head != null) {
                    this.getPlatform().loadAd(this.name);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109131L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                if (this.parent == null) {
                    this.getPlatform().loadAd(this.name);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109131L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
            }
            if (this.isChainValid()) {
                this.getPlatform().loadAd(this.name);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs when the timeout posted by scheduleTimeout fires. It switches on reportEnabled, so
     * later results are only collected, then tries a cached loader, a preloaded loader for this
     * position, and for a top-level chain the best collected loader up the current chain's
     * parents.
     */
    private void tryLoadAd() {
        long startTime = System.currentTimeMillis();
        this.reportEnabled = true;
        this.loaderFound = false;
        AdLoader loader = this.obtainLoader(this.platformId, 0);
        AdLoader preloaded = this.platform.getPreloadedLoader();
        // A preloaded loader is used only when its position equals this chain's name, and then it
        // overrides the cached one.
        if (preloaded != null && preloaded.getAdPosition().equals(this.name)) {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            loader = preloaded;
        }

        if (loader != null) {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + loader.getSourceId(), this.flag);
            this.setHead(loader);
            this.loaderFound = true;
            this.onLoaderSelected(loader);
            LogUtil.printDebug(this.tag, this.logPrefix + StringDecoder.decode(""));
            this.onReset();
        } else {
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            if (this.parent == null) {
                // Walks from the platform's current chain up through getParent; the first chain
                // whose collected loaders give a non-null pickBest result wins and the walk stops.
                for (AdLoaderChain adLoaderChain = this.getPlatform().getCurrentChain(); adLoaderChain != null; adLoaderChain = adLoaderChain.getParent()) {
                    if (adLoaderChain.loaders.size() > 0) {
                        AdLoader bestLoader = this.pickBest(adLoaderChain.loaders);
                        if (bestLoader != null) {
                            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + bestLoader.getSourceId(), this.flag);
                            this.setHead(bestLoader);
                            this.loaderFound = true;
                            // This chain's own collected list is cleared once a loader is chosen,
                            // not the list of the chain it came from.
                            this.loaders.clear();
                            this.onLoaderSelected(bestLoader);
                            break;
                        }
                    }
                }

                LogUtil.printDebug(this.tag, this.logPrefix + StringDecoder.decode(""));
                this.onReset();
            }
        }

        // The round ends when nothing was found or the ticket has fewer refs than count; for a
        // nested chain that hands control to the parent.
        if (!this.loaderFound || this.ticket.getRefs() < this.count) {
            this.onCleanup();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader nextLoader(boolean allowPoll) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = this.getNextLoader(allowPoll);
        if (loader != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109131L) {
                System.out.println(elapsed + "");
            }
            return loader;
        }
        AdLoaderChain parentChain = this.parent;
        if (parentChain != null) {
            AdLoader parentLoader = parentChain.nextLoader(allowPoll);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109131L) {
                System.out.println(elapsed + "");
            }
            return parentLoader;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    /**
     * Only answers once a loader was found. With a head it returns head.findReadyLoader, which may
     * be null; without one it polls a loader when allowed, makes it head and asks again, so the
     * recursion goes at most one level deeper.
     */
    public AdLoader getNextLoader(boolean allowPoll) {
        long startTime = System.currentTimeMillis();
        if (this.loaderFound) {
            if (this.head != null) {
                AdLoader readyLoader = this.head.findReadyLoader();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109131L) {
                    System.out.println(elapsed + "");
                }
                return readyLoader;
            }
            if (!allowPoll) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109131L) {
                    System.out.println(elapsed + "");
                }
                return null;
            }
            AdLoader polled = this.pollLoader(false);
            if (polled != null) {
                LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + polled.getSourceId(), this.flag);
                this.loaderFound = true;
                this.setHead(polled);
                AdLoader next = this.getNextLoader(allowPoll);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109131L) {
                    System.out.println(elapsed + "");
                }
                return next;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return null;
    }

    public boolean hasObservers() {
        long startTime = System.currentTimeMillis();
        // Both a missing observable and one with all observers removed count as no observers.
        boolean hasObservers = this.observable != null && this.observable.countObservers() > 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return hasObservers;
    }

    public void scheduleTimeout() {
        long startTime = System.currentTimeMillis();
        // The runnable holds this chain and runs tryLoadAd on the main thread after timeout
        // milliseconds unless a removeCallbacksAndMessages(null) call cancels it first.
        this.mainHandler.postDelayed(() -> tryLoadAd(), this.timeout);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Empty hook called at the end of requestAd and onLoaderSelected.
     */
    public void onStop() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Presents the current head: with observers it posts an event carrying this chain; otherwise
     * it marks head selected, reports it on the UI thread and lets the platform dispatch. Every
     * caller in this class sets head to the chosen loader just before calling, because the loader
     * argument itself is not used.
     */
    public void onLoaderSelected(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (this.hasObservers()) {
            if (this.count > 1) {
                LogUtil.printDebug(this.tag, this.logPrefix + StringDecoder.decode("") + this.count + StringDecoder.decode("") + this.ticket.getRefs());
            }

            AdEvent adEvent = new AdEvent(StringDecoder.decode(""));
            adEvent.source = this;
            this.observable.notifyObservers(adEvent);
        } else {
            AdLoader current = this.head;
            if (current != null) {
                current.markSelected();
            }

            this.canShow(current);
            LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
            ThreadUtils.runOnUiThread(() -> this.reportAndNotifyLoaded());
            AdPositionLoader adPlatform = this.platform;
            if (adPlatform != null) {
                adPlatform.dispatchResult(this.platformId);
            }
        }

        this.onStop();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Runs on the UI thread from requestAd; the listener may be null, in which case only the log
     * entry is written.
     */
    private void notifyAdLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + loader.getSourceId() + StringDecoder.decode(""), this.flag);
        AdCallback2 callback2 = this.listener;
        if (callback2 != null) {
            callback2.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports failure on the UI thread; the platform log line and the listener call are each
     * skipped when their target is null.
     */
    private void notifyAdFailed() {
        long startTime = System.currentTimeMillis();
        if (this.platform != null) {
            this.platform.getLogWithLine(StringDecoder.decode(""));
        }

        LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode(""), this.flag);
        AdCallback2 callback2 = this.listener;
        if (callback2 != null) {
            callback2.onAdFailed(StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reads head when it runs on the UI thread, not when it was posted, then logs its source type,
     * priority, ecpm, status and id, stores it on the platform and tells the listener.
     */
    private void reportAndNotifyLoaded() {
        long startTime = System.currentTimeMillis();
        if (this.platform != null) {
            AdLoader loader = this.head;
            if (loader != null) {
                this.platform.getLogWithLine(StringDecoder.decode("") + loader.getSource().getType());
                this.platform.getLogWithLine(StringDecoder.decode("") + this.priority);
                this.platform.getLogWithLine(StringDecoder.decode("") + loader.getEcpm());
                this.platform.getLogWithLine(StringDecoder.decode("") + this.platform.getStatusInfo());
                this.platform.getLogWithLine(StringDecoder.decode("") + loader.getSourceId());
            }
        }

        AdLoader current = this.head;
        // A null head gives an empty source id instead of failing.
        String sourceId = current != null ? current.getSourceId() : "";
        LogUtil.infoAndSave(this.tag, this.logPrefix + StringDecoder.decode("") + sourceId + StringDecoder.decode(""), this.flag);
        this.updateStatusLoader(current);
        AdCallback2 callback2 = this.listener;
        if (callback2 != null) {
            callback2.onAdLoaded();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Strict comparison, so equal ecpm keeps the current loader. Example: current 2.0, candidate
     * 2.0 gives false; candidate 2.5 gives true.
     */
    public boolean isHigherPrice(AdLoader current, AdLoader candidate) {
        long startTime = System.currentTimeMillis();
        boolean higher = candidate.getEcpm() > current.getEcpm();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return higher;
    }

    /**
     * True when the ticket size is between 1 and priority inclusive; onRelease arms the timeout
     * only when this is false.
     */
    private boolean hasLoadersWithinPrice() {
        long startTime = System.currentTimeMillis();
        boolean within = this.ticket.getSize() > 0 && this.ticket.getSize() <= this.priority;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
        return within;
    }

    /**
     * Cancels the pending timeout and drops all observers before the base release, so a queued
     * tryLoadAd does not run afterwards.
     */
    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        this.mainHandler.removeCallbacksAndMessages((Object)null);
        if (this.observable != null) {
            this.observable.deleteObservers();
        }

        super.release();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        if (this.observable == null) {
            this.observable = new LoaderObservable();
        }

        this.observable.addObserver(observer);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109131L) {
            System.out.println(elapsed + "");
        }
    }
}
