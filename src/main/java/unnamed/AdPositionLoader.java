/*
 * Drives one ad position from request to close. startLoad gets the position's config from
 * PositionConfigManager, or reuses one given through setConfig, and buildChain turns it into an
 * AdLoaderChain through AdLoadManager. The chain then reports back through the hook methods below
 * (bindLoader, enqueueTask, loadAd and the logging hooks). Every result passes through the inner
 * StatusWrapper, which checks the loading, loaded, failed, showing and closed flags and passes
 * each event to the constructor callback first and then to the extra listeners. Loading steps and
 * a 15-second timeout run on a main-looper Handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告位加载器：按广告位向服务端要配置（PositionConfigManager），由 AdLoadManager 按配置建出加载链，
 * 链上各渠道的加载器向渠道 SDK 请求广告；链选出可展示的广告后回调 onAdLoaded，展示时由链交给选中的加载器。
 * 加载、展示、关闭、播放完成（奖励）的结果经 AdCallback4 回到广告位（AdSlot3）。
 */
public class AdPositionLoader {
    // 等待配置与加载结果的最长时间
    private static final long LOAD_TIMEOUT = 15_000L;
    // 链上一组加载器的超时
    private static final long CHAIN_TIMEOUT = 5_000L;

    private final Context context;
    private final AdRequest request;
    private AdContainer container;
    private final AdCallback4 callback;
    /**
     * Listeners added after construction. listeners() puts them after the constructor callback, in
     * the order they were added.
     */
    private final List<AdCallback4> extraListeners = new ArrayList<>();
    private final String positionId;
    private final String logTag;
    /**
     * Text trace of the load, one entry per line through addLogEntry. It only grows, and
     * getLogWithLine returns all of it.
     */
    private final StringBuilder log = new StringBuilder();
    /**
     * Loaders the chain hands to the position, keyed by whatever string the caller gives. A later
     * put under the same key replaces the earlier loader. selectBestLoader chooses from these.
     */
    private final Map<String, AdLoader> loaders = new HashMap<>();
    private final AdDataStore dataStore = new AdDataStore();
    /**
     * Main-looper handler: startLoad's deferred steps and the load timeout run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StatusWrapper statusWrapper = new StatusWrapper();
    // 建时就给了容器的广告位（信息流、横幅等）：加载后由加载器展示在容器里
    private final boolean showsInContainer;

    /**
     * Null until setConfig is called or the server's config arrives. While it is null, the getters
     * fall back to positionId, 0, null or false.
     */
    private PositionConfigBean config;
    private AdLoaderChain currentChain;
    private String cacheKey;
    private String sourceTag;
    /**
     * loading and loaded gate startLoad. failed, closed and finishedNotified make the failure,
     * close and reward callbacks fire at most once per load. startLoad clears failed, closed and
     * finishedNotified but not loaded.
     */
    private boolean loading;
    private boolean loaded;
    private boolean failed;
    private boolean showing;
    private boolean closed;
    private boolean finishedNotified;
    /**
     * Bit set. The markCache methods set or clear bit 1, the markLoad methods set or clear bit 2,
     * and isFlagEnabled reads bit 8.
     */
    private int flags;
    // 加载超时：每次开始加载时重新计时
    private final Runnable loadTimeoutTask = () -> {
        // A timeout that fires after the load ended does nothing. One that fires mid-load goes
        // through onAdFailed, whose own guard also drops it if a failure was already reported.
        if (loading && !loaded) {
            statusWrapper.onAdFailed(StringDecoder.decode(""));
        }
    };

    public AdPositionLoader(Context context, AdRequest request, AdContainer container, AdCallback4 callback) {
        this.context = context;
        this.request = request;
        this.container = container;
        // Fixed from the container given here. A container passed later to loadWithCallback does
        // not make the position show itself on load.
        this.showsInContainer = container != null;
        this.callback = callback;
        this.positionId = request.getPositionId();
        this.logTag = StringDecoder.decode("") + positionId;
        this.cacheKey = positionId;
        // Only a position with a callback starts loading by itself, one main-looper turn after
        // construction; the others wait for startLoad or reloadAll. Posting instead of calling
        // directly lets the caller call setConfig or addExtraListener before the first step runs.
        if (callback != null) {
            handler.post(this::startLoad);
        }
    }

