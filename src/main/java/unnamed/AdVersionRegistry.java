/*
 * Keeps two static lookup tables keyed by string: a fixed map from key to ad SDK version, filled
 * once in the static initializer, and a cache of target code and name per key that grows as keys
 * are resolved. resolveTarget reads the cache first and otherwise builds the entry from
 * AdSourceManager configuration and stores it. preloadTargets runs resolveTarget over every key of
 * the version map so later lookups hit the cache. getVersionTarget takes a separate path, deriving
 * code and name from the AdVersion itself without touching the cache.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdVersionRegistry {
    public static final String DEFAULT_KEY;
    public static final String FALLBACK_KEY;
    // Ad SDK versions by key
    public static final Map<String, AdVersion> versionsByKey;
    // Targets already resolved by resolveTarget
    public static final Map<String, TargetInfo> targetCache;

    /**
     * Mutable holder of a target code and name; instances returned by resolveTarget are shared
     * through the cache, so changing their fields changes what later callers get.
     */
    public static final class TargetInfo {
        public int targetCode;
        public String targetName;

        public String getTargetName() {
            // Each getter times its own field read and prints the elapsed milliseconds only when
            // they exceed the long constant; the returned value does not depend on that check.
            long startTime = System.currentTimeMillis();
            String name = targetName;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109163L) {
                System.out.println(endTime - startTime + "");
            }
            return name;
        }

        public int getTargetCode() {
            long startTime = System.currentTimeMillis();
            int code = targetCode;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109163L) {
                System.out.println(endTime - startTime + "");
            }
            return code;
        }
    }

    static {
        DEFAULT_KEY = StringDecoder.decode("");
        FALLBACK_KEY = StringDecoder.decode("");
        // The same HashMap object is assigned to versionsByKey before it is filled, so the puts
        // below populate the public field.
        HashMap<String, AdVersion> hashMap = new HashMap<>();
        versionsByKey = hashMap;
        targetCache = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), AdVersion.CSJ);
        hashMap.put(StringDecoder.decode(""), AdVersion.GDT);
        hashMap.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        hashMap.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        hashMap.put(StringDecoder.decode(""), AdVersion.BAIDU);
        hashMap.put(StringDecoder.decode(""), AdVersion.Sigmob);
        hashMap.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        hashMap.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        hashMap.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        hashMap.put(StringDecoder.decode(""), AdVersion.TopOn);
        hashMap.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        hashMap.put(StringDecoder.decode(""), AdVersion.OPPO);
        hashMap.put(StringDecoder.decode(""), AdVersion.VIVO);
        hashMap.put(StringDecoder.decode(""), AdVersion.TANX);
        hashMap.put(StringDecoder.decode(""), AdVersion.ZJ);
        hashMap.put(StringDecoder.decode(""), AdVersion.METEOR);
    }

    public static TargetInfo resolveTarget(String key) {
        long startTime = System.currentTimeMillis();
        Map<String, TargetInfo> map = targetCache;
        // A hit returns the stored instance itself, not a copy; resolveTarget only ever stores
        // non-null entries.
        if (map.containsKey(key)) {
            TargetInfo targetInfo = map.get(key);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109163L) {
                System.out.println(endTime - startTime + "");
            }
            return targetInfo;
        }
        AdConfigEntry adConfigEntry = AdSourceManager.getConfig(key);
        // A missing config is not cached, so each later call for this key asks AdSourceManager
        // again and returns null until a config exists.
        if (adConfigEntry == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109163L) {
                System.out.println(endTime - startTime + "");
            }
            return null;
        }
        // Code and name are copied out of the config entry at first resolution; later changes to
        // that entry are not seen through the cache.
        TargetInfo newTargetInfo = new TargetInfo();
        newTargetInfo.targetCode = adConfigEntry.targetCode;
        newTargetInfo.targetName = adConfigEntry.targetName;
        map.put(key, newTargetInfo);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109163L) {
            System.out.println(endTime - startTime + "");
        }
        return newTargetInfo;
    }

    public static void preloadTargets() {
        long startTime = System.currentTimeMillis();
        // Keys with no config stay out of the cache, so a later resolveTarget for them still
        // queries AdSourceManager.
        Iterator<String> it = versionsByKey.keySet().iterator();
        while (it.hasNext()) {
            resolveTarget(it.next());
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109163L) {
            System.out.println(endTime - startTime + "");
        }
    }

    @NonNull
    public static TargetInfo getVersionTarget(String key) {
        long startTime = System.currentTimeMillis();
        // A fresh object is built on every call and never cached; for a key absent from
        // versionsByKey it returns with targetCode 0 and targetName null, the field defaults,
        // rather than null.
        TargetInfo targetInfo = new TargetInfo();
        AdVersion adVersion = versionsByKey.get(key);
        if (adVersion == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1734664109163L) {
                System.out.println(endTime - startTime + "");
            }
            return targetInfo;
        }
        targetInfo.targetCode = adVersion.getTargetCode();
        targetInfo.targetName = adVersion.getTargetName();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1734664109163L) {
            System.out.println(endTime - startTime + "");
        }
        return targetInfo;
    }
}
