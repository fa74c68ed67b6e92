/*
 * The ad SDK's download listener for one loader. Every download state logs the file name and app
 * name under the loader's position id. Byte counts are not logged.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * Logs how the download of an app advertised by a CSJ ad goes, under the loader's position.
 */
public class AppDownloadListener implements TTAppDownloadListener {
    private final AdLoader loader;

    public AppDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    private void log(String fileName, String appName) {
        // Writes only a debug log line and changes no state of the loader.
        LogUtil.printDebug(loader.positionId, StringDecoder.decode("") + fileName + StringDecoder.decode("") + appName);
    }

    @Override
    public void onIdle() {
        // Idle has no file, so both names are passed as null and appear as the text null in the
        // log.
        log(null, null);
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        log(fileName, appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        log(fileName, appName);
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        log(fileName, appName);
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        log(fileName, appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        log(fileName, appName);
    }
}
