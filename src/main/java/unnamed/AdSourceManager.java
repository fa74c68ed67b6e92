/*
 * Keeps one process-wide manager that builds ad adapters, holds them by platform name and drives
 * their setup. init creates the instance once. Its constructor runs registerAdapters, where each
 * loadAdapter call checks that the settings values it needs are non-empty. It then takes an
 * adapter from AdapterRegistry, or a FallbackAdapter when the registry has none, stores it in
 * adapters and records the upper-cased name in loadedKeys. loadConfigs later adds adapters for
 * ConfigCenter entries, either by reflective instantiation or through the same loadAdapter path.
 * initAll, startAdapter and releaseAdapter then call prepare or requestAd on stored adapters and
 * report back through AdLoadListener. getInstance only works after init has run.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {

    /**
     * Static map from platform name to adapter class, shared by every instance; loadConfigs
     * chooses the reflective path for a config key found here, and initAdapterClass reads the
     * class from it.
     */
    private static final Map<String, Class<? extends AdRequest2>> adapterClasses = new HashMap<>();
    /**
     * Static per-platform entries, filled by addConfig and read by getConfig; a later entry with
     * the same platform replaces the earlier one.
     */
    private static final Map<String, AdConfigEntry> configs = new HashMap<>();

    /**
     * Assigned only inside init, under the class lock.
     */
    private static AdSourceManager instance;
    private AdSourceConfig settings;

    /**
     * Names that initAll walks; each is looked up in adapters, so a name with no stored adapter is
     * simply passed over.
     */
    private final String[] platformNames = new String[]{
            StringDecoder.decode("")
    };

    /**
     * Keyed by the name given to createAdapter on the registry path, but by adapter.getKey() on
     * the reflective paths; created on the first registerAdapters call.
     */
    private Map<String, AdRequest2> adapters;
    /**
     * Holds upper-cased platform names; getLoadedKeys exposes it and loadConfigs tests config keys
     * against it to skip them.
     */
    private Set<String> loadedKeys;
    /**
     * Set at the end of initAll so its preparation loop runs at most once per instance.
     */
    private boolean initialized = false;

    /**
     * settings and loadedKeys must be set before registerAdapters, which reads the settings and
     * adds to the set through loadAdapter.
     */
    private AdSourceManager(AdSourceConfig config) {
        this.settings = config;
        loadedKeys = new HashSet<>();
        registerAdapters();
    }

    /**
     * Returns true as soon as one value is null or empty per TextUtils.isEmpty. A null or
     * zero-length array returns false, so a call with no required values counts as satisfied. For
     * example, ("a", "") gives true and () gives false.
     */
    private boolean anyEmpty(String... values) {
        long start = System.currentTimeMillis();
        if (values == null || values.length == 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        for (String v : values) {
            if (TextUtils.isEmpty(v)) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664109235L) {
                    System.out.println(elapsed + "");
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    /**
     * Throws a RuntimeException instead of returning null when init has not yet created the
     * instance.
     */
    public static AdSourceManager getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            RuntimeException ex = new RuntimeException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            throw ex;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    /**
     * registerAdapters calls this to decide whether initAll runs during construction; it returns
     * true only when both checks below pass.
     */
    private boolean canInitialize() {
        long start = System.currentTimeMillis();
        // 1. 判断 SdkCore 配置是否已就绪
        if (SdkCore.getConfig() == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        // 2. 会话已成功时不进行初始化
        boolean adsConfigEnabled = SessionManager.getInstance().isSuccess();
        if (adsConfigEnabled) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        // 条件都满足才能初始化
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Reflective route used by loadConfigs for platforms listed in adapterClasses. It throws
     * IllegalArgumentException when no class is registered and returns after a warning if any
     * required value is empty. A failed instantiation is logged and leaves nothing stored.
     */
    private void initAdapterClass(String platform, String... requiredValues) {
        long start = System.currentTimeMillis();
        Class<? extends AdRequest2> clz = adapterClasses.get(platform);
        if (clz == null) {
            IllegalArgumentException ex = new IllegalArgumentException(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            throw ex;
        }

        // 检查必要参数
        if (anyEmpty(requiredValues)) {
            LogUtil.printWarn(null, StringDecoder.decode("") + clz.getSimpleName()
                    + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        // 实例化适配器
        AdRequest2 adapter = null;
        try {
            // newInstance needs an accessible no-argument constructor; any exception leaves
            // adapter null, so the block below is skipped.
            adapter = clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.printWarn(null, clz.getSimpleName() + StringDecoder.decode(""));
        }

        if (adapter != null) {
            // The adapter is stored under its own getKey value, so getAdapter finds it by that
            // key, which need not equal platform.
            adapters.put(adapter.getKey(), adapter);
            loadedKeys.add(platform.toUpperCase());
            LogUtil.printInfo(null, StringDecoder.decode("") + adapter.getClass().getSimpleName());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Stores whatever getOrCreateAdapter returns under name, a FallbackAdapter included. It
     * returns false in that case, so loadAdapter does not add the name to loadedKeys, although the
     * placeholder stays in the map.
     */
    private boolean createAdapter(String name) {
        long start = System.currentTimeMillis();
        AdRequest2 adapter = getOrCreateAdapter(name);
        adapters.put(name, adapter);
        boolean supported = !(adapter instanceof FallbackAdapter);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return supported;
    }

    /**
     * A null listener is tolerated; the result is then dropped.
     */
    private void notifyListener(AdLoadListener listener, boolean success, String msg) {
        long start = System.currentTimeMillis();
        if (listener == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        listener.onResult(success, msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns null for a platform that addConfig never stored.
     */
    @Nullable
    public static AdConfigEntry getConfig(String platform) {
        long start = System.currentTimeMillis();
        AdConfigEntry adConfigEntry = configs.get(platform);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return adConfigEntry;
    }

    /** The settings the manager was started with (null before init). */
    public static AdSourceConfig getSettings() {
        return instance == null ? null : instance.settings;
    }

    /**
     * Double-checked locking creates the instance once. Later calls return the existing instance
     * and ignore the config they pass.
     */
    public static AdSourceManager init(AdSourceConfig config) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(config);
                }
            }
        }
        AdSourceManager instanceN = instance;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return instanceN;
    }

    /**
     * Null entries and entries with an empty platform are dropped silently.
     */
    public static void addConfig(AdConfigEntry config) {
        long start = System.currentTimeMillis();
        if (config == null || TextUtils.isEmpty(config.platform)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109234L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        configs.put(config.platform, config);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Static bridge that the anonymous callback in startAdapter uses to reach notifyListener on
     * the given instance.
     */
    public static void forwardNotify(AdSourceManager instance, AdLoadListener listener, boolean success, String msg) {
        long start = System.currentTimeMillis();
        instance.notifyListener(listener, success, msg);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reuses the map if one exists, then tries each platform in turn. An adapter is created only
     * when every settings value listed beside its name is non-empty.
     */
    private void registerAdapters() {
        long start = System.currentTimeMillis();
        if (adapters == null) {
            adapters = new HashMap<>();
        } else {
            adapters.clear();
        }

        loadAdapter(StringDecoder.decode(""), settings.getPlacementId());
        loadAdapter(StringDecoder.decode(""), settings.getSourceId());
        loadAdapter(StringDecoder.decode(""), settings.getServerUrl());
        loadAdapter(StringDecoder.decode(""), settings.getSourceVersion(), settings.getSdkVersion());
        loadAdapter(StringDecoder.decode(""), settings.getSlotName());
        loadAdapter(StringDecoder.decode(""), settings.getSourceCode(), settings.getTokenValue());
        loadAdapter(StringDecoder.decode(""), settings.getChannelName());
        loadAdapter(StringDecoder.decode(""), settings.getSourceTypeName());
        loadAdapter(StringDecoder.decode(""), settings.getAppKey());
        loadAdapter(StringDecoder.decode(""), settings.getAppId(), settings.getLabel());
        loadAdapter(StringDecoder.decode(""), settings.getBidType());
        loadAdapter(StringDecoder.decode(""), settings.getSourceUrl());
        loadAdapter(StringDecoder.decode(""), StringDecoder.decode(""));
        loadAdapter(StringDecoder.decode(""), settings.getAppSecret());
        loadAdapter(StringDecoder.decode(""), settings.getAdNetwork());
        loadAdapter(StringDecoder.decode(""), settings.getSourceLabel(), settings.getSecretKey());
        loadAdapter(StringDecoder.decode(""), settings.getCodeName());
        loadAdapter(StringDecoder.decode(""), settings.getSourceName());

        // When canInitialize is false here, adapters are stored but not prepared until initAll is
        // called later.
        if (canInitialize()) {
            initAll();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Instantiates clazz directly with no value or version checks; on success it stores the
     * adapter under its getKey and records name upper-cased.
     */
    private void registerClass(String name, Class<? extends AdRequest2> clazz) {
        long start = System.currentTimeMillis();
        AdRequest2 adp = null;
        try {
            adp = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adp != null) {
            adapters.put(adp.getKey(), adp);
            loadedKeys.add(name.toUpperCase());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Only in debug mode, compares the adapter's resolved target code with the required one and
     * throws when it is lower. Outside debug mode the result is true without any check.
     */
    private boolean checkVersion(String adId) {
        long start = System.currentTimeMillis();
        // 调试模式下检查适配器版本是否低于要求
        if (SdkCore.isDebugMode()) {
            AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.resolveTarget(adId);
            AdVersionRegistry.TargetInfo info = AdVersionRegistry.getVersionTarget(adId);
            if (targetInfo != null && targetInfo.getTargetCode() < info.getTargetCode()) {
                RuntimeException ex = new RuntimeException(StringDecoder.decode("") + adId
                        + StringDecoder.decode("") + info.getTargetName());
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1734664109235L) {
                    System.out.println(elapsed + "");
                }
                throw ex;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return true;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    /**
     * Returns false without touching adapters when any signature value is empty. Otherwise it
     * creates and stores the adapter, and adds the upper-cased name to loadedKeys only for a real
     * registry adapter that passes checkVersion. For example, ("id", "") stores nothing and
     * returns false.
     */
    private boolean loadAdapter(String name, String... signature) {
        long start = System.currentTimeMillis();
        if (anyEmpty(signature)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        boolean created = createAdapter(name);
        if (created && checkVersion(name)) {
            loadedKeys.add(name.toUpperCase());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return created;
    }

    /**
     * Prepares every listed adapter that is neither ready nor loading, then marks the manager
     * initialized.
     */
    public void initAll() {
        long start = System.currentTimeMillis();
        if (initialized) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        for (String name : platformNames) {
            AdRequest2 adapter = getAdapter(name);
            if (adapter != null && !adapter.isReady()) {
                // Locks on the name string and re-checks isReady, so two threads that both saw
                // "not ready" do not both call prepare. A load already in progress is not
                // restarted.
                synchronized (name) {
                    if (!adapter.isReady()) {
                        if (!adapter.isLoading()) {
                            adapter.prepare(SdkCore.getAppContext(), settings);
                        }
                    }
                }
            }
        }
        // Set even when some names had no adapter or were skipped, so a second call returns at
        // once.
        initialized = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Never returns null: either the registry adapter or a new FallbackAdapter for platform, with
     * a log entry for each outcome.
     */
    public AdRequest2 getOrCreateAdapter(String platform) {
        long start = System.currentTimeMillis();
        AdRequest2 adapter = AdapterRegistry.findAdapter(platform);
        if (adapter != null) LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + platform);
        else {
            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + platform
                    + StringDecoder.decode("") + platform
                    + StringDecoder.decode("") + platform
                    + StringDecoder.decode(""));
            adapter = new FallbackAdapter(platform);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return adapter;
    }

    /**
     * Wraps the live set, so callers see later additions but cannot change it.
     */
    public Set<String> getLoadedKeys() {
        long start = System.currentTimeMillis();
        Set<String> keys = Collections.unmodifiableSet(loadedKeys);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return keys;
    }

    /**
     * Brings in adapters for ConfigCenter entries that registerAdapters did not load.
     */
    public void loadConfigs() {
        long start = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> configs = ConfigCenter.getInstance().getConfigs();
        Set<String> keys = configs.keySet();
        for (String k : keys) {
            AdSourceIDConfig adConfig = configs.get(k);
            // Skips keys already in loadedKeys and entries with no config object.
            if (loadedKeys.contains(k) || adConfig == null) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + k
                        + StringDecoder.decode(""));
                continue;
            }
            // Collects only the non-empty ones of appId, appKey and appSecret, in that order. A
            // config with all three empty gives an empty array, which anyEmpty treats as
            // satisfied, so the adapter is still created.
            List<String> valueList = new ArrayList<>();
            if (!TextUtils.isEmpty(adConfig.appId)) valueList.add(adConfig.appId);
            if (!TextUtils.isEmpty(adConfig.appKey)) valueList.add(adConfig.appKey);
            if (!TextUtils.isEmpty(adConfig.appSecret)) valueList.add(adConfig.appSecret);
            String[] values = valueList.toArray(new String[0]);
            if (SdkCore.isDebugMode()) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + k + " " + adConfig.toString());
                // 只记录参数个数，不输出密钥内容
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + k + " " + values.length);
            }
            // Keys with a registered class take the reflective route; all others go through the
            // registry lookup in loadAdapter.
            if (adapterClasses.containsKey(k)) {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                initAdapterClass(adConfig.platform, values);
            } else {
                LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAdapter(adConfig.platform, values);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Reports failure for an unknown platform and success with an empty message for a ready
     * adapter. Otherwise it calls requestAd and forwards the adapter's own result through the
     * callback, whenever that result arrives.
     */
    public void startAdapter(String platform, AdLoadListener listener) {
        long start = System.currentTimeMillis();
        AdRequest2 adapter = getAdapter(platform);
        if (adapter == null) notifyListener(listener, false, StringDecoder.decode(""));
        else {
            if (!adapter.isReady()) {
                // The second isReady check under the platform lock keeps a concurrent caller from
                // starting a duplicate request after the first one finished.
                synchronized (platform) {
                    if (!adapter.isReady()) {
                        adapter.requestAd(SdkCore.getAppContext(), settings, new AdRequest2.InitCallback() {
                            @Override
                            public void onResult(boolean success, String msg) {
                                long callbackStart = System.currentTimeMillis();
                                forwardNotify(AdSourceManager.this, listener, success, msg);
                                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                                if (callbackElapsed > 1734664109234L) {
                                    System.out.println(callbackElapsed + "");
                                }
                            }
                        });
                    } else {
                        notifyListener(listener, true, "");
                    }
                }
            } else {
                notifyListener(listener, true, "");
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns null for a name with no stored adapter.
     */
    public AdRequest2 getAdapter(String name) {
        long start = System.currentTimeMillis();
        AdRequest2 adapter = adapters.get(name);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return adapter;
    }

    /**
     * Returns a copy, so changes to the list do not affect the stored adapters.
     */
    public List<AdRequest2> getAdapters() {
        long start = System.currentTimeMillis();
        List<AdRequest2> list = new ArrayList<>(adapters.values());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
        return list;
    }

    /**
     * adapters is null only before registerAdapters has run; in that case only a warning is
     * logged.
     */
    public void setAllEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        if (adapters == null) {
            LogUtil.printWarn(null, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1734664109235L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        for (AdRequest2 adapter : adapters.values()) {
            adapter.setEnabled(enabled);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Calls prepare on a stored adapter that is not ready, as initAll does, but without checking
     * isLoading first.
     */
    public void releaseAdapter(String platform) {
        long start = System.currentTimeMillis();
        AdRequest2 adapter = getAdapter(platform);
        if (adapter != null && !adapter.isReady()) {
            synchronized (platform) {
                if (!adapter.isReady()) {
                    adapter.prepare(SdkCore.getAppContext(), settings);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1734664109235L) {
            System.out.println(elapsed + "");
        }
    }
}
