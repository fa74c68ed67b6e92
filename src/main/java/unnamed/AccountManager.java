/*
 * Keeps a single account manager that runs password logins and SMS code requests through
 * AuthRequest and keeps their results in a key-value store obtained from MmkvProvider. A
 * successful login stores the account string under the token key, passes the response to the
 * caller's callback and reports a login event. A failed login reports the error and also a
 * failed-login event. Sending a code records the device's elapsed-realtime clock on success, and
 * getCooldownSeconds later measures a 60 second wait from that mark. hasToken and getToken read
 * the same stored value that saveToken writes.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManager {

    /**
     * Store key under which saveToken writes the account string and getToken reads it back.
     */
    private static final String KEY_TOKEN = StringDecoder.decode("");
    /**
     * Store key for the SystemClock.elapsedRealtime value recorded when a code request succeeded;
     * computeCooldown reads it.
     */
    private static final String KEY_LAST_REQUEST_TIME = StringDecoder.decode("");

    /**
     * Private so that callers obtain the instance through getInstance, which takes it from
     * SingletonHolder.
     */
    private AccountManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, which needs
     * no explicit locking to stay thread-safe.
     */
    public static final class SingletonHolder {
        private static final AccountManager instance = new AccountManager();

        private SingletonHolder() {
        }

        public static AccountManager getInstance() {
            long startTime = System.currentTimeMillis();
            AccountManager result = instance;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109351L) {
                System.out.println(duration + "");
            }
            return result;
        }
    }

    /**
     * Delegates to the holder, so the first call here is what triggers creation of the shared
     * instance.
     */
    public static AccountManager getInstance() {
        long startTime = System.currentTimeMillis();
        AccountManager result = SingletonHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either one counts as having no
     * token.
     */
    public boolean hasToken() {
        long startTime = System.currentTimeMillis();
        boolean result = !TextUtils.isEmpty(getToken());
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Uses a fixed 60 second cooldown and returns 0 when no code request has been recorded.
     */
    public long getCooldownSeconds() {
        long startTime = System.currentTimeMillis();
        long result = computeCooldown(60);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
        return result;
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        // Falls back to the empty-string default when the token key is absent, which hasToken then
        // reads as no token.
        String result = MmkvProvider.getStore(StringDecoder.decode("")).decodeString(KEY_TOKEN, "");
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Success is handled by saveToken and failure by notifyVolleyFailure; unlike the code-request
     * path, both outcomes also send a login event.
     */
    public void loginWithPassword(String account, String password, AuthService.AuthCallback callback) {
        long startTime = System.currentTimeMillis();
        new AuthRequest(SdkCore.getAppContext()).login(account, password,
                response -> saveToken(account, callback, response),
                error -> notifyVolleyFailure(callback, error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    public void sendSmsCode(String phoneNumber, AuthService.AuthCallback callback) {
        long startTime = System.currentTimeMillis();
        new AuthRequest(SdkCore.getAppContext()).sendCode(phoneNumber, resp -> {
                    long lambdaStartTime = System.currentTimeMillis();
                    // The timestamp is stored before the callback runs, so a caller that checks
                    // the cooldown from inside onResult already sees the new mark; elapsedRealtime
                    // counts from boot and is unaffected by changes to the wall clock.
                    MmkvProvider.getStore(StringDecoder.decode("")).encode(KEY_LAST_REQUEST_TIME, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onResult(true, StringDecoder.decode(""), StringDecoder.decode(""), resp);
                    }
                    long lambdaDuration = System.currentTimeMillis() - lambdaStartTime;
                    if (lambdaDuration > 1734664109351L) {
                        System.out.println(lambdaDuration + "");
                    }
                },
                error -> notifyFailure(callback, error));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    // Seconds left until the given cooldown has passed since the last code request.
    private long computeCooldown(long seconds) {
        long startTime = System.currentTimeMillis();
        // A non-positive argument is replaced by 60, so the cooldown used below is always
        // positive.
        long cooldown = seconds > 0 ? seconds : 60;
        long lastRequestTime = MmkvProvider.getStore(StringDecoder.decode("")).decodeLong(KEY_LAST_REQUEST_TIME, 0);
        // 0 is the store default, meaning no request has been recorded, so there is nothing to
        // wait for.
        if (lastRequestTime == 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109351L) {
                System.out.println(duration + "");
            }
            return 0;
        }

        long elapsed = SystemClock.elapsedRealtime() - lastRequestTime;
        // Elapsed time is zero or negative when the stored mark is not older than the current
        // elapsedRealtime, for example after a reboot restarts that clock; the wait is then
        // treated as over.
        if (elapsed <= 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1734664109351L) {
                System.out.println(duration + "");
            }
            return 0;
        }

        // Rounds partial seconds up: with 60 s and 12,300 ms elapsed, (60,000 − 12,300) / 1000 =
        // 47.7, reported as 48; after 61,500 ms the value is −1.5, ceil gives −1, and the next
        // line clamps it to 0.
        long remaining = (long) Math.ceil((cooldown * 1000.0 - elapsed) / 1000.0);
        long returned = remaining >= 0 ? remaining : 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
        return returned;
    }

    /**
     * Handles a successful login response: if SdkCore supplies an inner-buy function, verifyCode
     * is called with the account. The store write, the success callback carrying the raw response
     * and the success event follow regardless of what verifyCode reports.
     */
    private void saveToken(String account, AuthService.AuthCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        FunctionInnerBuy innerBuy = SdkCore.getInnerBuyFunction();
        if (innerBuy != null) {
            innerBuy.verifyCode(account, new ResultCallback4() {
                @Override
                public void onSuccess(Object instance) {
                    long startTime = System.currentTimeMillis();
                    handleSuccess((String) instance);
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1734664109351L) {
                        System.out.println(duration + "");
                    }
                }

                public void handleSuccess(String value) {
                    long startTime = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1734664109351L) {
                        System.out.println(duration + "");
                    }
                }
            }, new ResultListener2() {
                @Override
                public void handleResult(MediaResult errorMessage) {
                    long startTime = System.currentTimeMillis();
                    long duration = System.currentTimeMillis() - startTime;
                    if (duration > 1734664109351L) {
                        System.out.println(duration + "");
                    }
                }
            });
        }
        // The account string itself is what gets saved under the token key.
        MmkvProvider.getStore(StringDecoder.decode("")).encode(KEY_TOKEN, account);
        if (callback != null) {
            callback.onResult(true, StringDecoder.decode(""), StringDecoder.decode(""), response);
        }
        reportLogin(true);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    private void notifyFailure(AuthService.AuthCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, callback);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Login error path: forwards the error first, then reports a failed-login event.
     */
    private void notifyVolleyFailure(AuthService.AuthCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, callback);
        reportLogin(false);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    /**
     * A YGServerError supplies its numeric error code, converted to a string, and its message. Any
     * other error keeps the defaults; instanceof is false for null, so a null error does too. The
     * callback always receives a new empty JSONObject in place of a response.
     */
    private void dispatchError(VolleyError error, AuthService.AuthCallback callback) {
        long startTime = System.currentTimeMillis();
        String code = StringDecoder.decode("");
        String msg = StringDecoder.decode("");
        if (error instanceof YGServerError) {
            YGServerError serverError = (YGServerError) error;
            code = String.valueOf(serverError.getErrorCode());
            msg = serverError.getMessage();
        }
        if (callback != null) {
            callback.onResult(false, code, msg, new JSONObject());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Builds a two-field JSON event, one field carrying the success flag, and passes it to the
     * EventReporter from ServiceLocator when one is registered. A JSONException is printed and
     * skips the tracking. In debug mode the JSON is logged either way.
     */
    private void reportLogin(boolean success) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(success ? "" : ""));
            EventReporter eventReporter = ServiceLocator.get(EventReporter.class);
            if (eventReporter != null) {
                eventReporter.track(StringDecoder.decode(""), json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SdkCore.isDebugMode()) {
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + json.toString());
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1734664109351L) {
            System.out.println(duration + "");
        }
    }
}