    public AdPositionLoader(Context context, AdRequest request, AdContainer container) {
        this(context, request, container, null);
    }

    public AdPositionLoader(Context context, AdRequest request) {
        this(context, request, null, null);
    }

    /** 开始加载：先要广告位配置，再建加载链 */
    public boolean startLoad() {
        // Returns false and does nothing while a load runs or after a load succeeded; reloadAll
        // clears both flags first. A failed load has loading and loaded both false, so it can be
        // restarted here.
        if (loading || loaded) {
            return false;
        }
        loading = true;
        failed = false;
        closed = false;
        finishedNotified = false;
        // Removing before posting keeps one timeout pending per load, so a restart gets a full 15
        // seconds instead of the rest of an older one.
        handler.removeCallbacks(loadTimeoutTask);
        handler.postDelayed(loadTimeoutTask, LOAD_TIMEOUT);
        // A config already held skips the server request. It comes from setConfig or from an
        // earlier load, since buildChain keeps it. The chain is still built on a later main-looper
        // turn.
        if (config != null) {
            PositionConfigBean preset = config;
            handler.post(() -> buildChain(preset));
            return true;
        }
        // The request is keyed by the position id and the request id. Both outcomes are posted
        // back to the main looper before they touch any state.
        PositionConfigManager.getInstance(context).loadPositionAd(MetricRecord.builder()
                .withSubtitle(positionId)
                .withTitle(request.getRequestId())
                .withSample(new PositionAdCallback() {
                    @Override
                    public void onConfigLoaded(PositionConfigBean bean) {
                        handler.post(() -> buildChain(bean));
                    }

                    @Override
                    public void onLoadFailed(int code, String error) {
                        // The failure message is the numeric code and the error text, joined by a
                        // decoded string.
                        handler.post(() -> statusWrapper.onAdFailed(code + StringDecoder.decode("") + error));
                    }
                })
                .build());
        return true;
    }

    private void buildChain(PositionConfigBean bean) {
        // Runs only while a load is in progress. A config that arrives after a timeout, a failure
        // or resetAndRelease is dropped.
        if (!loading) {
            return;
        }
        // The config is kept for later restarts and for the getters.
        config = bean;
        AdLoadManager.RequestParams params = new AdLoadManager.RequestParams();
        params.adTag = request.getRequestId();
        params.context = context;
        params.config = bean;
        // The chain gets this object as its slot params, which is how it reaches the hook methods
        // below. It also gets CHAIN_TIMEOUT as its load timeout.
        params.slotParams = this;
        params.sceneId = bean.getStgId();
        params.listener = request;
        params.loadTimeout = CHAIN_TIMEOUT;
        AdLoaderChain chain = AdLoadManager.buildAdChain(params);
        // A null chain ends the load as a failure at once, without waiting for the timeout.
        if (chain == null) {
            statusWrapper.onAdFailed(StringDecoder.decode(""));
            return;
        }
        // currentChain is assigned before onRelease is called, so any hook the chain calls from
        // inside it (loadAd, isPlatformReady) already sees this chain.
        currentChain = chain;
        addLogEntry(StringDecoder.decode("") + chain.size());
        chain.onRelease();
    }

    /** 展示已加载的广告 */
    public void loadWithCallback(Activity activity, AdContainer container) {
        // A container given here replaces the stored one and is passed to each loader reached from
        // the chain's head through getNext. With a null container the stored one is kept and the
        // loaders are not touched.
        if (container != null) {
            this.container = container;
            // 展示时才给的容器（如开屏的）交给链上的加载器
            for (AdLoader l = currentChain != null ? currentChain.head : null; l != null; l = l.getNext()) {
                l.copyFor(context, this, container, positionId, null);
            }
        }
        // Shows only a loaded position that is not already showing. A second call while showing,
        // or a call before the load finishes, reports onAdShowFailed to the constructor callback
        // only, not to the extra listeners. showing stays true until a close, a show error or
        // reset().
        if (loaded && currentChain != null && !showing) {
            showing = true;
            currentChain.showAd(activity, 0);
        } else if (callback != null) {
            callback.onAdShowFailed();
        }
    }

    /** 广告池的配置：有了配置时不再向服务端要 */
    public void setConfig(PositionConfigBean config, long requestStartTime, long lastAttemptTime) {
        // Only stores the config. It takes effect at the next startLoad, which then skips the
        // server request. The two times go only into the log.
        this.config = config;
        addLogEntry(StringDecoder.decode("") + requestStartTime + StringDecoder.decode("") + lastAttemptTime);
    }

