/*
 * Interface through which the ad and analytics modules read the app's settings. Most defaults
 * forward to AppConfig, AdPositionManager, AdSourceManager or the device helpers, and the rest are
 * left to the implementation. Defaults that use getApplication need AppConfig.application to be
 * set first.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;

/**
 * 广告与统计模块看到的应用设置：应用的 id、渠道、版本与设备标识（默认取自 AppConfig；由 DeviceInfoProvider 实现）
 */
public interface AppConfig2 {

    /** 服务端环境：0 为正式环境 */
    default int getMode() {
        return 0;
    }

    int getSDKVersionCode();

    boolean isOptedOut();

    /**
     * Unless an implementation overrides it, disabled means exactly opted out.
     */
    default boolean isDisabled() {
        return isOptedOut();
    }

    boolean isDebug();

    int getBuildType();

    default boolean isUseDefault() {
        return false;
    }

    default Application getApplication() {
        return AppConfig.INSTANCE.getApplication();
    }

    default String getIdentifierKey() {
        return AppConfig.INSTANCE.getPackageName();
    }

    default String getAppId() {
        return AppConfig.INSTANCE.getAppId();
    }

    String getAppKey();

    default String getChannelId() {
        return AppConfig.INSTANCE.getChannel();
    }

    default String getSdkChannel() {
        return AppConfig.INSTANCE.getChannel();
    }

    default String getExtraUserId() {
        return AppConfig.INSTANCE.getUserId();
    }

    /** 广告配置给出的白名单 */
    default List<String> getWhitelist() {
        return AdPositionManager.getInstance().getWhiteList();
    }

    /** 统计事件是否先暂存（应用的设置决定） */
    default boolean isCacheEnabled() {
        // Caching is off until AdSourceManager has settings.
        AdSourceConfig settings = AdSourceManager.getSettings();
        return settings != null && settings.isCacheEnabled();
    }

    /** 应用上报的一份配置 */
    default void setConfig(String key, JSONObject value) {
        // The JSON object is sent as text to AdConfigManager, together with the application.
        AdConfigManager.INSTANCE.reportJson(getApplication(), value.toString());
    }

    /** 请求签名的密钥（编码后） */
    default String getEncodedKey() {
        // Returns the stored secret only after it has passed through CryptoUtil.encrypt.
        return CryptoUtil.encrypt(AppConfig.INSTANCE.getSecret());
    }

    String getDeviceId();

    default String getOverrideId() {
        // null means no override id is given.
        return null;
    }

    /**
     * By default both this and getLocalId give the same Android id.
     */
    default String getUuid() {
        return DeviceInfo2.getAndroidId(getApplication());
    }

    default String getLocalId() {
        return DeviceInfo2.getAndroidId(getApplication());
    }

    default String getOaid() {
        return DeviceUtils2.getDeviceOaid();
    }

    String getExtra();

    // 由 DeviceInfoProvider 给出
    String getAppName();
    int getVersionCode();
    List<String> getPendingList();
    String getAgent();
    boolean isSuccess();
    boolean isReportEnabled();
    String getToken();
    String getRegion();
    String getLanguage();
    int getStatus();
    String getSource();
    String getSignature();
    String getUpdateTime();
    String getBrand();
    boolean isRooted();
    String getChannel();
    JSONObject getConfigJson();
    boolean isNotInitialized();
    String getDefaultString();
    boolean isTestMode();
    Class<? extends SdkService> getServiceClass();
    boolean isSandbox();
    void reportEvent(JSONObject jsonObject);
    void registerChannel(Context context, String str);
    void sendEvent(String str, JSONObject jSONObject);
}
