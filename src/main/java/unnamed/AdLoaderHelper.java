/*
 * Static wrappers that show or load an AdLoader with a backup loader when the loader reports
 * fallback enabled, and log the loader's source name, load status and cache state. Both methods
 * return early on a null adLoader without calling anything on it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 对带备胎的{@link AdLoader}展示与加载的封装
 */
public class AdLoaderHelper {
    /**
     * 日志Tag
     */
    private static final String logTag = StringDecoder.decode("");
    private static final String fallbackTag = StringDecoder.decode("");

    /**
     * 带备胎的广告展示
     *
     * @param adLoader       主要广告源
     * @param fallback       备胎广告
     * @param fangqi         不为空时代替fallback作为备胎
     */
    public static void showWithFallback(AdLoader adLoader, AdLoader fallback, AdLoader fangqi) {
        long start_time = System.currentTimeMillis();
        LogUtil.printInfo(logTag, StringDecoder.decode(""));
        // A null loader is only logged, and fangqi and fallback are not examined.
        if (adLoader == null) {
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
                    long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109170L){
            System.out.println(exec_time+"");
        }
            return;
        }
        // A non-null fangqi always replaces fallback, so the caller's fallback is used only when
        // fangqi is null; the backup passed on may still be null.
        if (fangqi != null) {
            fallback = fangqi;
        }
        // Only the fallback-enabled path calls showWithBackup; when fallback is disabled this
        // method logs the state and shows nothing.
        boolean needFallback = adLoader.isFallbackEnabled();
        if (needFallback) {
            adLoader.showWithBackup(fallback);
            LogUtil.printInfo(logTag, StringDecoder.decode("") + adLoader.getAdInfo().getSourceName() +
                    StringDecoder.decode("")
                    + adLoader.getLoadStatus() + StringDecoder.decode("") + adLoader.getCacheState() + StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(logTag, StringDecoder.decode("") + adLoader.getAdInfo().getSourceName()
                    + StringDecoder.decode("") + adLoader.getLoadStatus() + StringDecoder.decode("")
                    + adLoader.getCacheState()
                    + StringDecoder.decode(""));
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109170L){
            System.out.println(exec_time+"");
        }
    }

    /**
     * 带备胎的广告加载
     *
     * @param adLoader 主要广告源
     * @param fallback 备胎广告，为空时使用adLoader本身
     */
    public static void loadWithFallback(AdLoader adLoader, AdLoader fallback) {
        long start_time = System.currentTimeMillis();
        LogUtil.printInfo(logTag, StringDecoder.decode(""));
        if (adLoader == null) {
                    long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109170L){
            System.out.println(exec_time+"");
        }
            return;
        }

        // Defaulting to the loader itself means loadWithBackup never gets null from this method;
        // for example loadWithFallback(a, null) calls a.loadWithBackup(a).
        if (fallback == null) {
            fallback = adLoader;
        }
        boolean needFallback = adLoader.isFallbackEnabled();
        // As in showWithFallback, the disabled case only logs and starts no load.
        if (needFallback) {
            adLoader.loadWithBackup(fallback);
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
        }
        long end_time = System.currentTimeMillis();
        long exec_time = end_time - start_time;
        if(exec_time> 1734664109170L){
            System.out.println(exec_time+"");
        }
    }
}
