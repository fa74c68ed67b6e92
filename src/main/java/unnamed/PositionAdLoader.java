/*
 * Abstract loader for one ad position that puts a one-time fast path in front of the superclass
 * load. startLoad first calls loadIfNeeded, which handles only load type 1 when loading is not
 * blocked and not already done. It either finishes at once, depending on whether a show-counter
 * cache batch exists, or registers a timed callback with AdStrategyManager and waits. Finishing
 * reports whether ZoneLookup has zone rules, recalculates with a zeroed per-platform map and sets
 * fastLoadDone. loadResult, set on the wait path, is what show hands to the listener.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告位加载器。
 */
public abstract class PositionAdLoader extends BasePositionLoader {

    /**
     * 广告位配置信息
     */
    public final PositionConfigBean positionConfig;

    /**
     * 加载结果
     */
    public ZoneLookup.ZoneRule loadResult;

    /**
     * 日志Tag
     */
    public final String tag = StringDecoder.decode("") + positionId;

    /**
     * 构造方法
     *
     * @param positionConfig 自己的广告位配置信息
     */
    public PositionAdLoader(Settings3 context, PositionConfigBean positionConfig) {
        // Field initializers, tag included, run only after this call returns, so tag is built from
        // positionId as the superclass constructor leaves it.
        super(context, positionConfig);
        String mode = loadMode = StringDecoder.decode("");
        this.positionConfig = positionConfig;
        statistics.setLoadMode(mode);
        loadHandler = new PositionLoadHandler(this, positionConfig, context, isPreloadMode());
    }

    /**
     * Acts as the Callback2 behind loadIfNeeded. The Boolean argument is not read, because the
     * value sent to the listener comes from ZoneLookup. Setting fastLoadDone last makes later
     * loadIfNeeded calls stop at their third check.
     */
    private void finishLoad(Boolean callBack) {
        long start_time = System.currentTimeMillis();
        dispatchResult(ZoneLookup.hasZoneRules(adContext, positionKey, getRequestParams()));
        recalculate(buildPlatformMap(), this);
        fastLoadDone = true;
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }

    /**
     * With no load listener the result is dropped without error.
     */
    private void dispatchResult(boolean empty) {
        long start_time = System.currentTimeMillis();
        if (getLoadListener() != null) {
            getLoadListener().onLoadResult(sourceKey, empty);
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }

    /**
     * Maps each configured ad platform to 0.0. Repeated platforms share one key, so items for A,
     * B, A give {A=0.0, B=0.0}. A null config or a null ad list gives an empty map.
     */
    private Map<String, Double> buildPlatformMap() {
        long start_time = System.currentTimeMillis();
        Map<String, Double> platformMap = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : positionConfig.getAdConfig()) {
                platformMap.put(item.getAdPlatform(), (double) 0);
            }
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
        return platformMap;
    }

    /**
     * Used only on the wait path, where the result is delivered before the loader is released. The
     * direct path in loadIfNeeded calls finishLoad without releasing.
     */
    private void deliverResult(Callback2 callback, Boolean aBoolean) {
        long start_time = System.currentTimeMillis();
        callback.onResult(aBoolean);
        onRelease();
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }

