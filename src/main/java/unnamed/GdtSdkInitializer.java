/*
 * Starts an ad SDK and reports the outcome both to the caller and to every caller that asked while
 * that start was running. requestAd claims the initializing flag and resolves the app id from the
 * source config, falling back to the first value of a source-map entry. It then writes global
 * privacy and collection settings, calls GDTAdSdk.initWithoutStart and then start. The start
 * listener routes success or failure into dispatchToListeners, which clears the flag and answers
 * the direct callback plus every callback queued in pendingCallbacks. prepare runs the same path
 * with no callback, and prepareActivity asks for missing runtime permissions on API 23 and above.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class GdtSdkInitializer extends AdRequest2 {
    /**
     * Filled by requestAd from the config's app id or, when that is empty, from the first value of
     * a source-map entry; read back by getAppId, getAppIdFrom and the start-listener log messages.
     */
    private String appId;
    /**
     * True from the moment a requestAd call wins the compareAndSet until dispatchToListeners
     * resets it, so calls arriving in between are held back instead of starting the SDK again.
     */
    private final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Callbacks from calls that arrived while a start was running, guarded by synchronizing on the
     * set itself and drained when a result is dispatched; being a set, the same callback added
     * twice is answered once.
     */
    private final Set<InitCallback> pendingCallbacks = new HashSet<>();

    /**
     * Accepts only type codes 6 and 12, while isSuccess below accepts only 6.
     */
    @Override
    public boolean isSupportedType(int i) {
        long startTime = System.currentTimeMillis();
        boolean supported = i == 6 || i == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return supported;
    }

    @Override
    public void requestAd(Context context, AdSourceConfig adSourceConfig, InitCallback initCallback) {
        long startTime = System.currentTimeMillis();
        // Only the caller that flips the flag from false to true goes on to start the SDK; every
        // other caller leaves through this branch.
        if (!this.initializing.compareAndSet(false, true)) {
            // A null callback, as passed by prepare, leaves nothing to answer or queue, so the
            // call just returns.
            if (initCallback != null) {
                if (!isReady()) {
                    // Initialization is already running; the callback is answered when it completes
                    synchronized (this.pendingCallbacks) {
                        this.pendingCallbacks.add(initCallback);
                    }
                    LogUtil.printDebug(null, StringDecoder.decode(""));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1734664105327L) {
                        System.out.println(elapsed + "");
                    }
                    return;
                }
                // When isReady reports true, the callback gets success with a null message at once
                // instead of being queued.
                initCallback.onResult(true, null);
                LogUtil.printDebug(null, StringDecoder.decode(""));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664105327L) {
                    System.out.println(elapsed + "");
                }
                return;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664105327L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String valuesKey = StringDecoder.decode("");
        // The config's own app id wins; only when it is empty is the list stored under valuesKey
        // consulted, and a missing or empty list leaves appId empty.
        this.appId = adSourceConfig.getAppId();
        if (TextUtils.isEmpty(this.appId)) {
            List<String> values = adSourceConfig.getSourceMapValues().get(valuesKey);
            if (values != null && values.size() > 0) {
                this.appId = values.get(0);
            }
        }
        // Without an app id the start is abandoned: dispatchToListeners reports failure to this
        // callback and to any queued ones and clears the flag, so a later call can try again.
        if (TextUtils.isEmpty(this.appId)) {
            StringDecoder.decode("");
            LogUtil.printError(null, StringDecoder.decode(""));
            dispatchToListeners(false, StringDecoder.decode(""), initCallback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1734664105327L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Every global setting, each flag set to false, is written before initWithoutStart and
        // start are called; two extra privacy entries are added only when reporting is enabled.
        Map<String, Boolean> map = new HashMap<>();
        map.put(StringDecoder.decode(""), Boolean.FALSE);
        GlobalSetting.setConvOptimizeInfo(map);
        Map<String, Boolean> privacyInfo = new HashMap<>();
        privacyInfo.put(StringDecoder.decode(""), Boolean.FALSE);
        privacyInfo.put(StringDecoder.decode(""), Boolean.FALSE);
        if (SdkCore.isReportEnabled()) {
            privacyInfo.put(StringDecoder.decode(""), Boolean.FALSE);
            privacyInfo.put(StringDecoder.decode(""), Boolean.FALSE);
        }
        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(null, StringDecoder.decode("") + privacyInfo.toString());
        }
        GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        MultiProcessFlag.setMultiProcess(true);
        GDTAdSdk.initWithoutStart(context, this.appId);
        // start returns before the outcome is known, so requestAd itself never answers the
        // callback on this path; the listener does so later.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                long startTime1 = System.currentTimeMillis();
                // Main-thread detection compares the main looper with the current thread's looper;
                // on the main thread the dispatch runs inline, otherwise it is handed to
                // BackgroundExecutor.
                boolean onMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                LogUtil.printInfo(null, GdtSdkInitializer.this.getSdkName() + StringDecoder.decode("") + GdtSdkInitializer.getAppIdFrom(GdtSdkInitializer.this) + StringDecoder.decode("") + onMainThread);
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        dispatchSuccess(initCallback);
                    }
                };
                if (onMainThread) {
                    runnable.run();
                } else {
                    BackgroundExecutor.execute(runnable);
                }
                long elapsed1 = System.currentTimeMillis() - startTime1;
                if (elapsed1 > 1734664105324L) {
                    System.out.println(elapsed1 + "");
                }
            }

            // Only the success path calls markInitialized, and it does so before any callback is
            // answered with success and a null message.
            private void dispatchSuccess(InitCallback initCallback2) {
                long startTime1 = System.currentTimeMillis();
                GdtSdkInitializer.this.markInitialized();
                GdtSdkInitializer.dispatchResult(GdtSdkInitializer.this, true, null, initCallback2);
                long elapsed1 = System.currentTimeMillis() - startTime1;
                if (elapsed1 > 1734664105325L) {
                    System.out.println(elapsed1 + "");
                }
            }

            @Override
            public void onStartFailed(Exception exc) {
                long startTime1 = System.currentTimeMillis();
                boolean onMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
                final String str = GdtSdkInitializer.this.getSdkName() + StringDecoder.decode("") + GdtSdkInitializer.getAppIdFrom(GdtSdkInitializer.this) + StringDecoder.decode("") + onMainThread;
                LogUtil.printError(null, str);
                Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        dispatchFailure(str, initCallback);
                    }
                };
                if (onMainThread) {
                    runnable.run();
                } else {
                    BackgroundExecutor.execute(runnable);
                }
                long elapsed1 = System.currentTimeMillis() - startTime1;
                if (elapsed1 > 1734664105324L) {
                    System.out.println(elapsed1 + "");
                }
            }

            private void dispatchFailure(String str2, InitCallback initCallback2) {
                long startTime1 = System.currentTimeMillis();
                GdtSdkInitializer.dispatchResult(GdtSdkInitializer.this, false, str2, initCallback2);
                long elapsed1 = System.currentTimeMillis() - startTime1;
                if (elapsed1 > 1734664105325L) {
                    System.out.println(elapsed1 + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105327L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Shared end point for every outcome. The flag is reset before anyone is called, so a callback
     * that calls requestAd again begins a fresh start instead of being queued. The direct callback
     * is answered first, then each queued one under the set's lock in no set order.
     */
    private void dispatchToListeners(boolean success, String message, InitCallback initCallback) {
        long startTime = System.currentTimeMillis();
        if (SdkCore.isDebugMode()) {
            boolean onMainThread = Looper.getMainLooper() != null && Looper.getMainLooper().equals(Looper.myLooper());
            LogUtil.printInfo(null, getSdkName() + StringDecoder.decode("") + appId + StringDecoder.decode("") + onMainThread);
        }
        initializing.set(false);
        if (initCallback != null) {
            initCallback.onResult(success, message);
        }
        synchronized (pendingCallbacks) {
            // If a queued callback throws, the exception propagates before clear runs, so the
            // queued callbacks, including those already answered, stay in the set for the next
            // dispatch.
            try {
                if (pendingCallbacks.size() > 0) {
                    for (InitCallback pending : pendingCallbacks) {
                        pending.onResult(success, message);
                    }
                    pendingCallbacks.clear();
                }
            } catch (Throwable th) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1734664105328L) {
                    System.out.println(elapsed + "");
                }
                throw th;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public int getVersionCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return 30210;
    }

    @Override
    public void prepareActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        super.prepareActivity(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, so older devices skip
        // the request.
        if (Build.VERSION.SDK_INT >= 23) {
            requestMissingPermissions(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
    }

    @TargetApi(23)
    private void requestMissingPermissions(Activity activity) {
        long startTime = System.currentTimeMillis();
        ArrayList arrayList = new ArrayList();
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            arrayList.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            arrayList.add(StringDecoder.decode(""));
        }
        if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
            arrayList.add(StringDecoder.decode(""));
        }
        if (arrayList.size() > 0) {
            String[] strArr = new String[arrayList.size()];
            arrayList.toArray(strArr);
            activity.requestPermissions(strArr, 1024);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void setPrivacyAgreed(boolean z) {
        long startTime = System.currentTimeMillis();
        // The consent choice goes straight into the SDK's global settings and takes effect
        // independently of requestAd.
        GlobalSetting.setAgreePrivacyStrategy(z);
        LogUtil.printWarn(null, getSdkName() + StringDecoder.decode("") + z);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String getSdkName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return name;
    }

    @Override
    public void prepare(Context context, AdSourceConfig adSourceConfig) {
        long startTime = System.currentTimeMillis();
        LogUtil.printDebug(null, StringDecoder.decode(""));
        requestAd(context, adSourceConfig, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105326L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public boolean isSuccess(int i) {
        long startTime = System.currentTimeMillis();
        boolean z = i == 6;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return z;
    }

    /**
     * Logs the current value on each read; it is null until a requestAd call has got past the
     * in-progress check.
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        LogUtil.printInfo(null, getSdkName() + StringDecoder.decode("") + this.appId);
        String str = this.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return str;
    }

    @Override
    public String getSdkId() {
        long startTime = System.currentTimeMillis();
        String id = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return id;
    }

    /**
     * Forwards to dispatchToListeners on the given instance; both the success and the failure path
     * of the start listener end here.
     */
    public static void dispatchResult(GdtSdkInitializer initializer, boolean z, String str, InitCallback initCallback) {
        long startTime = System.currentTimeMillis();
        initializer.dispatchToListeners(z, str, initCallback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105329L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the appId field directly, without the log line that getAppId writes.
     */
    public static String getAppIdFrom(GdtSdkInitializer initializer) {
        long startTime = System.currentTimeMillis();
        String str = initializer.appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1734664105328L) {
            System.out.println(elapsed + "");
        }
        return str;
    }
}
