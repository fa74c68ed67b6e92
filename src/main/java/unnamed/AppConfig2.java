package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;

/**
 * 广告与统计模块看到的应用设置：应用的 id、渠道、版本与设备标识（取自 AppConfig）
 */
public class AppConfig2 {

    /** 服务端环境：0 为正式环境 */
    public int getMode() {
        return 0;
    }

    public int getSDKVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public boolean isOptedOut() {
        return !AppSessionManager.INSTANCE.isPrivacyAccepted();
    }

    public boolean isDisabled() {
        return isOptedOut();
    }

    public boolean isDebug() {
        return AppConfig.INSTANCE.isDebug();
    }

    public int getBuildType() {
        return isDebug() ? 1 : 0;
    }

    public boolean isUseDefault() {
        return false;
    }

    public Application getApplication() {
        return AppConfig.INSTANCE.getApplication();
    }

    public String getIdentifierKey() {
        return AppConfig.INSTANCE.getPackageName();
    }

    public String getAppId() {
        return AppConfig.INSTANCE.getAppId();
    }

    public String getAppKey() {
        return AppConfig.INSTANCE.getAppKey();
    }

    public String getChannelId() {
        return AppConfig.INSTANCE.getChannel();
    }

    public String getSdkChannel() {
        return AppConfig.INSTANCE.getChannel();
    }

    public String getExtraUserId() {
        return AppConfig.INSTANCE.getUserId();
    }

    /** 设备标识：没有另外设置时由调用方取 user agent */
    public String getDeviceId() {
        return null;
    }

    public String getOverrideId() {
        return null;
    }

    public String getUuid() {
        return DeviceInfo2.getAndroidId(getApplication());
    }

    public String getLocalId() {
        return DeviceInfo2.getAndroidId(getApplication());
    }

    public String getOaid() {
        return DeviceUtils2.getDeviceOaid();
    }

    public String getExtra() {
        return AppConfig.INSTANCE.getSessionKey();
    }
}