    /**
     * One non-null rule is enough to count as not empty, so {k1=null, k2=rule} returns false and
     * {k1=null} returns true. The warning is logged only for an all-null map, not for a null or
     * empty one.
     */
    @Override
    public boolean isAllEmpty() {
        long start_time = System.currentTimeMillis();
        if (ruleMap == null || ruleMap.size() == 0) {
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            return true;
        }

        boolean allEmpty = true;
        // 只要有一个非空结果就不算全空
        for (ZoneLookup.ZoneRule rule : ruleMap.values()) {
            if (rule != null) {
                allEmpty = false;
                break;
            }
        }

        if (allEmpty) {
            LogUtil.printWarn(debugTag, StringDecoder.decode(""));
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
        return allEmpty;
    }

    @Override
    public void onRelease() {
        long start_time = System.currentTimeMillis();
        super.onRelease();
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }

    @Override
    public String getTag() {
        long start_time = System.currentTimeMillis();
        String result = tag;
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
        return result;
    }

    /**
     * 满足快速加载条件且策略尚未就绪时，登记等待回调
     *
     * @return 已登记等待回调时返回true，否则返回false
     */
    public boolean loadIfNeeded() {
        long start_time = System.currentTimeMillis();
        if (isLoadBlocked()) {
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            return false;
        }
        // Only load type 1 uses this fast path; any other type returns false so startLoad goes on
        // to the superclass load.
        if (loadType != 1) {
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            return false;
        }
        // Once finishLoad has run, fastLoadDone keeps this path from running again.
        if (fastLoadDone) {
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            return false;
        }
        LogUtil.printDebug(debugTag, logPrefix + StringDecoder.decode(""));
        Callback2<Boolean> resultCallback = this::finishLoad;
        CacheBatch cacheBatch = AdConfigCache.getShowCounter();
        // Waits only when there is no cache batch and the strategy is not loaded yet. With a
        // batch, finishLoad gets true; with no batch but a loaded strategy, it gets false. In both
        // cases it runs synchronously and this method returns false.
        if (cacheBatch == null && !AdStrategyManager.getInstance().isLoaded()) {
            //添加上广告请求结束之后的处理
            Callback2<Boolean> releaseCallback = aBoolean -> deliverResult(resultCallback, aBoolean);
            // When the result arrives it passes timeoutCallback, wrapper, releaseCallback and
            // deliverResult, then reaches finishLoad, followed by onRelease.
            CallbackWrapper wrapper = new CallbackWrapper<>(releaseCallback);
            TimeoutCallback timeoutCallback = new TimeoutCallback<>(wrapper, 60, Boolean.FALSE);
            // Unregisters the timeout callback from the strategy manager once it finishes, so the
            // manager no longer holds it.
            timeoutCallback.setOnFinishListener(() ->{
                long start_time1 = System.currentTimeMillis();
                AdStrategyManager.getInstance().removeCallback(timeoutCallback);
                long end_time1 = System.currentTimeMillis();
                long exec_time1 = end_time1 - start_time1;
                if(exec_time1> 1734664109135L){
                    System.out.println(exec_time1+"");
                }
            });
            AdStrategyManager.getInstance().whenLoaded(timeoutCallback);
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            // Returning true tells startLoad that a wait was registered, so it skips the
            // superclass load.
            return true;
        } else {
            resultCallback.onResult(cacheBatch != null);
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
        return false;
    }

    /**
     * When a wait is registered, loadResult becomes a ZoneRule for positionKey with both numbers
     * 0.0, and the superclass load is not started. Otherwise super.startLoad decides the result.
     */
    @Override
    public boolean startLoad() {
        long start_time = System.currentTimeMillis();
        if (loadIfNeeded()) {
            // 已登记等待回调，直接生成结果
            loadResult = ZoneLookup.ZoneRule.of(positionKey, 0.0, 0.0, StringDecoder.decode(""));
            long end_time = System.currentTimeMillis();
            long exec_time = end_time - start_time;
            if(exec_time> 1734664109135L){
                System.out.println(exec_time+"");
            }
            return true;
        }
        boolean started = super.startLoad();
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
        return started;
    }

    @Override
    public void onStop() {
        long start_time = System.currentTimeMillis();
        super.onStop();
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }

    /**
     * This class assigns loadResult only on startLoad's wait path, so after any other path the
     * listener gets whatever value the field already held, possibly null.
     */
    @Override
    public void show() {
        long start_time = System.currentTimeMillis();
        if (getLoadListener() != null) {
            getLoadListener().onAdLoaded(sourceKey, loadResult);
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109135L){
            System.out.println(exec_time+"");
        }
    }
}
