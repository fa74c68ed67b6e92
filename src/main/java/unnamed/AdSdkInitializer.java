/*
 * Adapts TTAdSdk to the AdRequest2 contract: it answers type queries, runs one initialization
 * attempt at a time, and passes on privacy and permission settings. requestAd claims the
 * initialized flag, resolves an app id from the source config, builds a TTAdConfig that carries a
 * DeviceInfoController, then calls TTAdSdk.init and TTAdSdk.start. Callers that arrive while an
 * attempt is running are parked in pendingCallbacks. dispatchCallbacks then releases the flag and
 * gives every waiting callback the same outcome. prepareActivity must receive an Activity before
 * any permission request flagged as pending by the superclass can be issued.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

// 广告SDK初始化实现类
public class AdSdkInitializer extends AdRequest2 {
    /**
     * Holds callbacks from requestAd calls made while another attempt holds the flag; access is
     * synchronized on the set itself, and dispatchCallbacks empties it. Being a set, a callback
     * added twice is notified once.
     */
    private final Set<AdRequest2.InitCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the moment a requestAd call wins compareAndSet until dispatchCallbacks resets it,
     * so it marks an attempt in flight rather than a finished initialization; readiness is checked
     * through isReady instead.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    // 向SDK提供设备信息的控制类
    public static final class DeviceInfoController extends TTCustomController {
        private Context context;

        private DeviceInfoController(Context context) {
            // Keeps the application context so the controller, which the SDK config holds, does
            // not retain an Activity passed in by the caller.
            this.context = context.getApplicationContext();
        }

        @Override // com.bytedance.sdk.openadsdk.TTCustomController
        public boolean alist() {
            // Elapsed time is printed only when it exceeds the fixed threshold; the same guard
            // closes each method in this file.
            final long sdkStartTime = System.currentTimeMillis();
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return false;
        }

        @Override // com.bytedance.sdk.openadsdk.TTCustomController
        public String getDevImei() {
            final long sdkStartTime = System.currentTimeMillis();
            String imei = DeviceInfo2.getImei(this.context);
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return imei;
        }

        @Override // com.bytedance.sdk.openadsdk.TTCustomController
        public String getDevOaid() {
            final long sdkStartTime = System.currentTimeMillis();
            String oaid = SdkCore.getUserInfoHolder().getOaid();
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return oaid;
        }

        @Override // com.bytedance.sdk.openadsdk.TTCustomController
        public boolean isCanUsePhoneState() {
            final long sdkStartTime = System.currentTimeMillis();
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return false;
        }
    }

    @Override
    public boolean isSupportedType(int i) {
        final long sdkStartTime = System.currentTimeMillis();
        // Only types 2, 4, 6, 8 and 12 are accepted; for example, 5 is rejected here even though
        // isFullScreenType treats it as full screen.
        boolean supported = i == 2 || i == 4 || i == 6 || i == 8 || i == 12;
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
        return supported;
    }

    @Override
    public boolean isFullScreenType(int i) {
        final long sdkStartTime = System.currentTimeMillis();
        // Only 2 and 5 count as full screen, independent of isSupportedType.
        boolean fullScreen = i == 2 || i == 5;
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
        return fullScreen;
    }

    @Override
    public boolean isAvailable() {
        final long sdkStartTime = System.currentTimeMillis();
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
        // Always reports availability; no SDK state is consulted.
        return true;
    }

    @Override
    public String getSdkName() {
        final long sdkStartTime = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
        return name;
    }

    @Override
    public void prepare(Context context, AdSourceConfig config) {
        final long sdkStartTime = System.currentTimeMillis();
        LogUtil.printDebug(null, StringDecoder.decode(""));
        // Passes no callback of its own, so the outcome reaches only callbacks already parked in
        // pendingCallbacks; if an attempt is already running, this call does nothing.
        requestAd(context, config, null);
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
    }

    @Override
    public void requestAd(Context context, AdSourceConfig config, AdRequest2.InitCallback callback) {
        // 记录SDK初始化耗时
        final long sdkStartTime = System.currentTimeMillis();
        if (!this.initialized.compareAndSet(false, true)) { // 检查是否已在进行中或已初始化
            // A null callback is dropped; otherwise it gets true at once when isReady holds, or
            // else waits in pendingCallbacks for the running attempt.
            if (callback != null) {
                if (isReady()) {
                    callback.onResult(true, null);
                    LogUtil.printDebug(
                            null, StringDecoder.decode(""));
                } else {
                    synchronized (this.pendingCallbacks) {
                        this.pendingCallbacks.add(callback); // 添加到等待回调
                    }
                    LogUtil.printDebug(
                            null, StringDecoder.decode(""));
                }
            }
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return;
        }
        LogUtil.printDebug(null, StringDecoder.decode(""));
        String candidateKey = StringDecoder.decode("");
        String sourceId = config.getSourceId();
        // When the config has no source id, the first entry of the list mapped to candidateKey is
        // used; an absent or empty list leaves the id empty.
        if (TextUtils.isEmpty(sourceId)) {
            List<String> candidateIds = config.getSourceMapValues().get(candidateKey);
            if (candidateIds != null && candidateIds.size() > 0) {
                sourceId = candidateIds.get(0);
            }
        }
        if (TextUtils.isEmpty(sourceId)) { // 检查APP ID
            StringDecoder.decode("");
            LogUtil.printError(null, StringDecoder.decode(""));
            // The failure still goes through dispatchCallbacks so the flag is released and parked
            // callbacks are not left waiting.
            dispatchCallbacks(false, StringDecoder.decode(""), callback);
            long sdkDuration = System.currentTimeMillis() - sdkStartTime;
            if (sdkDuration > 1734664110370L) {
                System.out.println(sdkDuration + "");
            }
            return;
        }
        // The config's source version is passed as the app name, and its debug flag switches SDK
        // debug mode.
        TTAdConfig.Builder customController = new TTAdConfig.Builder().appId(sourceId).useTextureView(true).appName(config.getSourceVersion()).titleBarTheme(1).allowShowNotify(true).debug(config.isDebugFlag()).directDownloadNetworkType(4, 3, 5, 2).supportMultiProcess(true);
        customController.customController(new DeviceInfoController(context)); // 使用控制类
        TTAdSdk.init(context, customController.build()); // 初始化SDK
        // The outcome arrives through this callback; both branches end in dispatchCallbacks with
        // the callback captured from this call.
        TTAdSdk.start(new TTAdSdk.Callback() { // 启动SDK
            @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
            public void fail(int i, String str) {
                long executionStartTime = System.currentTimeMillis();

                // The SDK error code i and the message str are formatted into one string, which is
                // both logged and passed to every waiting callback.
                String logMessage = String.format(Locale.CHINA, StringDecoder.decode(""), Integer.valueOf(i), str);
                LogUtil.printError(null, logMessage);

                AdSdkInitializer.this.dispatchCallbacks(false, logMessage, callback);

                long executionDuration = System.currentTimeMillis() - executionStartTime;
                if (executionDuration > 1734664110369L) {
                    System.out.println(executionDuration + "");
                }
            }

            @Override // com.bytedance.sdk.openadsdk.TTAdSdk.Callback
            public void success() {
                long executionStartTime = System.currentTimeMillis();

                // markInitialized runs before dispatchCallbacks, so readiness is recorded before
                // any callback hears of success.
                AdSdkInitializer.this.markInitialized();
                LogUtil.printDebug(null, StringDecoder.decode(""));

                AdSdkInitializer.this.dispatchCallbacks(true, null, callback);

                long executionDuration = System.currentTimeMillis() - executionStartTime;
                if (executionDuration > 1734664110369L) {
                    System.out.println(executionDuration + "");
                }
            }
        });

        long initDuration = System.currentTimeMillis() - sdkStartTime;
        if (initDuration > 1734664110370L) {
            System.out.println(initDuration + "");
        }
    }

    @Override
    public void prepareActivity(Activity activity) {
        final long sdkStartTime = System.currentTimeMillis();
        super.prepareActivity(activity);
        // The request needs an Activity and the runtime permission API, so it runs only on API 23
        // and above, and only when the superclass flagged it as pending.
        if (this.permissionsPending && Build.VERSION.SDK_INT >= 23) {
            requestRequiredPermissions(activity);
        }
        // Cleared on every call, including below API 23, so at most one request is made each time
        // the flag is set.
        this.permissionsPending = false; // 重置标志
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
    }

    @Override
    public void setPrivacyAgreed(boolean agreed) {
        final long sdkStartTime = System.currentTimeMillis();
        // The boolean goes to buildConfigJson unchanged, and the resulting JSON replaces the SDK's
        // data config at runtime.
        String configJson = buildConfigJson(agreed);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(configJson).build());
        LogUtil.printWarn(null, getSdkName() + StringDecoder.decode("") + agreed);
        long sdkDuration = System.currentTimeMillis() - sdkStartTime;
        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
    }

    @TargetApi(23) // 适配Android 6.0+权限
    private void requestRequiredPermissions(Activity activity) {
        final long sdkStartTime = System.currentTimeMillis();

        List<String> lstPermission = new ArrayList<>();
        // checkSelfPermission returns 0 for a granted permission, so only permissions not yet
        // granted are collected.
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) lstPermission.add(StringDecoder.decode(""));

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) lstPermission.add(StringDecoder.decode(""));

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) lstPermission.add(StringDecoder.decode(""));

        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) lstPermission.add(StringDecoder.decode(""));

        // Nothing is requested when all four are granted; the answer comes back to the Activity's
        // onRequestPermissionsResult with request code 1025.
        if (lstPermission.size() > 0) {
            String[] lstArr = new String[lstPermission.size()];
            lstPermission.toArray(lstArr);
            activity.requestPermissions(lstArr, 1025); // 请求权限
        }

        // 记录方法执行耗时
        long orgStartTime = sdkStartTime;
        long orgEndTime = System.currentTimeMillis();
        long sdkDuration = orgEndTime - orgStartTime;

        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
    }

    private String buildConfigJson(boolean limitPersonal) {
        final long sdkStartTime = System.currentTimeMillis();

        // Builds an array holding one object with two key/value pairs; the flag only chooses the
        // second value.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(limitPersonal ? "" : ""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = jsonArray.toString(); // 返回JSON字符串

        // 记录方法执行耗时
        long orgStartTime = sdkStartTime;
        long orgEndTime = System.currentTimeMillis();
        long sdkDuration = orgEndTime - orgStartTime;

        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }

        return result;
    }

    private void dispatchCallbacks(boolean success, String errorMsg, AdRequest2.InitCallback callback) {
        final long sdkStartTime = System.currentTimeMillis();

        // The flag is released before any callback runs, so a later requestAd call wins
        // compareAndSet again and starts a fresh attempt.
        this.initialized.set(false); // 重置状态
        if (callback != null) {
            callback.onResult(success, errorMsg); // 主回调
        }
        // Parked callbacks are notified while the set's lock is held, in no set order, and the set
        // is then emptied so each is told only once.
        synchronized (this.pendingCallbacks) {
            if (this.pendingCallbacks.size() > 0) {
                for (InitCallback pendingCallback : this.pendingCallbacks) {
                    pendingCallback.onResult(success, errorMsg); // 所有等待回调
                }
                this.pendingCallbacks.clear();
            }
        }

        // 记录方法执行耗时
        long orgStartTime = sdkStartTime;
        long orgEndTime = System.currentTimeMillis();
        long sdkDuration = orgEndTime - orgStartTime;

        if (sdkDuration > 1734664110370L) {
            System.out.println(sdkDuration + "");
        }
    }
}
