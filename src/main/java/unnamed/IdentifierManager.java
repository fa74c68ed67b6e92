/*
 * Obtains a device identifier from MiitHelper or OpenIdLoader, caches it, and reports the first
 * foreground outcome as an event. requestOaid is the entry point. A cached id is applied at once
 * and refreshed in the background. A stored fallback flag posts fetch code 4 at once. Otherwise a
 * foreground fetch runs, and its result goes through doReport and then runAndRecord. The id and
 * two flags are read from LocalStore in the constructor. The static lastRequestTime marks an
 * in-flight foreground request.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifierManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile IdentifierManager instance;
    private LocalStore storage;
    private String oaid;
    /**
     * Set by startFetch and never cleared, so at most one background refresh starts per instance.
     */
    private boolean requesting = false;
    private boolean finished;

    /**
     * Set when a foreground fetch fails with code 500 while the network is connected. Later
     * requestOaid calls then skip the foreground fetch.
     */
    private boolean fallback;
    /**
     * -1 means no foreground request is in flight. Otherwise it holds the elapsedRealtime at which
     * the request began, which doReport uses for the cost.
     */
    public static long lastRequestTime = -1;

    public IdentifierManager(Context context) {
        storage = new LocalStore(context, StringDecoder.decode(""));
        oaid = storage.getString(StringDecoder.decode(""));
        finished = storage.getBoolean(StringDecoder.decode(""), false);
        fallback = storage.getBoolean(StringDecoder.decode(""), false);
    }

    // Always false, so only the config decides whether OpenIdLoader is used.
    private boolean isOpenIdDisabled() {
        return false;
    }

    /**
     * Shared success path: the id goes to SdkCore, the caller's callback runs, the id is stored,
     * and then fetch code 3 is posted.
     */
    private void runAndRecord(final String idValue, Runnable callback) {
        SdkCore.updateUserInfo(idValue);
        if (callback != null) {
            callback.run();
        }

        storage.putString(StringDecoder.decode(""), idValue);

        LoginManager.getInstance().postFetch(3);
    }

    /**
     * A backgrounded fetch only updates the cached id on success and ignores errors.
     */
    private void startFetch(final Context context) {
        if (requesting) {
            return;
        }
        requesting = true;
        fetchOaid(context, true, null);
    }

    private void doReport(Context context, int idErrno, String value) {
        // For example, a request started at 10,000 ms and reported at 10,350 ms gives a cost of
        // 350.
        long requestCost = SystemClock.elapsedRealtime() - lastRequestTime;
        LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + requestCost + StringDecoder.decode("") + idErrno + StringDecoder.decode("") + value);
        // This reset happens before the finished check, so a new foreground request can start even
        // when no event is sent.
        lastRequestTime = -1;

        if (finished) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), requestCost);
            // Code 200 is success and records the value. Any other code records a reason instead.
            jsonObject.put(StringDecoder.decode(""), idErrno == 200);

            if (idErrno != 200) {
                // Codes not listed in the switch keep this default reason.
                String reason = StringDecoder.decode("");
                switch (idErrno) {
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                }
                jsonObject.put(StringDecoder.decode(""), reason);
            } else {
                jsonObject.put(StringDecoder.decode(""), value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().reportEventData(StringDecoder.decode(""), jsonObject);

        storage.putBoolean(StringDecoder.decode(""), true);
        finished = true;

        // Only a 500 received while connected sets fallback. A 500 received offline leaves it
        // unchanged, so the next request fetches again.
        if (idErrno == 500) {
            if (DeviceInfo2.isNetworkConnected(context)) {
                fallback = true;
                storage.putBoolean(StringDecoder.decode(""), true);
            }
        }
    }

    private void fetchOaid(Context context, boolean backgrounded,
                           Runnable oaidNotify) {
        final AdSourceConfig config = AdSourceManager.getSettings();

        // Without a config or a non-empty device id the MiitHelper path runs. Otherwise
        // OpenIdLoader is initialised with that device id.
        if (isOpenIdDisabled() || config == null || TextUtils.isEmpty(config.getDeviceId())) {
            String manufacturer = Build.MANUFACTURER;
            String currManufacturer = manufacturer == null ? StringDecoder.decode("") : manufacturer.trim();
            // Two manufacturers skip MiitHelper entirely. A foreground request reports code
            // 1008611 and posts 4, while a background one just returns.
            if (StringDecoder.decode("").equalsIgnoreCase(currManufacturer) || StringDecoder.decode("").equalsIgnoreCase(currManufacturer)) {
                if (!backgrounded) {
                    doReport(context, 1008611, "");
                    LoginManager.getInstance().postFetch(4);
                }
                return;
            }

            MiitHelper miitHelper = new MiitHelper(new MiitHelper.IdListener() {
                @Override
                public void onSuccess(@NonNull String value) {
                    // A background success sends no report and runs no callback.
                    if (backgrounded) {
                        SdkCore.updateUserInfo(value);
                        oaid = value;
                        storage.putString(StringDecoder.decode(""), value);
                    } else {
                        doReport(context, 200, value);
                        runAndRecord(value, oaidNotify);
                    }
                }

                @Override
                public void onError(int idErrno) {
                    if (backgrounded) {
                        return;
                    }

                    doReport(context, idErrno, "");
                    // A failure ends the foreground flow with postFetch(4) instead of the 3 posted
                    // on success.
                    LoginManager.getInstance().postFetch(4);
                }
            });
            miitHelper.start(context);
        } else {
            new OpenIdLoader(new OpenIdLoader.OpenIdCallback() {
                @Override
                public void onSuccess(@NonNull String openId) {
                    if (backgrounded) {
                        SdkCore.updateUserInfo(openId);
                        oaid = openId;
                        storage.putString(StringDecoder.decode(""), openId);
                    } else {
                        doReport(context, 200, openId);
                        runAndRecord(openId, oaidNotify);
                    }
                }

                @Override
                public void onError(int errCode) {
                    if (backgrounded) {
                        return;
                    }

                    doReport(context, errCode, "");
                    LoginManager.getInstance().postFetch(4);
                }
            }).init(context, config.getDeviceId());
        }
    }

    public static IdentifierManager getInstance(Context context) {
        // Only the first caller's context is used to build the instance.
        if (instance == null) {
            synchronized (IdentifierManager.class) {
                if (instance == null) {
                    instance = new IdentifierManager(context);
                }
            }
        }
        return instance;
    }

    public void requestOaid(Context context, Runnable oaidNotify) {
        // With a cached id the caller is served at once, and a background fetch may replace the id
        // later.
        if (!TextUtils.isEmpty(oaid)) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + oaid);

            runAndRecord(oaid, oaidNotify);
            startFetch(context);

            return;
        }
        if (fallback) {
            LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode(""));

            LoginManager.getInstance().postFetch(4);

            startFetch(context);

            return;
        }

        // While a foreground request is in flight, later calls return without running their
        // callback.
        if (lastRequestTime != -1) {
            return;
        }
        lastRequestTime = SystemClock.elapsedRealtime();

        fetchOaid(context, false, oaidNotify);
    }
}
