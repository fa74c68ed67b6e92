/*
 * Resolves the ad position configuration for a MetricRecord and hands it to the record's own
 * callback, and also fetches high-eCPM pool configs, a preload config and a product-to-position
 * mapping through one shared AdRequestClient. For a position, loadPositionAd first asks
 * ConfigRepository for a preset; if there is none, it sends the request with a success listener
 * that runs loadBeanFromStrategy and an error listener that runs handleLoadError. On success, a
 * bean cached in AdConfigCache may take the place of the response. deliverBean then copies
 * position-level fields onto every config item and calls the callback, which writes the bean back
 * to AdConfigCache. On failure, the code falls back to a cached or repository config, or reports
 * an error code and message built by toErrorPair.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PositionConfigManager {

    private static final String decodedText = StringDecoder.decode("");

    /**
     * Holds the application context, so the single shared instance does not keep an Activity or
     * other short-lived context alive.
     */
    private final Context context;
    /**
     * Marked volatile so the double-checked locking in getInstance cannot publish a partly built
     * object to another thread.
     */
    private static volatile PositionConfigManager instance;
    /**
     * Every public load method sends its request through this one client.
     */
    private final AdRequestClient configLoader;
    private final BottomAdConfigLoader localStrategyStore;

    /**
     * Turns the context into the application context before building the client, so the client
     * gets the same long-lived context.
     */
    private PositionConfigManager(Context context) {
        this.context = context.getApplicationContext();
        this.configLoader = new AdRequestClient(this.context);
        this.localStrategyStore = new BottomAdConfigLoader();
    }

    /**
     * Double-checked lock: only the context from the first call is used to build the instance, and
     * the context passed to any later call is ignored.
     */
    public static PositionConfigManager getInstance(Context context) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        PositionConfigManager result = instance;
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
        return result;
    }

    /**
     * 使用广告池 ID 和名称填充位置字段，并将其传递到各配置项。
     */
    private void prepareConfigs(List<? extends PositionConfigBean> beans) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        // A null list is skipped. The pool id is copied into both position ids and the pool name
        // into the position name first, because applyBeanFields reads those fields back from the
        // bean. It is passed null as the product id and the pool id as the position id.
        if (beans != null) {
            for (PositionConfigBean bean : beans) {
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());
                applyBeanFields(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                applyBeanFields(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
            }
        }
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Maps a Volley error to a pair of code and message. The message starts as the error's simple
     * class name, a separator and the error message, and the code starts at -500. The branches are
     * tested in order, so the first matching type wins. A server error keeps its own code, a parse
     * error keeps -500 and appends its stack trace, and a timeout becomes 500 with a fixed
     * message. A missing connection keeps -500 with a fixed message, and any other type gets -1.
     * For example, a TimeoutError yields (500, fixed text).
     */
    private Pair<Integer, String> toErrorPair(VolleyError volleyError) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        String s = volleyError.getClass()
                .getSimpleName() + StringDecoder.decode("") + volleyError.getMessage();
        int code  = -500;
        if (volleyError instanceof YGServerError) {
            // 服务器错误
            s = StringDecoder.decode("") + s;
            code = ((YGServerError) volleyError).getErrorCode();
        } else if (volleyError instanceof ParseError) {
            // Each stack frame is appended after its own separator, so the whole trace ends up in
            // the message string.
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            for (StackTraceElement stackTraceElement : volleyError.getStackTrace()) {
                stringBuilder.append(StringDecoder.decode("")).append(stackTraceElement.toString());
            }
            s += stringBuilder.toString();
        } else if (volleyError instanceof TimeoutError) {
            code = 500;
            s = StringDecoder.decode("");
        } else if (volleyError instanceof NoConnectionError) {
            s = StringDecoder.decode("");
        } else {
            code = -1;
        }
        Pair<Integer, String> result = new Pair<>(code, s);
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
        return result;
    }

    /**
     * Handles a successful response. It records the position key, and the position type when it is
     * positive. It clears the local-cache flag, because this bean did not come from the error
     * fallback. When usePreStg is set and the cache has a config for this position, that cached
     * config is delivered in place of the response bean, tagged with a reason.
     */
    private void loadBeanFromStrategy(MetricRecord record, PositionConfigBean bean) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        AdConfigCache.addCachedKey(record.getSubtitle());
        if (bean.getAdPositionType() > 0) {
            PositionTypeStats.recordPositionType(bean.getAdPositionType());
        }
        PositionConfigBean positionConfigBean = null;
        bean.setLocalCacheConfig(false);
        if (bean.isUsePreStg()) {
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle());
            // A missing cache entry leaves positionConfigBean null, so the response bean is
            // delivered unchanged.
            positionConfigBean = AdConfigCache.loadPositionConfig(record.getSubtitle());
            if (positionConfigBean != null) {
                if (SdkCore.isDebugMode()) {
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(positionConfigBean));
                }
                positionConfigBean.setUseLocalStgReason(StringDecoder.decode(""));
            }
        }
        // Wraps the record's own callback so that the bean can be stored after stamping. The
        // parameter bean here is the delivered bean, which shadows the method's bean.
        deliverBean(record, new PositionAdCallback() {
            @Override
            public void onConfigLoaded(PositionConfigBean bean) {
                long optimizedTimeStamp1 = System.currentTimeMillis();
                if (bean != null) {
                    // The check runs on the delivered bean, not the original response. A bean that
                    // would allow a network request goes to saveConfigToStore; otherwise it only
                    // goes to putPositionConfigCache. A bean from the preset branch of
                    // loadPositionAd has usePresetCache set, so unless a cached bean replaced it,
                    // it takes the second route.
                    if (canRequestNetwork(PositionConfigManager.this, record, bean)) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle() + StringDecoder.decode(""));
                        AdConfigCache.saveConfigToStore(record.getSubtitle(), bean);
                    } else {
                        AdConfigCache.putPositionConfigCache(record.getSubtitle(), bean);
                    }
                }
                // The record's callback may be null, in which case the loaded config is stored but
                // nobody is told.
                if (record.getSample() != null) {
                    record.getSample().onConfigLoaded(bean);
                }
                long optimizedTimeStamp2 = System.currentTimeMillis();
                if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109025L)
                    System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
            }

            @Override
            public void onLoadFailed(int code, String error) {
                long optimizedTimeStamp1 = System.currentTimeMillis();
                if (record.getSample() != null) {
                    record.getSample().onLoadFailed(code, error);
                }
                long optimizedTimeStamp2 = System.currentTimeMillis();
                if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109025L)
                    System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
            }
        }, positionConfigBean != null ? positionConfigBean : bean);
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Final step before a config reaches a callback. An algorithm-strategy bean asks
     * SyncStateManager to sync even when the callback is null. A null or empty bean becomes
     * onLoadFailed(-1, ...) instead of a success.
     */
    private void deliverBean(MetricRecord record, PositionAdCallback callback, PositionConfigBean bean) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        if (bean != null && bean.isAlgStrategy()) {
            SyncStateManager.getInstance().requestSync();
        }
        if (callback == null) {
            long optimizedTimeStamp2 = System.currentTimeMillis();
            if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
                System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
            return;
        }
        if (bean == null || bean.isEmpty()) {
            callback.onLoadFailed(-1, StringDecoder.decode(""));
            long optimizedTimeStamp2 = System.currentTimeMillis();
            if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
                System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
            return;
        }
        // The ip must be filled before applyBeanFields runs, because that method copies the bean's
        // ip onto every item. Reversing the order would leave items with an empty ip.
        if (TextUtils.isEmpty(bean.getIp())) {
            bean.setIp(AdPositionManager.getInstance().getAppId());
        }
        // Both item lists get the record's note as product id and its subtitle as position id.
        // This overrides what prepareConfigs would set.
        applyBeanFields(record.getNote(), record.getSubtitle(), bean, bean.getAdConfig());
        applyBeanFields(record.getNote(), record.getSubtitle(), bean, bean.getBidConfigs());
        callback.onConfigLoaded(bean);
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Returns true only when none of three flags is set: usePreStg, bid strategy with a null or
     * empty weights list, or usePresetCache. For example, a bid-strategy bean whose record has
     * zero weights gives noBid true and so false. Logging happens only when the result is false.
     * The usePreStg message takes priority over the noBid message, and the preset-cache case logs
     * nothing.
     */
    private boolean shouldRequestNetwork(MetricRecord record, PositionConfigBean bean) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        boolean noBid = bean.isBidStrategy() && (record.getWeights() == null || record.getWeights()
                .size() == 0);
        boolean useLocalConfig = bean.isUsePreStg();
        boolean canRequestNetwork = false;
        if (!useLocalConfig && !noBid && !bean.isUsePresetCache()) {
            canRequestNetwork = true;
        }
        if (LogUtil.isEnabled() && !canRequestNetwork) {
            if (useLocalConfig) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle() + StringDecoder.decode(""));
            } else if (noBid) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle() + StringDecoder.decode(""));
            }
        }
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
        return canRequestNetwork;
    }

    /**
     * Static entry point used by the anonymous callback in loadBeanFromStrategy. It delegates
     * straight to shouldRequestNetwork on the given manager.
     */
    public static boolean canRequestNetwork(PositionConfigManager manager, MetricRecord record, PositionConfigBean bean) {
        long timeStart = System.currentTimeMillis();
        boolean z = manager.shouldRequestNetwork(record, bean);
        long timeEnd = System.currentTimeMillis();
        if (timeEnd - timeStart > 1734664109026L)
            System.out.println((timeEnd - timeStart) + "");
        return z;
    }

    /**
     * Parses the whole response into a HighEcpmPositionConfigBean and prepares all four pool lists
     * (normal, error, bottom and error bottom). onSuccess is called outside the null check, so the
     * callback receives whatever the parse returned, null included.
     */
    private void handleHighEcpmResponse(ResultCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (highEcpmPositionConfigBean != null) {
            prepareConfigs(highEcpmPositionConfigBean.poolConfigs);
            prepareConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
            prepareConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
            prepareConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
        }
        callback.onSuccess(highEcpmPositionConfigBean);
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Copies position-level settings from source onto each item, so every item carries its
     * strategy, module, position, limits and ip. Null items means nothing to do. Note and subtitle
     * are written as given, so a null note from prepareConfigs leaves the item's product id null.
     * The source's show limit lands in the item's max show count.
     */
    private void applyBeanFields(String note, String subtitle, PositionConfigBean source, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        if (items == null) {
            long optimizedTimeStamp2 = System.currentTimeMillis();
            if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
                System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(source.getVAdPosId());
            item.setVadPosName(source.getVadPosName());
            item.setAdProductID(note);
            item.setAdPositionID(subtitle);
            item.setStgId(source.getStgId());
            item.setStgName(source.getStgName());
            item.setCrowdId(source.getCrowdId());
            item.setModuleId(source.getModuleId());
            item.setModuleName(source.getModuleName());
            item.setCpAdPosId(source.getCpAdPosId());
            item.setAdPosName(source.getAdPosName());
            item.setAdPositionType(source.getAdPositionType());
            item.setAdPositionTypeName(source.getAdPositionTypeName());
            item.setMaxShowCount(source.getShowLimit());
            item.setEcpmLimit(source.getEcpmLimit());
            item.setMuted(source.getMuted());
            item.setIp(source.getIp());
            item.setAutoStrategyId(source.getAutoStrategyId());
            item.setAutoStrategyType(source.getAutoStrategyType());
            item.setBidStrategyType(source.getBidStrategyType());
            item.setUsePresetCache(source.isUsePresetCache());
            item.setUseLocalStgReason(source.getUseLocalStgReason());
        }
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Handles a failed request. A NoConnectionError skips every fallback and goes straight to
     * reporting failure. A record with weights only logs a warning and gets no fallback. Otherwise
     * AdConfigCache is tried first, then ConfigRepository.queryConfig(subtitle, 0).
     */
    private void handleLoadError(MetricRecord record, VolleyError error) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        PositionConfigBean configBean = null;
        if (!(error instanceof NoConnectionError)) {
            if (!record.hasWeights()) {
                configBean = AdConfigCache.loadPositionConfig(record.getSubtitle());
                if (configBean == null) {
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + error.getClass()
                            .getSimpleName());
                    ConfigQueryResult configQueryResult = ConfigRepository.getInstance()
                            .queryConfig(record.getSubtitle(), 0);
                    configBean = configQueryResult.getBean();
                    if (configBean == null) {
                        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle() + StringDecoder.decode(""));
                    }
                } else {
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            } else {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + error);
            }
        }
        // Computed on every path, because it supplies either the fallback reason or the failure
        // code and message.
        Pair<Integer, String> errorPair = toErrorPair(error);
        if (configBean != null) {
            // The fallback is flagged as local and given the reason "code + separator + message".
            // For example, a TimeoutError with a cached config yields a reason starting with 500.
            configBean.setLocalCacheConfig(true);
            configBean.setUseLocalStgReason(errorPair.first + StringDecoder.decode("") + errorPair.second);
            // The record's callback is passed directly, so the saving logic of
            // loadBeanFromStrategy does not run; the bean is cached on the next line instead. A
            // null callback makes deliverBean return early, but the bean is still cached.
            deliverBean(record, record.getSample(), configBean);
            AdConfigCache.putPositionConfigCache(record.getSubtitle(), configBean);
        } else {
            // With no fallback and no callback, the failure is dropped silently.
            if (record.getSample() != null) {
                record.getSample().onLoadFailed(errorPair.first, errorPair.second);
            }
        }
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Sends the high-eCPM config request. A response goes to handleHighEcpmResponse, and an error
     * passes only its message to onFail.
     */
    public void loadHighEcpmConfig(ResultCallback<HighEcpmPositionConfigBean> callback) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        this.configLoader.postOperationCount(response -> handleHighEcpmResponse(callback, response), error -> {
            long optimizedTimeStamp3 = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long optimizedTimeStamp4 = System.currentTimeMillis();
            if (optimizedTimeStamp4 - optimizedTimeStamp3 > 1734664109026L)
                System.out.println((optimizedTimeStamp4 - optimizedTimeStamp3) + "");
        });
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Fetches the preload config. A response that parses to null is reported through onFail with a
     * fixed message, and a request error reports its message.
     */
    public void loadPreLoadConfig(ResultCallback<PreLoadBean> callback) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        this.configLoader.postLog(response -> {
            long optimizedTimeStamp3 = System.currentTimeMillis();
            PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
            if (preLoadBean != null) {
                callback.onSuccess(preLoadBean);
                long optimizedTimeStamp5 = System.currentTimeMillis();
                if (optimizedTimeStamp5 - optimizedTimeStamp3 > 1734664109026L)
                    System.out.println((optimizedTimeStamp5 - optimizedTimeStamp3) + "");
                return;
            } else {
                callback.onFail(StringDecoder.decode(""));
                long optimizedTimeStamp4 = System.currentTimeMillis();
                if (optimizedTimeStamp4 - optimizedTimeStamp3 > 1734664109026L)
                    System.out.println((optimizedTimeStamp4 - optimizedTimeStamp3) + "");
                return;
            }
        }, error -> {
            long optimizedTimeStamp3 = System.currentTimeMillis();
            callback.onFail(error.getMessage());
            long optimizedTimeStamp4 = System.currentTimeMillis();
            if (optimizedTimeStamp4 - optimizedTimeStamp3 > 1734664109026L)
                System.out.println((optimizedTimeStamp4 - optimizedTimeStamp3) + "");
        });
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Fetches the product-id-to-position mapping from one array in the response. Both a missing
     * array and a request error call onFail(null), so the caller cannot tell them apart.
     */
    public void loadAdProdMapping(ResultCallback<List<AdProdID2PosAdIDBean>> callback) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        this.configLoader.postJson(response -> {
            long optimizedTimeStamp3 = System.currentTimeMillis();
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array == null) {
                callback.onFail(null);
            } else {
                callback.onSuccess(JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class));
            }
            long optimizedTimeStamp4 = System.currentTimeMillis();
            if (optimizedTimeStamp4 - optimizedTimeStamp3 > 1734664109026L)
                System.out.println((optimizedTimeStamp4 - optimizedTimeStamp3) + "");
        }, error -> {
            long optimizedTimeStamp3 = System.currentTimeMillis();
            callback.onFail(null);
            long optimizedTimeStamp4 = System.currentTimeMillis();
            if (optimizedTimeStamp4 - optimizedTimeStamp3 > 1734664109026L)
                System.out.println((optimizedTimeStamp4 - optimizedTimeStamp3) + "");
        });
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }

    /**
     * Both listeners are built first, so a preset config and a network response go through the
     * same loadBeanFromStrategy path. Errors can only come from the request branch.
     */
    public void loadPositionAd(MetricRecord record) {
        long optimizedTimeStamp1 = System.currentTimeMillis();
        Response.Listener<PositionConfigBean> successListener = positionConfigBean -> loadBeanFromStrategy(record, positionConfigBean);
        Response.ErrorListener errorListener = error -> handleLoadError(record, error);
        LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        // The preset lookup uses the record's subtitle and its enabled flag. A result counts only
        // when it is marked found and also carries a non-null bean.
        ConfigQueryResult result = ConfigRepository.getInstance()
                .queryPresetConfig(record.getSubtitle(), record.isEnabled());
        PositionConfigBean configBean;
        // A usable preset config answers at once without a network request
        if (result.found && ((configBean = result.getBean()) != null)) {
            LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + record.getSubtitle() + StringDecoder.decode(""));
            // These flags must be set before onResponse. loadBeanFromStrategy and
            // shouldRequestNetwork read usePresetCache to decide how the bean is stored.
            configBean.setUseLocalStgReason(StringDecoder.decode(""));
            configBean.setUsePresetCache(true);
            successListener.onResponse(configBean);
        } else {
            // Without a usable preset, the request gets both listeners: responses go to
            // loadBeanFromStrategy and failures to handleLoadError.
            this.configLoader.requestAdConfig(record, successListener, errorListener);
        }
        long optimizedTimeStamp2 = System.currentTimeMillis();
        if (optimizedTimeStamp2 - optimizedTimeStamp1 > 1734664109026L)
            System.out.println((optimizedTimeStamp2 - optimizedTimeStamp1) + "");
    }
}
