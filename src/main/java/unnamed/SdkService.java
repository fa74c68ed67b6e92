/*
 * Exposes the advertising SDK's version, read from the build configuration.
 */
package unnamed;

/**
 * 广告 SDK 服务
 */
public class SdkService {
    /** 广告源任务回调 */
    public interface TaskCallback {
    }

    public static String getSdkVersion() {
        return BuildConfig3.versionName;
    }
}
