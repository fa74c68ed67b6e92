/*
 * Loads preset ad strategies from a protobuf file and, in debug mode, mirrors them as JSON into
 * the app's external cache. loadStrategies reads raw bytes from assets, or only in debug mode from
 * a file under the external cache directory. It parses them into StrategyItem objects, fills a
 * PresetStrategyHolder and logs the outcome through reportStatus. In debug mode it then passes the
 * holder to a background task, which writes the list to the cache file through CacheStore or
 * deletes that file when the list is null or empty. The holder is returned without waiting for
 * that task.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyLoader {

    private static final String logTag = StringDecoder.decode("");

    private static final boolean debugEnabled = false;

    public static final String presetFileName = StringDecoder.decode("");

    /**
     * 外部缓存目录下策略缓存文件的写入与清理。
     */
    public static final class CacheStore {
        private static final String cacheDirName = StringDecoder.decode("");
        /**
         * resolveFile puts this path under the external cache directory as a child path, not as a
         * standalone location.
         */
        public static final String cacheFilePath = SdkCore.getCacheRoot() + StringDecoder.decode("");

        private CacheStore() {
        }

        private static File getExternalCacheDir2() {
            final long startTime = System.currentTimeMillis();
            File dirs = SdkCore.getAppContext().getExternalCacheDir();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
            return dirs;
        }

        private static void deleteCacheFile() {
            final long startTime = System.currentTimeMillis();
            File cacheFile = CacheStore.resolveFile(CacheStore.getExternalCacheDir2(), CacheStore.cacheFilePath);
            // Deletes only an existing, writable file; the boolean returned by delete is not
            // checked, so nothing is reported either way.
            if (cacheFile.exists() && cacheFile.canWrite()) {
                cacheFile.delete();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
        }

        public static void clearCache() {
            final long startTime = System.currentTimeMillis();
            CacheStore.deleteCacheFile();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
        }

        private static void writeCache(List<PresetStrategyHolder.StrategyItem> src, ResultCallback2<File> callback) {
            final long startTime = System.currentTimeMillis();
            File dir = CacheStore.getExternalCacheDir2();
            // Creates the external cache directory first so the write below has a parent folder.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File cacheFile = CacheStore.resolveFile(dir, CacheStore.cacheFilePath);
            // The list is serialised with fastjson, so this file holds JSON text rather than the
            // protobuf form that parseStrategies reads.
            final String content = JSON.toJSONString(src);
            FileIOUtils.writeFileFromString(cacheFile, content);
            // The callback receives the target file whatever the write's outcome, so it must check
            // existence itself, as the logging callback in cacheStrategies does.
            callback.onResult(cacheFile);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
        }

        /**
         * 以 JSON 形式把策略列表写入缓存文件，完成后回调该文件。
         */
        public static void saveList(List strategyItems, ResultCallback2 callback) {
            // Raw-typed entry point; elements are passed on unchecked to writeCache as
            // StrategyItem values.
            final long startTime = System.currentTimeMillis();
            CacheStore.writeCache(strategyItems, callback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
        }

        private static File resolveFile(File dir, String name) {
            final long startTime = System.currentTimeMillis();
            File file = new File(dir, name);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109030L) {
                System.out.println(elapsed + "");
            }
            return file;
        }
    }

    @WorkerThread
    private void cacheStrategies(List<PresetStrategyHolder.StrategyItem> strategyItems) {
        final long startTime = System.currentTimeMillis();
        // Runs on a worker thread because it touches the file system. A null or empty list removes
        // the cached file instead of writing an empty one.
        if (strategyItems == null || strategyItems.size() <= 0) {
            // 如果没有预设策略数据了，直接清掉缓存
            PresetStrategyLoader.CacheStore.clearCache();
        } else {
            // The callback only logs whether the file now exists, adding its absolute path when it
            // does.
            PresetStrategyLoader.CacheStore.saveList(strategyItems, new ResultCallback2<File>() {
                @Override
                public void onResult(File file) {
                    final long startTime = System.currentTimeMillis();
                    if (!file.exists()) {
                        LogUtil.printDebug(logTag, StringDecoder.decode(""));
                    } else {
                        LogUtil.printDebug(logTag, StringDecoder.decode("") + file.getAbsoluteFile());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664109031L) {
                        System.out.println(elapsed + "");
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
    }

    private static void logStrategy(PresetStrategyHolder.StrategyItem item) {
        final long startTime = System.currentTimeMillis();
        LogUtil.printDebug(logTag, StringDecoder.decode("") + item);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
    }

    private void cacheStrategyData(final PresetStrategyHolder strategyHolder) {
        final long startTime = System.currentTimeMillis();
        // Reads the holder's list when the background task runs, which is whatever loadStrategies
        // stored, possibly null.
        List<PresetStrategyHolder.StrategyItem> items = strategyHolder.strategies;
        this.cacheStrategies(items);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Looks first in the app's assets. Only in debug mode, and only when the asset is missing, it
     * falls back to the same relative path under the external cache directory. Returns null when
     * neither opens, otherwise the stream's full contents.
     */
    private byte[] readAssetOrCacheBytes(String path) {
        final long startTime = System.currentTimeMillis();
        InputStream in = null;
        try {
            in = Utils.getApp().getAssets().open(path);
        } catch (IOException ignored) {
            // assets 中没有该文件时 in 保持为 null
        }

        if (SdkCore.isDebugMode()) {
            if (in == null) {
                try {
                    String filePath = SdkCore.getAppContext().getExternalCacheDir() + StringDecoder.decode("") + path;
                    LogUtil.printInfo(logTag, StringDecoder.decode("") + filePath);
                    in = new FileInputStream(filePath);
                } catch (FileNotFoundException e) {
                    // A missing fallback file is only printed; in stays null and the method
                    // returns null.
                    e.printStackTrace();
                }
            }
        }

        byte[] bytes = null;
        if (in != null) {
            bytes = ConvertUtils.input2OutputStream(in).toByteArray();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
        return bytes;
    }

    /**
     * Chooses one of three messages. Success logs at info level. Data that existed but failed to
     * parse, or no data at all, logs a warning, and in debug mode also prints an extra error-level
     * line for that case. On success the extra line stays null, so TextUtils.isEmpty skips it.
     */
    public static void reportStatus(boolean exist, boolean success) {
        final long startTime = System.currentTimeMillis();
        String tip = "";
        boolean successOrNot = false;
        String scrPosInfo = null;
        if (success) {
            tip = StringDecoder.decode("");
            successOrNot = true;
        } else if (exist) {
            tip = StringDecoder.decode("");
            scrPosInfo = StringDecoder.decode("");
        } else {
            tip = StringDecoder.decode("");
            scrPosInfo = StringDecoder.decode("");
        }

        // A common prefix is added to whichever message was chosen.
        tip = StringDecoder.decode("") + tip;
        if (successOrNot) {
            LogUtil.printInfo(logTag, tip);
        } else {
            LogUtil.printWarn(logTag, tip);
        }
        if (SdkCore.isDebugMode()) {
            if (!TextUtils.isEmpty(scrPosInfo)) {
                LogUtil.printError(null, scrPosInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns null rather than an empty list when parseFrom throws or the message has no entries,
     * and loadStrategies turns that into hasData false. Any exception from parseFrom is caught and
     * printed.
     */
    private List<PresetStrategyHolder.StrategyItem> parseStrategies(byte[] data) {
        final long startTime = System.currentTimeMillis();
        List<PresetStrategyHolder.StrategyItem> strategyItems = new ArrayList<>();

        AdPresetStrategyProto.PresetStrategyData proto = null;
        try {
            proto = AdPresetStrategyProto.PresetStrategyData.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (proto == null || proto.getDataCount() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664109031L) {
                System.out.println(elapsed + "");
            }
            return null;
        }

        AdPresetStrategyProto.PersetStrategy item = null;
        PresetStrategyHolder.StrategyItem si;
        for (int i = 0; i < proto.getDataCount(); i++) {
            si = new PresetStrategyHolder.StrategyItem();
            item = proto.getData(i);
            // Each entry is kept even when its converted config is null; the position-type name is
            // set only on a non-null config.
            si.adConfig = AdConfigConverter.convert(item.getAdConfig());
            si.positionIds = item.getAdPositionIdListList();
            si.positionType = item.getAdPositionType();
            if (si.adConfig != null) {
                si.adConfig.setAdPositionTypeName(item.getAdPositionTypeName());
            }
            strategyItems.add(si);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
        return strategyItems;
    }

    @NonNull
    public PresetStrategyHolder loadStrategies(Context context) {
        final long startTime = System.currentTimeMillis();
        PresetStrategyHolder strategyHolder = new PresetStrategyHolder();

        // The same relative path names the asset and, in debug mode, the fallback file.
        byte[] rawData = readAssetOrCacheBytes(SdkCore.getCacheRoot() + presetFileName);

        // fromCache is true for any non-empty read, whether the bytes came from assets or from the
        // fallback file.
        boolean fromCache = rawData != null && rawData.length > 0;
        List<PresetStrategyHolder.StrategyItem> strategyItems = fromCache ? parseStrategies(rawData) : null;

        strategyHolder.strategies = strategyItems;
        strategyHolder.fromCache = fromCache;
        // hasData is false both when nothing was read and when parsing yielded null.
        strategyHolder.hasData = strategyItems != null;

        // Unparsable bytes give reportStatus(true, false), no bytes give (false, false), and a
        // parsed list gives (true, true).
        if (strategyItems == null) {
            if ((rawData == null || rawData.length <= 0)) {
                PresetStrategyLoader.reportStatus(false, false);
            } else {
                PresetStrategyLoader.reportStatus(true, false);
            }
        } else {
            PresetStrategyLoader.reportStatus(true, true);
        }

        // Only in debug mode is the loaded list mirrored to the cache, and that work runs off the
        // calling thread.
        if (SdkCore.isDebugMode()) {
            BackgroundExecutor2.execute(() -> {
                PresetStrategyLoader.this.cacheStrategyData(strategyHolder);
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109031L) {
            System.out.println(elapsed + "");
        }
        return strategyHolder;
    }
}
