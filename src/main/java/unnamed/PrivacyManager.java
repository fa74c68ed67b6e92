/*
 * Tracks the privacy-policy state: an in-memory agreement flag, a persisted logged-out flag and a
 * persisted remote policy URL, all loaded from LocalStore when the singleton is built.
 * requestPrivacyPolicy picks a path from the account-notice state, that flag, the config and the
 * login token, and then either shows the policy dialog through showPrivacyDialog, sets the flag,
 * or confirms at once. fetchConfig requests the remote URL, and onPolicyResponse stores the new
 * URL. revokePrivacyPolicy leads to performLogout, which clears the stored state and ends the
 * process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * Manages user privacy policy state, agreement flow, and account revocation.
 * <p>
 * This is a singleton that tracks whether the user has agreed to the privacy
 * policy, handles policy version updates, and manages the privacy dialog flow.
 * </p>
 */
public class PrivacyManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static PrivacyManager instance;

    /**
     * Reloaded from storage on every getOrCreateId call, so it is only a cache of the last read.
     */
    private String cachedDeviceId;
    private LocalStore storage;
    private LoginManager loginManager;
    /**
     * Set true by setLoggedOutFlag and persisted; while true, canProceed returns false and
     * requestPrivacyPolicy confirms without a dialog.
     */
    private boolean loggedOut;
    private String remoteUrl;
    /**
     * Kept in memory only; isAgreed also accepts the session manager's flag.
     */
    private boolean agreed = false;
    // 隐私协议的对话框正在显示
    private boolean showing;

    /**
     * Get the privacy manager instance
     *
     * @return PrivacyManager instance
     */
    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized(PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    private PrivacyManager() {
        loginManager = LoginManager.getInstance();
        Application cxt = (Application) SdkCore.getAppContext();
        // Needs SdkCore's app context to exist before the first getInstance call.
        storage = new LocalStore(cxt, StringDecoder.decode(""));
        loggedOut = storage.getBoolean(StringDecoder.decode(""), false);
        remoteUrl = storage.getString(StringDecoder.decode(""));
    }

    /**
     * Missing keys default to false and an empty string; the URL is replaced and saved even when
     * the change flag is false, and the change dialog appears only when it is true.
     */
    private void onPolicyResponse(Activity act, JSONObject obj) {
        boolean changed = obj.optBoolean(StringDecoder.decode(""), false);
        String url = obj.optString(StringDecoder.decode(""));
        String message = obj.optString(StringDecoder.decode(""));

        remoteUrl = url;
        if (changed) {
            PrivacyPolicyVChangeDialog.show(act, message);
        }

        storage.putString(StringDecoder.decode(""), url);
    }

    private void showPrivacyDialog(final Activity activity, final ConfirmCallback callback) {
        // The account-notice check runs first; if it reports a notice shown, the activity and
        // callback go to that manager and no policy dialog is built.
        AccountNoticeManager.getInstance().handleLogoutCheck(new LogoutListener() {
            public void onLogoutResult(boolean shown) {
                if (shown) {
                    AccountNoticeManager.getInstance().bindActivity(activity, callback);
                    return;
                }
                final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                showing = true;
                // The callback gets result 0 when the dialog is shown, 1 on the first button and 2
                // on the second.
                callback.onResult(0);
                dialog.setCallbacks(new Runnable() {
                    public void run() {
                        showing = false;
                        // The flag is persisted before onResult(1) and onConfirm, so a later
                        // requestPrivacyPolicy goes straight to onConfirm.
                        PrivacyManager.setLoggedOutFor(PrivacyManager.this);
                        setAgreed(false, true);
                        callback.onResult(1);
                        callback.onConfirm();
                    }
                }, new Runnable() {
                    public void run() {
                        showing = false;
                        callback.onResult(2);
                    }
                });
            }

            public void onLogout() {
            }

        });
    }

    /**
     * Static forwarders that let the anonymous listeners reach private members.
     */
    public static void showPrivacyDialogFor(PrivacyManager pm, Activity activity, ConfirmCallback callback) {
        pm.showPrivacyDialog(activity, callback);
    }

    public static void setLoggedOutFor(PrivacyManager pm) {
        pm.setLoggedOutFlag();
    }

    private void setLoggedOutFlag() {
        loggedOut = true;
        storage.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Clears the persisted flag and URL, shows the tip activity, resets the notice state, finishes
     * every activity, then exits the process 100 ms later.
     */
    private void performLogout(Activity act) {
        storage.putBoolean(StringDecoder.decode(""), false);
        storage.putString(StringDecoder.decode(""), null);

        LogoutTipActivity.start(act);
        AccountNoticeManager.getInstance().setNoticeShown(false);
        AccountNoticeManager.getInstance().resetState(false);
        ActivityUtils.finishAllActivities();
        BackgroundExecutor2.postDelayed(new Runnable() {
            public void run() {
                System.exit(0);
            }
        }, 100L);
    }

    public int getStatusCode() {
        return 0;
    }

    /**
     * Side effects run only on a true-to-false change: with prev true, agreed false and checkLogin
     * true on a non-first launch, tracking and push get false and a login callback is registered.
     * Any other change only stores the value.
     */
    public void setAgreed(boolean agreed, boolean checkLogin) {
        boolean prev = this.agreed;
        this.agreed = agreed;
        if (prev && !agreed) {
            EventTracker.getInstance().init(agreed);
            PushManager.getInstance(SdkCore.getAppContext()).flushPending(agreed);
            if (checkLogin && !LoginManager.getInstance().isFirstLaunch()) {
                LoginManager.getInstance().addCallback(new ResultListener() {
                    public void onResult(ApiResult res) {
                    }

                }, true);
            }

        }
    }

    /**
     * The first button does nothing; the second runs the config's cache-time runnable, if one is
     * set, then logs out.
     */
    public void revokePrivacyPolicy(final Activity activity) {
        RevokePrivacyPolicyDialog.show(activity, new Runnable() {
            public void run() {
            }

        }, new Runnable() {
            public void run() {
                SdkCore.Config config = SdkCore.getConfig();
                if (config != null && config.getCacheTime() != null) {
                    config.getCacheTime().run();
                }
                PrivacyManager.performLogoutFor(PrivacyManager.this, activity);
            }

        });
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    /**
     * The logged-out flag wins over everything; otherwise the result must succeed only when the
     * policy is required.
     */
    public boolean canProceed(ApiResult res) {
        if (loggedOut) {
            return false;
        }
        if (isPolicyRequired()) {
            return res.isSuccess();
        }
        return true;
    }

    public void requestPrivacyPolicy(final Activity activity, final ConfirmCallback callback) {
        // A pending account notice takes precedence over both the logged-out flag and the dialog.
        if (AccountNoticeManager.getInstance().isNoticeShown()) {
            AccountNoticeManager.getInstance().bindActivity(activity, callback);
            return;
        }
        if (loggedOut) {
            callback.onConfirm();
            return;
        }
        if (SdkCore.getConfig().isEnabledNotification()) {
            showPrivacyDialog(activity, callback);
            // Blocks the calling thread for 2000 ms after the dialog is requested.
            android.os.SystemClock.sleep(2000L);
        } else if (!TextUtils.isEmpty(loginManager.getToken())) {
            if (isPolicyRequired()) {
                if (loginManager.isSuccess()) {
                    showPrivacyDialog(activity, callback);
                } else {
                    setLoggedOutFlag();
                    callback.onConfirm();
                }
            } else {
                showPrivacyDialog(activity, callback);
            }
        } else {
            // Without a token, the decision waits for the login result and then follows the same
            // rule as the token branch.
            loginManager.addCallback(new ResultListener() {
                public void onResult(ApiResult res) {
                    if (isPolicyRequired()) {
                        if (res.isSuccess()) {
                            showPrivacyDialogFor(PrivacyManager.this, activity, callback);
                        } else {
                            setLoggedOutFor(PrivacyManager.this);
                            callback.onConfirm();
                        }
                    } else {
                        showPrivacyDialogFor(PrivacyManager.this, activity, callback);
                    }
                }

            }, false);
        }
    }

    public static void performLogoutFor(PrivacyManager pm, Activity act) {
        pm.performLogout(act);
    }

    public boolean isAgreed() {
        return agreed || AppSessionManager.INSTANCE.isPrivacyAccepted();
    }

    /**
     * A null config means required; a token equal to any entry of getRequestTimes means not
     * required, e.g. token "a" with entries ["b","a"] gives false; otherwise required only when
     * the login flag is 0.
     */
    public boolean isPolicyRequired() {
        SdkCore.Config config = SdkCore.getConfig();
        if (config == null) {
            return true;
        }
        String[] strings = config.getRequestTimes();
        if (strings != null && !TextUtils.isEmpty(loginManager.getToken())) {
            for (String string : strings) {
                if (loginManager.getToken().equals(string)) {
                    return false;
                }
            }
        }

        return config.getLoginFlag() == 0;
    }

    /**
     * The id is generated and saved only when the stored one is empty, so it stays the same across
     * launches.
     */
    public String getOrCreateId() {
        cachedDeviceId = storage.getString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = IdUtil.generateUniqueId();
            storage.putString(StringDecoder.decode(""), cachedDeviceId);
        }
        return cachedDeviceId;
    }

    public void fetchConfig(Activity act) {
        Tracker.recordStep(1);
        // Errors are ignored, so remoteUrl and storage keep their previous values when the fetch
        // fails.
        ApiClient2.getInstance().fetchConfig(remoteUrl, json -> onPolicyResponse(act, json), error -> {
        });
    }

}
