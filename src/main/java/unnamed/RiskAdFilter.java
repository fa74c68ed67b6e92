/*
 * Picks cached ad loaders that match a server-supplied list of platform risk rules and starts
 * fresh loads for them, but only when the caller's eCPM reaches a floor. filterAndLoad guards
 * entry with the shared static loading flag, then fetchRiskPlatforms requests the rule list
 * asynchronously. The callback turns the list into a lowercase platform lookup with
 * buildPlatformMap, and matchLoaders walks four loader caches into one table keyed by cache key.
 * showLoaders then passes each table entry through isLoaderAllowed and hands survivors to
 * launchLoader. The loading flag is cleared on every exit path the callback and the floor check
 * reach, so a new run can start.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class RiskAdFilter {

    /**
     * Process-wide guard shared by every filterAndLoad call, set while a fetch-and-load cycle is
     * in flight and cleared when it finishes or is abandoned.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Keys each rule by its platform name in lowercase, so lookups in matchLoaders ignore case; a
     * null platform would throw here.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> buildPlatformMap(List<AbnormalParamResp.AbnormalParam> src) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> temp = new ArrayMap<>();
        // If two rules share a platform name differing only in case, the later one in the list
        // overwrites the earlier in the map.
        for (AbnormalParamResp.AbnormalParam param : src) {
            // 小写
            temp.put(param.getPlatform().toLowerCase(), param);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109183L) {
            System.out.println(costTime + "");
        }
        return temp;
    }

    /**
     * Nothing happens for a null or empty table; otherwise each non-null loader is started only if
     * isLoaderAllowed accepts it.
     */
    private static void showLoaders(Context context, ArrayMap<String, AdLoader> table) {
        long startTime = System.currentTimeMillis();

        if (table == null || table.isEmpty()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109183L) {
                System.out.println(costTime + "");
            }
            return;
        }
        // Iteration follows the ArrayMap's key order, not the order in which matchLoaders inserted
        // entries.
        for (String key : table.keySet()) {
            AdLoader adLoader = table.get(key);
            if (adLoader == null) {
                continue;
            }
            if (!isLoaderAllowed(adLoader)) {
                continue;
            }
            launchLoader(context, adLoader);
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109183L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Returns false at the first reason not to reload: no position loader, already loading, loaded
     * or showing, or an entry already present in one of the four caches; true only when every
     * check passes.
     */
    private static boolean isLoaderAllowed(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loader == null || loader.getPositionLoader() == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109183L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // All remaining checks read state from this position loader rather than from the AdLoader
        // itself.
        AdPositionLoader adPositionLoader = loader.getPositionLoader();
        if (adPositionLoader.isLoading()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (adPositionLoader.isLoaded()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        if (adPositionLoader.isShowing()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // Each cache lookup uses a different key from the position loader: position key, position
        // id, scene/type/source triple, and splash key.
        if (LoaderCache.getAfFactory().find(adPositionLoader.getPositionKey()) != null) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }

        {
            // When load options exist and mark the load as preload, the position-id cache lookup
            // below is skipped entirely; a null getLoadOptions counts as not preload.
            boolean highFloorLoaded = adPositionLoader.getLoadOptions() != null && adPositionLoader.getLoadOptions().isPreload();
            if (!highFloorLoaded) {
                // The true flag is passed through unchanged; its meaning belongs to lookupByCount.
                if (LoaderCache.getFfFactory().lookupByCount(adPositionLoader.getPositionId(), true) != null) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1734664109184L) {
                        System.out.println(costTime + "");
                    }
                    return false;
                }
            }
        }

        // The same true flag is passed to findMatching along with scene key, position type and
        // source key.
        if (LoaderCache.getCfFactory().findMatching(adPositionLoader.getSceneKey(), adPositionLoader.getPositionType(), adPositionLoader.getSourceKey(), true) != null) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        // Last of the four cache checks, this one keyed by the splash key.
        if (LoaderCache.getEfFactory().findByKey(adPositionLoader.getSplashKey()) != null) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getAdId() + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return false;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109184L) {
            System.out.println(costTime + "");
        }
        return true;
    }

    /**
     * A null context or loader makes this a no-op.
     */
    private static void launchLoader(Context context, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        if (context == null || loader == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109184L) {
                System.out.println(costTime + "");
            }
            return;
        }
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""));
        // A brand new request and position loader are built from the ad key each time, rather than
        // reusing the loader's existing position loader.
        AdRequest adRequest = new AdRequest(loader.getAdKey());
        AdPositionLoader positionLoader = new AdPositionLoader(context, adRequest);
        positionLoader.startLoad();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109184L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 问服务器拉取riskPlatforms列表
     */
    private static void fetchRiskPlatforms(Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        // Calls back exactly once per request on the success or error path: with the parsed risk
        // list, with null when the response or parsed body is null, or with null on error.
        // Volley's DefaultRetryPolicy here means a 15000 ms initial timeout, up to 3 retries and a
        // backoff multiplier of 1, so the timeout does not grow between attempts.
        long startTime = System.currentTimeMillis();
        String modeString = ServiceLocator.getService(AppConfig2.class).getMode() == 0 ? "" : "";
        // The request URL is assembled from decoded strings plus a timestamp and sent through
        // JsonApi.
        String payload = DeviceInfoHelper.concatWithTimestamp(StringDecoder.decode(modeString), StringDecoder.decode(""), StringDecoder.decode(""));
        ((JsonApi)
                JsonApi.newBuilder(SdkCore.getAppContext())
                        .setUrl(payload)
                        .onSuccess(response -> {
                            long costTime = System.currentTimeMillis();
                            List<AbnormalParamResp.AbnormalParam> retList = null;
                            if (response != null) {
                                if (SdkCore.isDebugMode()) {
                                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                                }
                                // The response is converted back to text and parsed with fastjson
                                // into AbnormalParamResp; getRiskPlatforms may itself still yield
                                // null or an empty list.
                                AbnormalParamResp data = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                                if (data != null) {
                                    retList = data.getRiskPlatforms();
                                }
                            }
                            if (callback != null) {
                                // The callback runs even when parsing produced nothing, so the
                                // caller always gets a chance to clear its state.
                                callback.onChanged(retList);
                            }
                            long costTime2 = System.currentTimeMillis() - costTime;
                            if (costTime2 > 1734664109184L) {
                                System.out.println(costTime2 + "");
                            }
                        })
                        .onError(error -> {
                            long costTime = System.currentTimeMillis();
                            if (callback != null) {
                                // A failed request is reported as null, which filterAndLoad treats
                                // the same as an empty list.
                                callback.onChanged(null);
                            }
                            long costTime2 = System.currentTimeMillis() - costTime;
                            if (costTime2 > 1734664109184L) {
                                System.out.println(costTime2 + "");
                            }
                        })
                        .retryCount(1)
                        .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1f))
                        .build()
        )
                .execute();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109183L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * 过滤已加载、不在范围内的广告，并重新加载符合条件的广告
     */
    public static void filterAndLoad(Context activity, double ecpm) {
        // Re-scans cached loaders for a reload only when ecpm is at least the floor; otherwise it
        // returns right after the floor check.
        long startTime = System.currentTimeMillis();
        // Calls made while a previous cycle is still running are dropped rather than queued.
        if (loading.get()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109183L) {
                System.out.println(costTime + "");
            }
            return;
        }
        // From here on, every path must clear the flag, or later calls will keep returning early
        // at the check above.
        loading.set(true);
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
        // Default floor used when no config is available; a config replaces it even with a lower
        // value.
        double floorValue = 500D;
        AdConfig.ExtraConfig floorConfig = AdPositionManager.getInstance().getAdConfig();
        if (floorConfig != null) {
            floorValue = floorConfig.floorValue;
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + floorValue);
        }
        // Example: with the default floor of 500, ecpm 300 stops here and clears the flag, while
        // ecpm 500 goes on to the fetch.
        if (ecpm < floorValue) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + ecpm + StringDecoder.decode("") + floorValue);
            loading.set(false);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109183L) {
                System.out.println(costTime + "");
            }
            return;
        }
        // The rest runs later, in the fetch callback; this method returns before any matching or
        // loading happens.
        fetchRiskPlatforms(riskPlatforms -> {
            long costTime = System.currentTimeMillis();
            // A null result, whether from an error or an empty body, ends the cycle without
            // touching any loader.
            if (riskPlatforms == null || riskPlatforms.size() < 1) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                loading.set(false);
                long costTime2 = System.currentTimeMillis() - costTime;
                if (costTime2 > 1734664109184L) {
                    System.out.println(costTime2 + "");
                }
                return;
            }
            // 使用小写platform将riskPlatforms转换为速查表
            ArrayMap<String, AbnormalParamResp.AbnormalParam> parts = buildPlatformMap(riskPlatforms);
            if (SdkCore.isDebugMode()) {
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(parts));
            }
            // Collects matches from all four caches; a later match with the same cache key
            // replaces an earlier one.
            ArrayMap<String, AdLoader> result = new ArrayMap<>();
            // 选择或过滤所有需要加载的Loader
            matchLoaders(LoaderCache.getAfFactory().getLoaderSets(), parts, result, StringDecoder.decode(""));
            // Caches are scanned in this order, so for a shared key the last cache to match
            // decides which loader is kept.
            matchLoaders(LoaderCache.getFfFactory().getLoaderSets(), parts, result, StringDecoder.decode(""));
            matchLoaders(LoaderCache.getCfFactory().getLoaderSets(), parts, result, StringDecoder.decode(""));
            matchLoaders(LoaderCache.getEfFactory().getLoaderSets(), parts, result, StringDecoder.decode(""));
            // The flag is cleared only after showLoaders returns, so the launches it starts happen
            // while the flag is still set.
            showLoaders(activity, result);
            loading.set(false);
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            long costTime2 = System.currentTimeMillis() - costTime;
            if (costTime2 > 1734664109184L) {
                System.out.println(costTime2 + "");
            }
        });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109183L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Adds to table every loader from the container's record sets that passes all rule checks, and
     * marks each one for forced reload at priority 2; records that fail a check are left
     * untouched.
     */
    private static void matchLoaders(Collection<? extends SortedSet<AdRecord>> container,
                                     ArrayMap<String, AbnormalParamResp.AbnormalParam> paramMap,
                                     ArrayMap<String, AdLoader> table,
                                     String loaderType) {
        long startTime = System.currentTimeMillis();
        if (container == null || container.isEmpty()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1734664109183L) {
                System.out.println(costTime + "");
            }
            return;
        }

        // Null record sets, null records and records without a loader are skipped silently.
        for (SortedSet<AdRecord> recordSet : container) {
            if (recordSet == null) {
                continue;
            }
            for (AdRecord record : recordSet) {
                if (record == null || record.loader == null) {
                    continue;
                }
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + record.toString());
                AdLoader loader = record.loader;

                // 验证参数对齐
                String platform = loader.getAdSource() != null ? loader.getAdSource().getSdkName() : StringDecoder.decode("");

                // The SDK name is lowercased to match the keys built in buildPlatformMap; a loader
                // with no ad source falls back to a decoded default name.
                if (!paramMap.containsKey(platform.toLowerCase())) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + platform + StringDecoder.decode("") + paramMap.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam param = paramMap.get(platform.toLowerCase());
                // Guards against a platform key that is present but mapped to null.
                if (param == null) {
                    continue;
                }
                // The ad id check passes when the rule's id list holds either the decoded marker
                // string or this loader's own ad id.
                if (!param.getAdIds().contains(StringDecoder.decode("")) && !param.getAdIds().contains(loader.getAdId())) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + loader.getAdId());
                    continue;
                }
                // A type list containing -99 skips the position-type check; otherwise the loader's
                // type must be listed.
                if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(loader.getAdPosType())) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + loader.getAdPosType());
                    continue;
                }
                // The loader's eCPM must be strictly above the rule's: with a rule value of 10, a
                // loader at 12 passes, while one at 10 is rejected.
                if (param.getEcpm() >= loader.getEcpm()) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + param.getEcpm());
                    continue;
                }
                // Bidding and server-bidding loaders are rejected unless the rule includes
                // bidding.
                if (!param.isIncludeBid() && (loader.isBidding() || loader.isServerBidding())) {
                    LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode(""));
                    continue;
                }
                // 将符合配置的广告loader放入table，以cacheKey为key防止重复
                String cacheKey;
                // Falls back to the ad key when there is no config or its cache key is empty, so
                // every match gets a non-empty key as long as the ad key is non-empty.
                if (loader.getConfig() == null || TextUtils.isEmpty(loader.getConfig().getCacheKey())) {
                    cacheKey = loader.getAdKey();
                } else {
                    cacheKey = loader.getConfig().getCacheKey();
                }
                LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + loaderType + StringDecoder.decode("") + cacheKey);
                loader.setForceReload(true); // 通过服务器设置，标示为强行覆盖加载标记
                loader.setLoadPriority(2);// 通过服务器设置，给予优先级2
                // These flags are set on the shared loader object as soon as it matches, even if
                // showLoaders later declines to launch it.
                table.put(cacheKey, loader);
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1734664109183L) {
            System.out.println(costTime + "");
        }
    }
}