    public void reset() {
        // Clears only showing, so loadWithCallback can show the same loaded ad again. loaded and
        // the chain are left as they are.
        showing = false;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionId;
    }

    public String getPositionKey() {
        return positionId;
    }

    public String getSlotId() {
        return positionId;
    }

    public String getPlatformId() {
        return positionId;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getRetryCount() {
        return positionId;
    }

    public String getRetryCountString() {
        return positionId;
    }

    public String getAdSourceId() {
        // The config's pool id when there is one, otherwise the position id. Before a config
        // arrives this is always the position id.
        return config != null && config.getAdPoolId() != null ? config.getAdPoolId() : positionId;
    }

    public String getCacheGroup() {
        return config != null ? config.getStgId() : null;
    }

    public int getCacheType() {
        return getAdType2();
    }

    public int getAdType2() {
        // 0 until a config is known. getCacheType, getAdType and getPositionType all return this
        // value.
        return config != null ? config.getAdPositionType() : 0;
    }

    public int getAdType() {
        return getAdType2();
    }

    public boolean isCacheEnabled() {
        return config != null && config.isEnableCache();
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public AdCallback getStatusWrapper() {
        return statusWrapper;
    }

    public AdContainer getStatsListener() {
        // Returns the current container, which loadWithCallback may have replaced.
        return container;
    }

    public AdDataStore getDataStore() {
        return dataStore;
    }

    public AdLoaderChain getCurrentChain() {
        return currentChain;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isFlagEnabled() {
        return (flags & 8) != 0;
    }

    public boolean isFlag8Set() {
        return isFlagEnabled();
    }

    // 竞价的 ecpm 下限：广告位没有设置
    public boolean isEcpmCheckEnabled() {
        return false;
    }

    public Double getEcpm() {
        return null;
    }

    public boolean hasBidLimit() {
        return false;
    }

    public Double getBidLimitEcpm() {
        return null;
    }

    /** 加载器的出价低于广告位的下限时不展示；广告位没有下限 */
    public boolean isIntercepted(Object rule, AdLoader loader) {
        return false;
    }

    public boolean isPriceBelowLimit(Object rule, AdLoader loader) {
        return isIntercepted(rule, loader);
    }

    public boolean isShowLimitReached() {
        // isLimited takes no position argument, so the answer does not depend on this position.
        return AdFrequencyLimiter.INSTANCE.isLimited();
    }

    public boolean isClickLimitReached() {
        return false;
    }

    public boolean isPlatformReady(String name) {
        // The name is ignored. The answer comes from the current chain, and it is false before a
        // chain is built.
        return currentChain != null && currentChain.isPlatformReady();
    }

    public boolean isFlowLimited(String name) {
        return isShowLimitReached();
    }

    public boolean isSceneActive(String name) {
        // True until a close or resetAndRelease; the name is ignored.
        return !closed;
    }

    // ---- 链交给广告位的加载器 ----

    public void bindLoader(String key, AdLoader loader) {
        // bindLoader and storeLoader write to the same map, so a key put through one replaces a
        // loader put through the other.
        loaders.put(key, loader);
    }

    public void storeLoader(String key, AdLoader loader) {
        loaders.put(key, loader);
    }

    public AdLoader obtainLoader(String id, String name, int type) {
        // Looks up by id first, then by name; type is ignored. Returns null if neither key is
        // bound.
        AdLoader loader = loaders.get(id);
        return loader != null ? loader : loaders.get(name);
    }

    public AdLoader obtainLoader() {
        // May return null when no bound loader can be shown.
        return selectBestLoader(false, false);
    }

    public AdLoader getPreloadedLoader() {
        return null;
    }

    /** 交给广告位的加载器中可展示且出价最高的 */
    public AdLoader selectBestLoader(boolean peek, boolean full) {
        AdLoader best = null;
        for (AdLoader loader : loaders.values()) {
            // Both flags are ignored. A candidate must be loaded, ready and unused, and only a
            // strictly higher ecpm replaces the current best. Example: loaders with ecpm 3.0, 5.0
            // (used) and 4.0 give the 4.0 loader. When two loaders have equal ecpm, HashMap
            // iteration order decides which is found first.
            if (loader.isLoaded() && loader.isReady() && !loader.isUsed() && (best == null || loader.getEcpm() > best.getEcpm())) {
                best = loader;
            }
        }
        return best;
    }

    public void refreshCache(String key) {
        // The key is ignored. Every used or expired loader is removed, whatever key it is stored
        // under.
        loaders.values().removeIf(loader -> loader.isUsed() || loader.isExpired());
    }

    public void enqueueTask(List<AdLoader> list) {
        for (AdLoader loader : list) {
            // Only loaders that can be shown now are kept, under their own getKey(). Others in the
            // list are skipped, and an empty list changes nothing.
            if (loader.isLoaded() && loader.isReady() && !loader.isUsed()) {
                loaders.put(loader.getKey(), loader);
            }
        }
    }

    /** 链里选出了可展示的加载器 */
    public void dispatchResult(String key) {
        addLogEntry(StringDecoder.decode("") + key);
    }

    /** 最后一组加载器都有了结果 */
    public void loadAd(String name) {
        // Ignored after a success or when no load is running (after a timeout, failure or
        // release). The name is not used for the choice.
        if (loaded || !loading) {
            return;
        }
        AdLoader best = selectBestLoader(true, false);
        // The best loader becomes the chain's head, so a later showAd starts from it. With no
        // usable loader, or no chain, the load fails at once.
        if (best != null && currentChain != null) {
            currentChain.setHead(best);
            statusWrapper.onAdLoaded();
        } else {
            statusWrapper.onAdFailed(StringDecoder.decode(""));
        }
    }

    public void applyRequestParams(String name, ZoneLookup.ZoneRule rule) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void onLoaderUpdated(String name) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void recordLoad(String name) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void recordPlatform(String name) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void recordRelease(String name) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void logEvent(String name) {
        addLogEntry(StringDecoder.decode("") + name);
    }

    public void addLogEntry(String line) {
        log.append(line).append('\n');
    }

    public String getLogWithLine(String line) {
        // The line is appended first, so the returned text always ends with it and a newline.
        addLogEntry(line);
        return log.toString();
    }

    public String getStatusInfo() {
        return StringDecoder.decode("") + loaded + StringDecoder.decode("") + showing;
    }

    public AdRequest getLoadOptions() {
        return request;
    }

    public AdInfo2 getAdData() {
        AdLoader loader = selectBestLoader(true, false);
        // With no loader that can be shown, returns an AdInfo2 holding only the position id
        // instead of null.
        return loader != null ? loader.getAdInfo() : new AdInfo2(null, null, positionId);
    }

    public String getSceneKey() {
        return positionId;
    }

    public String getSplashKey() {
        return positionId;
    }

    public String getSourceKey() {
        return sourceTag;
    }

    public int getPositionType() {
        return getAdType2();
    }

    public String getAdSourceIdConfigMap() {
        return getAdSourceId();
    }

    public void setRequestConfig(RequestTracker tracker) {
        addLogEntry(String.valueOf(tracker));
    }

    /** 状态的位表示：已加载、展示中、已关闭 */
    public int toBinaryState() {
        // Example: loaded and closed but not showing gives 1 | 4 = 5.
        return (loaded ? 1 : 0) | (showing ? 2 : 0) | (closed ? 4 : 0);
    }

    public void addExtraListener(AdCallback4 listener) {
        // Duplicates are not filtered, so a listener added twice hears each event twice.
        extraListeners.add(listener);
    }

    public void setListener(AdCallback4 listener) {
        // Adds instead of replacing, so earlier listeners keep receiving events.
        addExtraListener(listener);
    }

    public void markCacheSuccess() {
        // Bits 1 and 2 are independent. A success mark sets its bit and the matching failure mark
        // clears it.
        flags |= 1;
    }

    public void markCacheFailure() {
        flags &= ~1;
    }

    public void markLoadSuccess() {
        flags |= 2;
    }

    public void markLoadFailure() {
        flags &= ~2;
    }

    /** 同一广告位的另一个加载器（重新加载用） */
    public static AdPositionLoader copyManager(AdPositionLoader loader) {
        // The copy shares the context, request, container and callback but none of the state: no
        // config, loaders or flags. With a callback it starts loading by itself one main-looper
        // turn later, so the original and the copy can then both report to that callback.
        return new AdPositionLoader(loader.context, loader.request, loader.container, loader.callback);
    }

    public void reloadAll() {
        // Clears loaded, loading and the loaders, then restarts; startLoad's guard passes because
        // both flags were just cleared. currentChain, config, showing and the flag bits stay as
        // they are. Because config stays, the restart skips the server request.
        loaded = false;
        loading = false;
        loaders.clear();
        startLoad();
    }

    public void resetAndRelease() {
        // closed is set before the release, so a late onAdLoaded, onAdShowed or onAdClosed from
        // the chain is dropped. Clearing loading also turns a pending timeout, config or loadAd
        // call into a no-op. loaded is left as it was.
        closed = true;
        loading = false;
        if (currentChain != null) {
            currentChain.release();
        }
    }

    private List<AdCallback4> listeners() {
        // A new copy for each event, with the constructor callback first. A listener added while
        // an event is being delivered hears only later events.
        List<AdCallback4> list = new ArrayList<>(extraListeners);
        if (callback != null) {
            list.add(0, callback);
        }
        return list;
    }

    /** 链与加载器回给广告位的结果 */
    private final class StatusWrapper implements AdCallback {
        @Override
        public void onAdLoaded() {
            // A second success, or a success after a close, is dropped.
            if (loaded || closed) {
                return;
            }
            loaded = true;
            loading = false;
            for (AdCallback4 l : listeners()) l.onAdLoaded();
            // A position built with a container shows itself as soon as it loads. This happens
            // only if its context is an Activity and it is not already showing; other positions
            // wait for loadWithCallback.
            if (showsInContainer && !showing && context instanceof Activity) {
                loadWithCallback((Activity) context, null);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // Reported at most once per load, and never after a success or when no load is
            // running. So a timeout racing a real failure produces one onAdFailed.
            if (loaded || failed || !loading) {
                return;
            }
            failed = true;
            loading = false;
            for (AdCallback4 l : listeners()) l.onAdFailed(msg);
        }

        @Override
        public void onShowFailed(AdError2 error) {
            // Clearing showing lets loadWithCallback try the same loaded ad again.
            showing = false;
            for (AdCallback4 l : listeners()) l.onAdShowError(error);
        }

        @Override
        public void onAdShowed() {
            // Show events after a close are dropped. Clicks have no guard and always pass through.
            if (closed) {
                return;
            }
            for (AdCallback4 l : listeners()) l.onAdShowed();
        }

        @Override
        public void onAdClicked() {
            for (AdCallback4 l : listeners()) l.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            // The first close wins and also clears showing. closed is cleared again only by the
            // next startLoad.
            if (closed) {
                return;
            }
            closed = true;
            showing = false;
            for (AdCallback4 l : listeners()) l.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            // Video finish and reward share one path, so listeners get one onAdFinished per load
            // even when both fire.
            onReward();
        }

        @Override
        public void onReward() {
            if (finishedNotified) {
                return;
            }
            finishedNotified = true;
            for (AdCallback4 l : listeners()) l.onAdFinished();
        }
    }

    /** 广告位的公共参数：给服务端的附加参数和广告位的点击、展示 */
    public static final class AdManagerProxy {
        /**
         * Static, so one map is shared by every position and proxy. isReady turns true once
         * anything is put in through getExtraParams.
         */
        private static final Map<String, String> extraParams = new HashMap<>();
        private final AdPositionLoader loader;

        public AdManagerProxy(AdPositionLoader loader) {
            this.loader = loader;
        }

        public static boolean isReady() {
            return !extraParams.isEmpty();
        }

        public static Map<String, String> getExtraParams() {
            return extraParams;
        }

        public static void handleConfigJson(JSONObject json) {
            // Copies every extra param into the JSON, overwriting keys with the same name. Any
            // exception is swallowed, and the entries already copied stay.
            try {
                for (Map.Entry<String, String> e : extraParams.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            } catch (Exception ignored) {
            }
        }

        public void submitRequest(ZoneLookup.ZoneRule rule) {
            // A proxy built with a null loader makes these calls do nothing.
            if (loader != null) {
                loader.applyRequestParams(loader.positionId, rule);
            }
        }

        public void notifyClick() {
            if (loader != null) {
                loader.addLogEntry(StringDecoder.decode(""));
            }
        }

        public void notifyShow() {
            if (loader != null) {
                loader.addLogEntry(StringDecoder.decode(""));
            }
        }
    }
}
