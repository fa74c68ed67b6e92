/*
 * Keeps an ordered, doubly linked chain of ad loaders, from head to tail through getNext/getPrev,
 * for one ad position, with its configuration copied from a Settings3 at construction. Loaders
 * join at the tail through appendLoader, move to the front through pushHead, replace the whole
 * chain through setHead, or leave through removeLoader and unlinkLoader, which hands the work to
 * the loader's own chain when that is a different chain. Status checks such as isChainValid,
 * canShow and isAllReady walk the links from head. Selection, caching and request settings are
 * passed to the AdPositionLoader and to the AdLoaderSelector and LoaderCachePool helpers. Most
 * list operations also write a trace into logBuffer, and subclasses supply the abstract hooks for
 * showing, resetting, cleanup and choosing the next loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdLoaderChain {
    public final Context context;
    public final String key;
    public final AdContainer tracker;
    public final String sceneId;
    /**
     * The position loader that supplies the slot id and log tag at construction; selection, cache
     * lookups, loader binding and request settings are all passed to it.
     */
    public final AdPositionLoader platform;
    /**
     * Passed with nodeName and capacity to ZoneLookup.findRule in recalculate.
     */
    public final int index;
    /**
     * Read from settings3.getCount(); a value of zero makes recalculate bind a zone rule to each
     * loader in the linked chain.
     */
    public final int priority;
    /**
     * Read from settings3.getLevel(); exposed through getCapacity and passed to
     * ZoneLookup.findRule as its third argument.
     */
    private final int capacity;
    public String tag;
    /**
     * Receives errors from reportError; release sets it to null, so errors reported after that are
     * dropped.
     */
    @Nullable
    public AdCallback listener;
    public int count;
    /**
     * Read from settings3.getUrl(); returned by getAdKey and passed to the platform as the key for
     * obtainLoader, applyRequestParams, onLoaderUpdated and isSceneActive.
     */
    public String name;
    /**
     * May be null; it is passed as given to ZoneLookup.findRule and ZoneLookup.ZoneRule.of.
     */
    @Nullable
    public final String nodeName;
    /**
     * A list kept apart from the head/tail links; getBidResult and pickBest read this list and not
     * the linked chain.
     */
    public List<AdLoader> loaders;
    public final String platformId;
    /**
     * Set by release, which also releases every ancestor reached through parent.
     */
    public boolean released;
    public boolean paused;
    public boolean visible;
    public boolean enabled;
    /**
     * Read once from UnknownPositionManager when the chain is built; later changes there do not
     * reach this field.
     */
    public boolean blocked;
    /**
     * Ends of the linked chain; head is null exactly when isEmpty reports true, and tail is the
     * node that appendLoader links after.
     */
    public AdLoader head;
    public AdLoader tail;
    public boolean flag;
    public long timeout;
    /**
     * Set to true by tryRestoreCachedLoader when it installs a cached or fallback loader on a
     * chain with no current loader; isPending returns it.
     */
    public boolean loaderFound;
    /**
     * 用以上报日志
     */
    public StringBuffer logBuffer;
    /**
     * An enclosing chain of the same concrete class, as setParent enforces; release, finishRound
     * and recalculate use it.
     */
    public AdLoaderChain parent;
    /**
     * When true, prepareAndReport records each newly prepared loader in BidRecordCache.
     */
    public boolean reportEnabled;
    public String logPrefix;
    /**
     * Starts false in the constructor and is read by isPlatformReady.
     */
    public boolean initialized;
    public boolean cancelled;
    /**
     * Zone rules by source key, written by recalculate on this chain and on each chain from the
     * one passed to it up through its parents.
     */
    public Map<String, ZoneLookup.ZoneRule> ruleMap;
    public Settings3.Ticket ticket;
    // 正在展示
    public boolean busy;

    public abstract void onReset();

    // 加载结束时的处理
    public void onStop() {
    }

    // 记下换下来的加载器
    public void trackLoader(List<AdLoader> list, AdLoader loader) {
        // Adds a loader to the given list once; a null loader or one the list already contains
        // leaves the list unchanged.
        if (loader != null && !list.contains(loader)) {
            list.add(loader);
        }
    }

    /**
     * Copies settings into final fields; settings3.getSource() must not return null, because the
     * slot id and log tag are read from it right away.
     */
    public AdLoaderChain(Settings3 settings3) {
        this.platform = settings3.getSource();
        name = settings3.getUrl();
        priority = settings3.getCount();
        sceneId = settings3.getPath();
        this.key = settings3.getKey();
        this.platformId = platform.getSlotId();
        listener = settings3.getInfo();
        tracker = settings3.getHandle();
        this.context = settings3.getAppContext();
        capacity = settings3.getLevel();
        ticket = settings3.getTicket();
        count = settings3.getOffset();
        this.initialized = false;
        // The tag is the platform's log tag with a fixed suffix, and it prefixes the LogUtil
        // output of this chain.
        this.tag = platform.getLogTag() + StringDecoder.decode("");
        // Starts empty; the linked chain starts empty too, since head and tail stay null until a
        // loader is added.
        loaders = new ArrayList<>();
        this.blocked = UnknownPositionManager.getInstance().isBlocked();
        logBuffer = new StringBuffer();
        visible = settings3.isVisible();
        enabled = settings3.isEnabled();
        this.nodeName = settings3.getName();
        this.index = settings3.getIndex();
        cancelled = false;
    }

    /**
     * Background step posted by preloadAsync: prepares a loader once, runs the attach hook, and
     * when reporting is on, records the loader's slot, source, key, id, cache key, eCPM and price
     * level with the current time.
     */
    private void prepareAndReport(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.prepared) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109134L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        loader.prepare();
        // The flag is set before the hook runs, so a call made from inside the hook on the same
        // loader returns at the early check.
        loader.prepared = true;
        onLoaderAttached(loader);

        if (reportEnabled) {
            BidRecordCache.getInstance().saveBid(false,
                    loader.getTrackInfo().getAdSlotName(),
                    loader.getAdSourceName(),
                    loader.getTrackInfo().getPlatformKey(),
                    loader.getAdId(),
                    loader.getCacheKey(),
                    loader.getTrackInfo().getEcpmValue(),
                    loader.getTrackInfo().getPriceLevel(),
                    false,
                    System.currentTimeMillis());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109134L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Background step posted by detachAsync: it matches prepareAndReport but runs the detach hook
     * and records no bid.
     */
    private void prepareAndDetach(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader.prepared) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109134L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        loader.prepare();
        loader.prepared = true;
        onLoaderDetached(loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109134L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Takes a loader out of the links of the chain that owns it, clears its own prev and next
     * links, and releases it when destroy is true; a null loader is ignored.
     */
    private void unlinkLoader(AdLoader loader, boolean destroy) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        AdLoaderChain chain = loader.getChain();
        // The loader belongs to this chain, so it is looked up from head by identity.
        if (chain == this) {
            AdLoader temp = head;
            if (loader != head) {
                while (temp != null && temp != loader) {
                    temp = temp.getNext();
                }

                // When the walk starts at a non-matching head, getting back to head can only come
                // from links that loop, and in that case nothing is unlinked.
                if (temp == head) {
                    temp = null;
                }
            }
            if (temp != null) {
                // Removing the head moves head to its successor.
                if (temp == head) {
                    head = temp.getNext();
                } else if (temp == tail) {
                    tail = temp.getPrev();
                    if (temp.getPrev() != null)
                        temp.getPrev().setNext(null);
                } else {
                    if (temp.getPrev() != null)
                        temp.getPrev().setNext(temp.getNext());
                    if (temp.getNext() != null)
                        temp.getNext().setPrev(temp.getPrev());
                }
                temp.setPrev(null);
                temp.setNext(null);
            }
            // Release happens even when the walk did not find the loader in this chain's links.
            if (destroy)
                loader.release();
        } else if (chain != null) {
            chain.unlinkLoader(loader, destroy);
        } else if (loader.getPrev() != null || loader.getNext() != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Moves a loader to the front of this chain and attaches it here. The loader is first removed
     * from whichever chain owns it, without being released.
     */
    public void pushHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getSubRank()).append(StringDecoder.decode(""));
        if (loader == head) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        logBuffer.append(StringDecoder.decode(""));
        // Detaching first keeps the loader from sitting in two places. For A<->B, pushHead(B)
        // first leaves A alone as tail, then links B<->A with head = B.
        removeLoader(loader, false);
        if (head != null) {
            head.setPrev(loader);
            loader.setNext(head);
            // If the old head had no successor, it was the only node and now becomes the tail.
            if (head.getNext() == null) {
                tail = head;
            }
        } else {
            // In an empty chain the loader is both head and tail.
            loader.setPrev(null);
            loader.setNext(null);
            tail = loader;
        }
        head = loader;
        loader.attachChain(this);
        // After the move indexOf finds the loader at head, so the index stored is 0.
        loader.setIndex(indexOf(loader));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * The capacity level read from settings3.getLevel().
     */
    public int getCapacity() {
        long startTime = System.currentTimeMillis();
        int value = capacity;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Delegates to AdLoaderSelector.fetchTopTwoLoaders with this chain's scene and platform,
     * passing false as the last argument.
     */
    public AdLoader[] getLoaders(AdLoader loader, boolean release) {
        long startTime = System.currentTimeMillis();
        AdLoader[] result = AdLoaderSelector.fetchTopTwoLoaders(sceneId, platform, loader, release, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Asks the platform for its best loader through selectLoader, passing false as the second
     * flag.
     */
    public AdLoader pollLoader(boolean peek) {
        long startTime = System.currentTimeMillis();
        AdLoader result = selectLoader(peek, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Runs onCleanup only on a top-level chain, one with no parent, and only when isChainValid
     * finds every linked loader ready.
     */
    public void finishRound() {
        long startTime = System.currentTimeMillis();
        if (parent == null && isChainValid()) {
            LogUtil.printDebug(tag, logPrefix + StringDecoder.decode(""));
            onCleanup();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Walks from head and returns false at the first loader that isReady rejects; otherwise it
     * returns true, including for an empty chain. On the way it watches for a loader that comes up
     * a second time.
     */
    public boolean isChainValid() {
        long startTime = System.currentTimeMillis();
        AdLoader current = head;
        Set<AdLoader> loaderSet = new HashSet<>();
        while (current != null) {
            if (!isReady(current)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109133L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
            // 出现环时记录链路并断开
            if (loaderSet.contains(current)) {
                logBuffer.append(StringDecoder.decode(""));
                appendChainLog(head, current);
                logBuffer.append(StringDecoder.decode(""));
                AdLoader previous = current.getPrev();
                if (previous != null) {
                    previous.setNext(null);
                }
                AdReporter2.reportCodeMessage(1, logBuffer.toString());
                break;
            }
            loaderSet.add(current);
            current = current.getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    public AdResult getFallback() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return null;
    }

    /** The chain's loaded ads as a bidding sees them: the best one, and the cheapest one. */
    public AdResult getBidResult() {
        // The best loaded entry comes from pickBest, and the fallback is the loaded entry with the
        // lowest scaled price, with the first one kept on ties. A null or empty list leaves both
        // fields null.
        AdResult result = new AdResult();
        result.loader = pickBest(loaders);
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader.loaded && (result.fallbackLoader == null
                        || loader.getScaledPrice() < result.fallbackLoader.getScaledPrice())) {
                    result.fallbackLoader = loader;
                }
            }
        }
        return result;
    }

    /**
     * Returns the first loader from head whose ready flag is false, or null when every loader is
     * ready or the chain is empty.
     */
    public AdLoader findNotReadyLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader result = head;
        while (result != null) {
            if (!result.ready) {
                break;
            }
            result = result.getNext();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Forwards the error to the listener, if one is set.
     */
    public void reportError(AdError2 adError2) {
        long startTime = System.currentTimeMillis();
        AdCallback callback = this.listener;
        if (callback == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        callback.onError(adError2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public abstract boolean isValid();

    /**
     * Builds the error for a loader that cannot be used. The code is 605 when the loader has flag
     * 8, otherwise 503 when either filter flag is set, otherwise -500.
     */
    public AdError2 buildError(AdLoader loader, boolean filtered1, boolean filtered2) {
        long startTime = System.currentTimeMillis();
        String msg;
        // The message depends only on filtered1 and flag 8, and filtered2 changes only the code.
        // With flag 8 unset, filtered1 false and filtered2 true, the result is code 503 with the
        // message for the case where filtered1 is false.
        if (filtered1) {
            if (loader.hasFlag(8)) {
                msg = StringDecoder.decode("");
            } else {
                msg = StringDecoder.decode("");
            }
        } else {
            msg = StringDecoder.decode("");
        }
        int value = loader.hasFlag(8) ? 605 : ((filtered1 || filtered2) ?
                503 : -500);
        AdError2 result = new AdError2(value, msg);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109134L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Stores the timeout; getTimeout returns it.
     */
    public void setTimeout(long timeout) {
        long startTime = System.currentTimeMillis();
        this.timeout = timeout;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");

        }
    }

    public abstract void showAd(Activity activity, int baseHeight);

    /**
     * The scene id read from settings3.getPath().
     */
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String result = sceneId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    public void addObserver(Observer observer) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Gives the zero-based position of the loader by identity, and -1 for an empty chain. In a
     * non-empty chain that lacks the loader, the walk runs off the end and returns the chain's
     * length, so a three-loader chain gives 3.
     */
    public int indexOf(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader current = head;
        if (current == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return -1;
        } else {
            int index = 0;
            while (current != null) {
                if (current == loader) {
                    break;
                }
                current = current.getNext();
                index++;
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");

            }
            return index;
        }
    }


    /**
     * Binds the loader to the platform under the given ad id.
     */
    public void cacheLoader(String adId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        platform.bindLoader(adId, loader);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Gets the next loader from the subclass with drainAll set to true.
     */
    public AdLoader pollAvailable() {
        long startTime = System.currentTimeMillis();
        AdLoader result = nextLoader(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");

        }
        return result;
    }

    public long getTimeout() {
        long startTime = System.currentTimeMillis();
        long value = timeout;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public abstract void onRelease();

    /**
     * Decides whether a loader may be shown ahead of the loaders before it. The walk from head
     * returns false at an earlier loader that is not ready, or one that is loaded and cannot be
     * skipped. It returns true once it reaches the loader, the end of the chain, or a loader whose
     * sub-rank is higher than the given loader's.
     */
    public boolean canShow(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdLoader current = head;
        // head must not be null when the loader is non-null, because the first not-ready check
        // reads head. A loader equal to head returns true at once.
        while (true) {
            if (current == loader) {
                break;
            }
            if (!current.ready) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109133L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
            if (current.loaded && !current.canSkip) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109133L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
            current = current.getNext();
            if (current == null) break;
            // For example, if the target has sub-rank 2, the walk stops with true at the first
            // later node with sub-rank 3, even when the target has not been reached yet.
            if (current.getSubRank() > loader.getSubRank()) break;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    //尝试用缓存中的加载器作为链头
    public boolean tryRestoreCachedLoader(AdLoader loader) {
        // Returns true only when a loader taken from the shared cache or the fallback pool was
        // installed with setHead. A null platform, a disabled cache, or an empty take all return
        // false.
        long startTime = System.currentTimeMillis();
        AdPositionLoader positionLoader = platform;
        if (positionLoader != null) {
            if (!positionLoader.isCacheEnabled()) {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109133L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
            // Peeks without removing, so a cached loader is taken out of the pool only once one of
            // the branches below decides to use it.
            AdLoader cached = LoaderCachePool.getInstance()
                    .peekLoader(platform.getCacheType(),
                            platform.getPositionId(), platform.getCacheGroup(), false);
            if (cached != null) {
                // Only a cached loader owned by another platform is used; one owned by this
                // platform is only logged.
                if (cached.getOwnerPlatform() != platform) {
                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                    // With no current loader, the cached loader becomes the whole chain, and
                    // loaderFound records that something was found.
                    if (loader == null) {
                        AdLoader restored = LoaderCachePool.getInstance()
                                .takeLoader(platform.getCacheType(),
                                        platform.getPositionId(), platform.getCacheGroup());
                        if (restored != null) {
                            LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                            logBuffer.append(StringDecoder.decode(""));
                            setHead(restored);
                            loaderFound = true;
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1734664109133L) {
                                System.out.println(endTime - startTime + "");
                            }
                            return true;
                        }
                    } else if (loader.getRank() < cached.getRank()) {
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                        AdLoader restored = LoaderCachePool.getInstance()
                                .takeLoader(platform.getCacheType(),
                                        platform.getPositionId(), platform.getCacheGroup());
                        if (restored != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            // The current loader is removed with destroy set, then bound to this
                            // platform under the slot id and stored with its owner platform under
                            // its ad key, before the cached loader takes its place.
                            removeAndDetach(loader);
                            cacheLoader(platformId, loader);
                            if (loader.getOwnerPlatform() != null) {
                                loader.getOwnerPlatform().storeLoader(loader.getAdKey(), loader);
                            }
                            logBuffer.append(StringDecoder.decode(""));
                            setHead(restored);
                            long endTime = System.currentTimeMillis();
                            if (endTime - startTime > 1734664109133L) {
                                System.out.println(endTime - startTime + "");
                            }
                            return true;
                        }
                    }
                } else {
                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                }
            } else {
                LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                // With nothing in the cache, the fallback pool is tried, but only for a chain with
                // no current loader and only when the config centre allows fallback for this
                // position.
                boolean allowed = AdConfigCenter.getInstance()
                        .isFallbackAllowed(platform.getPositionId(),
                                PositionKeyUtil.toConfigKey(platform.getPositionId()));
                if (loader == null && allowed) {
                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode(""));
                    AdLoader restored = LoaderCachePool.getFallbackPool()
                            .takeByPosition(platform.getPositionName());
                    if (restored != null) {
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("")
                                + restored.getAdId() + StringDecoder.decode("")
                                + restored.getLoaderInfo());
                        logBuffer.append(StringDecoder.decode(""));
                        setHead(restored);
                        loaderFound = true;
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1734664109133L) {
                            System.out.println(endTime - startTime + "");
                        }
                        return true;
                    }
                } else if (!allowed) {
                    LogUtil.printDebug(tag, StringDecoder.decode("")
                            + platform.getPositionId() + StringDecoder.decode(""));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    /**
     * Creates a loader through the platform, keyed by the chain's name.
     */
    public AdLoader obtainLoader(String id, int type) {
        long startTime = System.currentTimeMillis();
        AdLoader result = platform.obtainLoader(id, name, type);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * Returns at once; prepareAndDetach runs later on BackgroundExecutor2.
     */
    public void detachAsync(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor2.post(() -> {
            this.prepareAndDetach(loader);
        }, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Turns a map of values by source key into zone rules. It finds the maximum and the mean of
     * the non-negative values, looks up a rule per key, submits each rule it finds, and passes the
     * chosen default rule to the platform and to the parent chains. The map must be mutable,
     * because a mean entry is added to it.
     */
    public void recalculate(Map<String, Double> map, AdLoaderChain chain) {
        long startTime = System.currentTimeMillis();
        String defKey = StringDecoder.decode("");
        AdPositionLoader.AdManagerProxy adManagerProxy = new AdPositionLoader.AdManagerProxy(platform);
        ZoneLookup.ZoneRule tempRule;
        Map<String, ZoneLookup.ZoneRule> ruleMap;
        double defVal2;
        double defVal1;
        if (map.size() > 0) {
            ruleMap = new HashMap<>();
            defVal1 = 0.0D;
            double sum = 0.0D;
            int i = 0;

            // First pass: negative values are skipped. defKey and defVal1 keep the first strictly
            // largest value, in the map's iteration order, and i counts the non-negative values.
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                double val = entry.getValue();
                String key = entry.getKey();
                if (val >= 0.0D) {
                    i++;
                    if (defVal1 < val) {
                        defKey = key;
                        defVal1 = val;
                    }
                    sum += val;
                }
            }
            // For {a: 2.0, b: 4.0, c: -1.0}, i = 2 and sum = 6, so defVal1 = 4 with defKey = b,
            // and defVal2 = 3. If every value is 0 or negative, both stay 0 and defKey keeps its
            // initial value.
            if (sum > 0.0D) {
                defVal2 = sum / i;
            } else {
                defVal2 = 0.0D;
            }
            // The mean is stored under a fixed key, so the second pass also builds a rule for it.
            map.put(StringDecoder.decode(""), defVal2);
            tempRule = null;

            for (Map.Entry<String, Double> entry : map.entrySet()) {
                String adKey = entry.getKey();
                String displayKey;
                if (StringDecoder.decode("").equals(adKey)) {
                    displayKey = StringDecoder.decode("");
                } else {
                    displayKey = adKey;
                }
                ZoneLookup.ZoneRule tmpRule;
                // Without a chain, no rules are looked up, and every key maps to null.
                if (chain != null) {
                    double newVal = entry.getValue();
                    boolean isDef;
                    // Negative values are replaced by the maximum and marked. In the example
                    // above, c is looked up with 4.0, and its rule's label becomes b.
                    if (newVal < 0.0) {
                        isDef = true;
                        newVal = defVal1;
                    } else {
                        isDef = false;
                    }
                    LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + nodeName + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + newVal + StringDecoder.decode(""));
                    tmpRule = ZoneLookup.findRule(index, nodeName, capacity, newVal, adKey);
                    // The default rule starts as the first entry's rule, is replaced while it is
                    // still null, and is always replaced by the rule for defKey when the loop
                    // reaches that key.
                    if (tempRule == null || adKey.equals(defKey)) {
                        tempRule = tmpRule;
                    }
                    // A key with no rule is logged, and the chain's scene id is reported to
                    // UnknownPositionManager.
                    if (tmpRule == null) {
                        LogUtil.printWarn(tag, logPrefix + StringDecoder.decode("") + nodeName + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + newVal + StringDecoder.decode(""));
                        UnknownPositionManager.getInstance().reportSource(chain.getSceneId());
                    } else {
                        // Each rule found carries the maximum in minValue, the mean in maxValue,
                        // and defKey as alias. With the example numbers, that is 4, 3 and b.
                        tmpRule.minValue = defVal1;
                        tmpRule.maxValue = defVal2;
                        tmpRule.alias = defKey;
                        if (isDef) {
                            tmpRule.label = defKey;
                        }
                        LogUtil.printInfo(tag, logPrefix + StringDecoder.decode("") + nodeName + StringDecoder.decode("") + displayKey + StringDecoder.decode("") + newVal + StringDecoder.decode("") + tmpRule.describe());
                        adManagerProxy.submitRequest(tmpRule);
                    }
                } else {
                    tmpRule = null;
                }
                // Keys with no rule are also stored, as null values.
                ruleMap.put(adKey, tmpRule);
            }
            // At priority 0, each linked loader gets the rule for its source key, or a default
            // rule built from the maximum, the mean and defKey when there is none.
            if (this.priority == 0) {
                for (AdLoader cur = head; cur != null; cur = cur.getNext()) {
                    ZoneLookup.ZoneRule info = ruleMap.get(cur.getAdSource().getSourceKey());
                    if (info == null) {
                        info = ZoneLookup.ZoneRule.of(nodeName, defVal1, defVal2, defKey);
                    }
                    cur.bindRule(info, null);
                }
            }
        } else {
            // An empty map clears ruleMap and leaves every default at zero.
            ruleMap = null;
            tempRule = null;
            defVal1 = 0.0D;
            defVal2 = 0.0D;
        }
        this.ruleMap = ruleMap;
        // When no rule was found, a default rule is built from nodeName, the maximum, the mean and
        // defKey, so the platform always receives a rule.
        if (tempRule == null) {
            tempRule = ZoneLookup.ZoneRule.of(nodeName, defVal1, defVal2, defKey);
        }
        if (this.getPlatform() != null) {
            this.getPlatform().applyRequestParams(this.name, tempRule);
        }
        // ruleMap goes to the passed chain and each of its ancestors. loadResult is set only on
        // ancestors that are PositionAdLoader, because the type check runs after the step to the
        // parent.
        AdLoaderChain current = chain;
        while (current != null) {
            current.ruleMap = ruleMap;
            current = current.parent;
            if (current instanceof PositionAdLoader) {
                ((PositionAdLoader) current).loadResult = tempRule;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109134L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * A loader counts as ready here when it reports success; isChainValid, and through it
     * finishRound, depend on this check.
     */
    public boolean isReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean value = loader.isSuccessful();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public abstract void onLoaderAttached(AdLoader loader);

    public abstract void onLoaderDetached(AdLoader loader);

    /**
     * Links the loader after the tail, or makes it head in an empty chain, then attaches it and
     * stores its position; the third loader added gets index 2. The loader is not first removed
     * from any other list, and its own next link is not cleared.
     */
    public void appendLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode("")).append(loader.getAdId()).append(StringDecoder.decode("")).append(loader.getSubRank()).append(StringDecoder.decode(""));
        if (head == null) {
            head = loader;
        } else {
            tail.setNext(loader);
            loader.setPrev(tail);
        }
        tail = loader;
        loader.attachChain(this);
        loader.setIndex(indexOf(loader));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public void show() {
    }

    /**
     * Drops the chain from head. When clearAll is true, head.releaseAll() runs first; an empty
     * chain is left as it is.
     */
    public void clearChain(boolean clearAll) {
        long startTime = System.currentTimeMillis();
        if (this.head == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        if (clearAll) {
            this.head.releaseAll();
        }
        this.head = null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * The chain's name, read from settings3.getUrl(); retryLoader compares loaders against it.
     */
    public String getAdKey() {
        long startTime = System.currentTimeMillis();
        String value = name;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Reports the cancelled flag, which the constructor sets to false.
     */
    public boolean isClosed() {
        long startTime = System.currentTimeMillis();
        boolean value = cancelled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public abstract void onCleanup();

    /**
     * Writes the ad ids from the start node onward into the trace, stopping after the given
     * loader. That stop lets it end on links that loop, as long as the loader lies on the path; if
     * it does not, the walk runs to the end.
     */
    public void appendChainLog(AdLoader from, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        while (from != null) {
            logBuffer.append(from.getAdId());
            logBuffer.append(StringDecoder.decode(""));
            if (from == loader) {
                from = null;
            } else {
                from = from.getNext();
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Tells the platform that this chain, identified by name, has changed.
     */
    public void notifyPlatform(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        this.getPlatform().onLoaderUpdated(this.name);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");

        }
    }

    /**
     * Returns true only when every linked loader is ready and none is loaded; an empty chain gives
     * true. It stops with false at the first loader that is not ready or is loaded.
     */
    public boolean isAllReady() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = head;
        while (loader != null) {
            if (loader.ready) {
                if (loader.loaded) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1734664109133L) {
                        System.out.println(endTime - startTime + "");
                    }
                    return false;
                }
                loader = loader.getNext();
            } else {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109133L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return true;
    }

    public boolean isPlatformReady() {
        long startTime = System.currentTimeMillis();
        boolean value = this.initialized;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * False when there is no platform; otherwise the platform decides for this chain's name.
     */
    public boolean isSceneActive() {
        long startTime = System.currentTimeMillis();
        boolean value = getPlatform() != null && getPlatform().isSceneActive(name);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Makes the loader the only node by pointing head and tail at it; the old members' links are
     * left as they were.
     */
    public void setHead(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(""));
        head = loader;
        tail = loader;
        // A loader with no owning chain goes through removeAndDetach, which then only writes the
        // trace. head and tail are then set again, and the loader is attached here. A loader that
        // already has a chain is not attached to this one.
        if (loader.getChain() == null) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDetach(loader);
            head = loader;
            tail = loader;
            loader.attachChain(this);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Removes the loader with destroy set, so a loader found in its owner's chain is also
     * released.
     */
    public void removeAndDetach(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        removeLoader(loader, true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Picks, among the loaded entries of the list, the one with the highest rank, then the highest
     * price, then the highest sub-rank, keeping the earlier entry on a full tie. A null or empty
     * list, or one with nothing loaded, gives null. For ranks 1 and 1 with prices 5 and 7, the
     * second entry wins.
     */
    public AdLoader pickBest(List<AdLoader> loaders) {
        long startTime = System.currentTimeMillis();
        if (loaders != null && loaders.size() != 0) {
            boolean use2;
            AdLoader temp = null;
            AdLoader loader1;
            for (AdLoader loader : loaders) {
                if (loader.loaded) {
                    if (temp == null) {
                        temp = loader;
                    } else {
                        use2 = false;
                        if (temp.getRank() < loader.getRank()) {
                            use2 = true;
                        } else if (temp.getRank() == loader.getRank()) {
                            if (temp.getPrice() < loader.getPrice()) {
                                use2 = true;
                            } else if (temp.getPrice() == loader.getPrice()) {
                                if (temp.getSubRank() < loader.getSubRank()) {
                                    use2 = true;
                                }
                            }
                        }

                        if (use2) {
                            temp = loader;
                        }
                    }
                }
            }
            loader1 = temp;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }

            return loader1;
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return null;
        }
    }

    public boolean isEmpty() {
        long startTime = System.currentTimeMillis();
        boolean value = this.head == null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int value = priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Writes the loader's id and sub-rank to the trace, then unlinks it. The loader must not be
     * null, since it is read before unlinkLoader's null check.
     */
    public void removeLoader(AdLoader loader, boolean destroy) {
        long startTime = System.currentTimeMillis();
        logBuffer.append(StringDecoder.decode(""))
                .append(loader.getAdId())
                .append(StringDecoder.decode(""))
                .append(loader.getSubRank())
                .append(StringDecoder.decode(""));

        this.unlinkLoader(loader, destroy);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Sends error 515 to the listener, then, for a non-null loader, reports an ad event with code
     * 515 from its track info along with the platform's data store, or null when there is no
     * platform.
     */
    public void reportLoadFailure(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        AdError2 error = new AdError2();
        error.setCode(515);
        error.setMessage(StringDecoder.decode(""));
        reportError(error);
        if (loader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109133L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }
        TrackInfo2 adEventProxy = loader.getTrackInfo();
        AdReporter2.reportAdEvent(adEventProxy, this.platform != null ? this.platform.getDataStore() : null, 515, StringDecoder.decode(""));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public boolean isPending() {
        long startTime = System.currentTimeMillis();
        boolean value = loaderFound;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Returns true when the loader's message, or the global last error message in debug mode,
     * names an ad that AdLoaderManager already has cached. The loader is then marked with flag 8
     * and accepted, which makes buildError choose code 605.
     */
    public boolean tryShowLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String message = loader.messageHolder.getMessage();
        // In debug mode a non-empty global message replaces the loader's stored message as well as
        // the local one.
        if (SdkCore.isDebugMode() && !TextUtils.isEmpty(AdLoaderManager.lastErrorMessage)) {
            loader.messageHolder.setMessage(AdLoaderManager.lastErrorMessage);
            message = AdLoaderManager.lastErrorMessage;
        }
        // With no message there is nothing to match, so the loader is not taken.
        if (TextUtils.isEmpty(message)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109134L) {
                System.out.println(endTime - startTime + "");
            }
            return false;
        } else {
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + loader.getLoaderName() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            if (AdLoaderManager.hasCachedAd(loader.getAdId(), message)) {
                LogUtil.printWarn(tag, StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode("") + message + StringDecoder.decode(""));
                loader.addFlag(8);
                loader.setAccepted(true);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109134L) {
                    System.out.println(endTime - startTime + "");
                }
                return true;
            } else {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + message + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1734664109134L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
        }
    }

    /**
     * Marks this chain and each ancestor as released and drops their listeners; no loader is
     * released here.
     */
    public void release() {
        long startTime = System.currentTimeMillis();
        released = true;
        listener = null;
        if (parent != null) {
            parent.release();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public AdLoaderChain getParent() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain value = parent;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * True only when the subclass's next loader, taken with drainAll set to false, is this exact
     * instance; a null loader gives false.
     */
    public boolean isCurrent(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        boolean current = false;
        AdLoader loader1 = nextLoader(false);
        if (loader1 != null && loader1 == loader) {
            current = true;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return current;
    }

    /**
     * Delegates to the platform's best-loader choice with both flags passed through.
     */
    public AdLoader selectLoader(boolean isReleaseMode, boolean isFull) {
        long startTime = System.currentTimeMillis();
        AdLoader result = platform.selectBestLoader(isReleaseMode, isFull);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    public abstract AdLoader nextLoader(boolean drainAll);

    /**
     * Retries a loader only when it is non-null, has the same ad key as this chain, and has not
     * been tried yet, so each loader gets at most one retry through this path.
     */
    public void retryLoader(@Nullable AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader != null && getAdKey().equals(loader.getAdKey()) && loader.getTryCount() == 0) {
            loader.retry();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109134L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Delegates to AdLoaderSelector.fetchLoader with this chain's scene and platform.
     */
    public AdLoader fetchNext(AdLoader adLoader, boolean filtered) {
        long startTime = System.currentTimeMillis();
        AdLoader value = AdLoaderSelector.fetchLoader(sceneId, platform, adLoader, filtered);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public boolean isReportEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = reportEnabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        boolean value = this.paused;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Returns 1 when loader1 comes first by rank, then price, then sub-rank, the same order
     * pickBest uses, and -1 otherwise, including when all three are equal. A non-null loader beats
     * null, and two nulls give 0. For equal ranks with prices 3 and 2, the result is 1.
     */
    public int compareLoaders(AdLoader loader1, AdLoader loader2) {
        long startTime = System.currentTimeMillis();
        int value = -1;
        if (loader1 != null && loader2 != null) {
            if (loader1.getRank() == loader2.getRank()) {
                if (loader1.getPrice() == loader2.getPrice()) {
                    if (loader1.getSubRank() > loader2.getSubRank()) {
                        value = 1;
                    }

                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime > 1734664109133L) {
                        System.out.println(endTime1 - startTime + "");
                    }
                    return value;
                } else {
                    if (loader1.getPrice() > loader2.getPrice()) {
                        value = 1;
                        long endTime1 = System.currentTimeMillis();
                        if (endTime1 - startTime > 1734664109133L) {
                            System.out.println(endTime1 - startTime + "");
                        }
                        return value;
                    } else {
                        long endTime1 = System.currentTimeMillis();
                        if (endTime1 - startTime > 1734664109133L) {
                            System.out.println(endTime1 - startTime + "");
                        }
                        return -1;
                    }
                }
            } else {
                if (loader1.getRank() > loader2.getRank()) {
                    value = 1;
                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime > 1734664109133L) {
                        System.out.println(endTime1 - startTime + "");
                    }
                    return value;
                } else {
                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime > 1734664109133L) {
                        System.out.println(endTime1 - startTime + "");
                    }
                    return -1;
                }
            }
        } else if (loader1 != null && loader2 == null) {
            long endTime1 = System.currentTimeMillis();
            if (endTime1 - startTime > 1734664109133L) {
                System.out.println(endTime1 - startTime + "");
            }
            return 1;
        } else if (loader1 == null && loader2 != null) {
            long endTime1 = System.currentTimeMillis();
            if (endTime1 - startTime > 1734664109133L) {
                System.out.println(endTime1 - startTime + "");
            }
            return -1;
        } else {
            long endTime1 = System.currentTimeMillis();
            if (endTime1 - startTime > 1734664109133L) {
                System.out.println(endTime1 - startTime + "");
            }
            return 0;
        }
    }

    /**
     * Returns at once; prepareAndReport runs later on BackgroundExecutor2.
     */
    public void preloadAsync(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor2.post(() -> {
            this.prepareAndReport(loader);
        }, false);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Counts the nodes by walking from head, so links that loop would keep it walking;
     * isChainValid is the step that cuts such loops.
     */
    public int size() {
        long startTime = System.currentTimeMillis();
        AdLoader temp = this.head;

        int count;
        for (count = 0; temp != null; temp = temp.getNext()) {
            ++count;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return count;
    }

    public AdPositionLoader getPlatform() {
        long startTime = System.currentTimeMillis();
        AdPositionLoader value = platform;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
        return value;
    }

    /**
     * Accepts only a parent of the same runtime class and throws IllegalArgumentException
     * otherwise; a null argument fails at getClass.
     */
    public void setParent(AdLoaderChain adLoaderChain) {
        long startTime = System.currentTimeMillis();
        if (adLoaderChain.getClass() != this.getClass()) {
            IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(""));
            long endTime1 = System.currentTimeMillis();
            if (endTime1 - startTime > 1734664109133L) {
                System.out.println(endTime1 - startTime + "");
            }
            throw exception;
        }
        parent = adLoaderChain;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109133L) {
            System.out.println(endTime - startTime + "");
        }
    }

}
