/*
 * Adapts the SDK's static state to the AppConfig2 interface. Nearly every method reads one value
 * from SdkCore, its config object, its user info holder, the cached strategy AdConfig,
 * SettingsStore or the PrivacyManager singleton, and returns it unchanged. reportEvent, sendEvent
 * and registerChannel instead forward work to AdReporter2 and EmailUtils. The class holds no
 * fields, so all state is owned by those holders and results change as they change. Several
 * getters call methods on SdkCore.getConfig() without a null check, so configuration must be in
 * place first, which isNotInitialized reports.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.List;

import org.json.JSONObject;

public class DeviceInfoProvider extends BaseSdk implements AppConfig2 {
    // 包装列表
    private String joinList(List<?> list) {
        final long startTime = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));

        if (list != null && list.size() > 0) {
            for (Object o : list) {
                builder.append(o).append(StringDecoder.decode(""));
            }
        }

        builder.append(StringDecoder.decode(""));
        String result = builder.toString();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public String getDeviceId() {
        final long startTime = System.currentTimeMillis();
        // SdkCore resolves the id from the application context, and it is returned as given, null
        // included.
        String deviceId = SdkCore.resolveSessionId(SdkCore.getAppContext());
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return deviceId;
    }

    @Override
    public int getSDKVersionCode() {
        final long startTime = System.currentTimeMillis();
        // A fixed constant compiled into the class, not read from the host app's package.
        int version = 30310;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return version;
    }

    @Override
    public boolean isDebug() {
        final long startTime = System.currentTimeMillis();
        boolean debug = SdkCore.isDebugMode();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return debug;
    }

    @Override
    public String getAppName() {
        final long startTime = System.currentTimeMillis();
        String appName = null;
        // The config is checked first so that a missing config yields null instead of a call on a
        // null reference; getChannel follows the same pattern.
        if (SdkCore.getConfig() != null) {
            appName = SdkCore.getConfig().getAppName();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return appName;
    }

    @Override
    public int getVersionCode() {
        final long startTime = System.currentTimeMillis();
        Context context = SdkCore.getAppContext();
        int versionCode = 0;
        // In debug mode a stored override version string takes priority. For example "120" returns
        // 120, while null, "0" or a negative number falls through to the installed package's
        // version code. A non-numeric string makes Integer.parseInt throw NumberFormatException
        // out of this method.
        if (isDebug()) {
            String version = SettingsStore.getDebugVersionCode();
            if (version != null && Integer.parseInt(version) > 0) {
                versionCode = Integer.parseInt(version);
                final long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664109315L) {
                    System.out.println(elapsed + "");
                }
                return versionCode;
            }
        }
        // On the normal path the result is the version code of the host app's own package, looked
        // up through AppHelper with the app context.
        int nativeVersion = AppHelper.getVersionCode(context, context.getPackageName());
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return nativeVersion;
    }

    @Override
    public List<String> getPendingList() {
        final long startTime = System.currentTimeMillis();
        // Uses getStrategyConfigLogged, whereas isSuccess reads the same cache through
        // getStrategyConfig.
        AdConfig config = AdConfigCache.getStrategyConfigLogged();
        List<String> list = null;
        // Without a cached strategy the result is null, not an empty list, so callers must handle
        // null. Both branches write a debug line, and the second one includes the joined list.
        if (config == null) {
            LogUtil.printDebug(null, StringDecoder.decode(""));
        } else {
            list = config.pendingList;
            LogUtil.printDebug(null, StringDecoder.decode("") + joinList(list));
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return list;
    }

    @Override
    public String getAgent() {
        final long startTime = System.currentTimeMillis();
        // Returns SdkCore's user agent string as stored there.
        String user_agent = SdkCore.getUserAgent();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return user_agent;
    }

    @Override
    public boolean isSuccess() {
        final long startTime = System.currentTimeMillis();
        AdConfig config = AdConfigCache.getStrategyConfig();
        boolean result = false;

        if (config == null) {
            LogUtil.printDebug(null, StringDecoder.decode(""));
        } else {
            String containValue = StringDecoder.decode(config.successFlag == 1 ? "" : "");
            LogUtil.printDebug(null, StringDecoder.decode("") + containValue);
        }

        // True only when a strategy is cached and its successFlag equals exactly 1. Any other flag
        // value, or a missing config, gives false, and the logging above has no effect on the
        // result.
        if (config != null && config.successFlag == 1) {
            result = true;
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public boolean isReportEnabled() {
        final long startTime = System.currentTimeMillis();
        // Reporting is tied to the user's privacy agreement as held by the PrivacyManager
        // singleton.
        boolean confirmed = PrivacyManager.getInstance().isAgreed();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return confirmed;
    }

    @Override
    public String getToken() {
        final long startTime = System.currentTimeMillis();
        // Returns SdkCore's session token.
        String token = SdkCore.getSessionToken();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return token;
    }

    @Override
    public String getRegion() {
        final long startTime = System.currentTimeMillis();
        // Region, language and update time all come from the same user info holder, which must be
        // non-null for these calls.
        String region = SdkCore.getUserInfoHolder().getRegion();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return region;
    }

    @Override
    public String getLanguage() {
        final long startTime = System.currentTimeMillis();
        String language = SdkCore.getUserInfoHolder().getLanguage();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return language;
    }

    @Override
    public int getBuildType() {
        final long startTime = System.currentTimeMillis();
        // Returns SdkCore's request type value as the build type.
        int requestType = SdkCore.getRequestType();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return requestType;
    }

    @Override
    public int getStatus() {
        final long startTime = System.currentTimeMillis();
        // Precondition: SdkCore.getConfig() must be non-null here, since the call is chained
        // directly. The same holds for getSource, getSignature, isOptedOut and getServiceClass.
        int status = SdkCore.getConfig().getStatus();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return status;
    }

    @Override
    public String getSource() {
        final long startTime = System.currentTimeMillis();
        // Returns the config's partner value.
        String partner = SdkCore.getConfig().getPartner();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return partner;
    }

    @Override
    public String getSignature() {
        final long startTime = System.currentTimeMillis();
        // Returns the config's source id as the signature.
        String sourceId = SdkCore.getConfig().getSourceId();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return sourceId;
    }

    @Override
    public String getUpdateTime() {
        final long startTime = System.currentTimeMillis();
        String updateTime = SdkCore.getUserInfoHolder().getUpdateTime();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return updateTime;
    }

    @Override
    public String getBrand() {
        final long startTime = System.currentTimeMillis();
        // Returns SdkCore's server URL as the brand value.
        String brand = SdkCore.getServerUrl();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return brand;
    }

    @Override
    public boolean isRooted() {
        final long startTime = System.currentTimeMillis();
        // Returns the result of SdkCore.isSdkReady().
        boolean fv = SdkCore.isSdkReady();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return fv;
    }

    @Override
    public boolean isOptedOut() {
        final long startTime = System.currentTimeMillis();
        // True when the config reports the fp feature as disabled.
        boolean isDisableFp = SdkCore.getConfig().isFpDisabled();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return isDisableFp;
    }

    @Override
    public void init(Application application) {
        final long startTime = System.currentTimeMillis();
        // Only delegates to BaseSdk.init; this class adds no setup of its own.
        super.init(application);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String getChannel() {
        final long startTime = System.currentTimeMillis();
        String channelId = null;
        if (SdkCore.getConfig() != null) {
            channelId = SdkCore.getConfig().getChannelId();
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return channelId;
    }

    @Override
    public String getAppKey() {
        final long startTime = System.currentTimeMillis();
        String appKey = SdkCore.getAppKey();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return appKey;
    }

    @Override
    public String getExtra() {
        final long startTime = System.currentTimeMillis();
        // Constant result, never null.
        String result = "";
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public JSONObject getConfigJson() {
        final long startTime = System.currentTimeMillis();
        // The device info JSON comes from SdkCore.buildDeviceInfo() on each call.
        JSONObject config = SdkCore.buildDeviceInfo();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return config;
    }

    @Override
    public boolean isNotInitialized() {
        final long startTime = System.currentTimeMillis();
        // True while SdkCore has no config; the unguarded getters above rely on this being false.
        boolean y = SdkCore.getConfig() == null;
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return y;
    }

    @Override
    public String getDefaultString() {
        final long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode("");
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public boolean isTestMode() {
        final long startTime = System.currentTimeMillis();
        // Returns the result of SdkCore.isSetupPending().
        boolean mode = SdkCore.isSetupPending();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return mode;
    }

    @Override
    public Class<? extends SdkService> getServiceClass() {
        final long startTime = System.currentTimeMillis();
        // The service class comes from the config, so a non-null config is required.
        Class<? extends SdkService> class1 = SdkCore.getConfig().getServiceClass();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return class1;
    }

    @Override
    public boolean isSandbox() {
        final long startTime = System.currentTimeMillis();
        // Returns the result of SdkCore.isOnline().
        boolean online = SdkCore.isOnline();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
        return online;
    }

    @Override
    public void reportEvent(JSONObject jsonObject) {
        final long startTime = System.currentTimeMillis();
        // The error type is a fixed decoded label, while the other two fields come from the
        // incoming JSON.
        ErrorResponse bean = new ErrorResponse();
        bean.errorType = StringDecoder.decode("");
        // optString returns an empty string when a key is absent, so missing fields never become
        // null. A null jsonObject, however, throws before anything is reported.
        String errorType = jsonObject.optString(StringDecoder.decode(""));
        String reason = jsonObject.optString(StringDecoder.decode(""));

        // The first field read goes to resultInfo and the second to errorSrc.
        bean.resultInfo = errorType;
        bean.errorSrc = reason;

        // The populated bean is handed to AdReporter2 in a single call.
        AdReporter2.reportBean(bean);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void registerChannel(Context context, String str) {
        final long startTime = System.currentTimeMillis();
        // Pure delegation: context and str are passed through unchanged.
        EmailUtils.registerChannel(context, str);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void sendEvent(String str, JSONObject jSONObject) {
        final long startTime = System.currentTimeMillis();
        // Forwards the event name and payload to AdReporter2; this method neither copies nor
        // checks the payload.
        AdReporter2.reportJsonEvent(str, jSONObject);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664109315L) {
            System.out.println(elapsed + "");
        }
    }

}
