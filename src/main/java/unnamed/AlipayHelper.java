/*
 * Runs Alipay account authorization and Alipay payments for the app and reports each step as JSON
 * events through SdkCore.uploadData. Authorization goes startAuth → requestAuthInfo (server fetch
 * of auth parameters) → onAuthInfoReceived → startAuthAsync → startAlipayAuth, which calls the
 * blocking AuthTask.authV2 and then posts the returned auth code and user id back to the server
 * before answering the callback. Payment goes pay → startAlipayPay, which calls the blocking
 * PayTask.payV2 and maps its result to PayCallback. initAuthService must run first because
 * authService and the lastRequestTime throttle are shared by both flows.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayHelper extends BaseSdk implements AuthHandler {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Created in initAuthService; until then every path that sends a request would hit a null
     * reference.
     */
    private JsonRequestClient authService;
    
    // Time of the last auth info request, used to throttle repeated requests
    private long lastRequestTime;

    /**
     * Parses info as JSON and reads a string nested one object deep; the info is re-posted with
     * signParam only when that string differs from a fixed value. Empty info is skipped, and JSON
     * that lacks the expected object or key raises JSONException, which is only printed.
     */
    private void handleAuthInfo(String info, final String signParam) {
        if (!TextUtils.isEmpty(info)) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                String responseStr = jsonObject.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(responseStr)) {
                    authService.postJsonAsync(info, signParam);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an auth-result event; the two optional text fields are added only when non-empty, and
     * the event is uploaded even if a put failed part way.
     */
    private void logAuthResult(boolean success, String authCode,
            String message, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), success);
            jsonObject.put(StringDecoder.decode(""), authCode);
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put(StringDecoder.decode(""), message);
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                jsonObject.put(StringDecoder.decode(""), errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SdkCore.uploadData(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Runs on a BackgroundExecutor thread because authV2 returns only after the Alipay flow ends.
     * The class probe fails fast with ClassNotFoundException when a required class is absent, so
     * the callback still gets a failure instead of a crash.
     */
    private void startAlipayAuth(final Activity activity, final String params, final ResultCallback6 callback) {
        try {
            Class.forName(StringDecoder.decode(""));
            // Both branches log a type 1 start event and differ only in the name recorded.
            if (AppHelper.isIntentResolvable(activity.getApplicationContext())) {
                logEvent(1, StringDecoder.decode(""), null, null);
            } else {
                logEvent(1, StringDecoder.decode(""), null, null);
            }

            final Map<String, String> authResult = new AuthTask(activity).authV2(params, true);
            BackgroundExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    // The parsed status decides between the server round trip and an immediate
                    // failure.
                    AuthResultParser parser = new AuthResultParser(authResult, true);
                    String state = parser.getResultStatus();
                    LogUtil.printDebug(StringDecoder.decode(""), StringDecoder.decode("") + state);
                    if (StringDecoder.decode("").equals(state)) {
                        final String authCode = parser.getAuthCode();
                        final String userId = parser.getUserId();
                        // Type 2 is logged as soon as Alipay reports success, before the server
                        // confirms.
                        reportPayStatus(AlipayHelper.this, 2, StringDecoder.decode(""), userId, authCode);
                        // The user is reported as authorized only after the server accepts the
                        // auth code and user id; binding the account locally lets later startAuth
                        // calls skip Alipay entirely.
                        getAuthService(AlipayHelper.this).postSignedJson(
                                authCode,
                                userId,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        ServiceLocator.get(UserService.class)
                                                .bindAliAccount(userId);
                                        AuthUserInfo userInfo = new AuthUserInfo();
                                        userInfo.setUserId(userId);
                                        callback.onResult(userInfo);
                                        
                                        String message = StringDecoder.decode("");
                                        LogUtil.printDebug(StringDecoder.decode(""), message);
                                        
                                        reportAuthResult(AlipayHelper.this, true, message, userId, authCode);
                                    }
                                },new Response.ErrorListener() {

                                                @Override
                                                public void onErrorResponse(
                                                        VolleyError error) {
                                                    // The Volley error text is appended so the failure
                                                    // message carries the cause.
                                                    String message = StringDecoder.decode("") + error.toString();
                                                    LogUtil.printDebug(StringDecoder.decode(""), message);
                                                    callback.onFailure(message);
                                                    reportAuthResult(AlipayHelper.this, false, message, userId, authCode);
                                                }
                                });
                    } else {
                        // The formatted message holds both status and result message for the type
                        // 3 event, while the callback gets only a prefix plus the status.
                        String message = String.format(StringDecoder.decode(""), state, parser.getResultMessage());
                        callback.onFailure(StringDecoder.decode("") + state);
                        reportPayStatus(AlipayHelper.this, 3, message, null, null);
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            // Failure is delivered through BackgroundExecutor2, the same route as the other auth
            // outcomes.
            BackgroundExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    String message = StringDecoder.decode("");
                    callback.onFailure(message);
                    reportPayStatus(AlipayHelper.this, 3, message, null, null);
                }
            });
        }
    }

    
    /**
     * Builds a generic event with a numeric type (1 start, 2 success, 3 failure in this class), a
     * name and a fixed field; authInfo and userId are included only when non-empty.
     */
    private void logEvent(int type, String sdkName,
            String authInfo, String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), sdkName);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(authInfo)) {
                jsonObject.put(StringDecoder.decode(""), authInfo);
            }
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SdkCore.uploadData(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Callback runs before logging, and the error text fills the name slot of the type 3 event.
     */
    private void notifyAuthFailure(String error, ResultCallback6 callback) {
        callback.onFailure(error);
        logEvent(3, error, null, null);
    }

    @Override
    public void initAuthService(Application payApp) {
        super.initAuthService(payApp);
        // Uses appContext as left by the base class after super has run.
        authService = new JsonRequestClient(appContext);
    }

    @Override
    public void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(StringDecoder.decode(""), uri);
        // Needed because the context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    public void startAuth(Activity activity, boolean sandbox,
            final ResultCallback6 resultCallback) {
        UserService userService = ServiceLocator
                .get(UserService.class);
        // An already bound account is answered at once from stored user info, with no network
        // request or Alipay call.
        if (userService.isAliBound()) {
            // Arguments reach logAuthResult in this order: the decoded text as authCode, the
            // stored Alipay user id as message, no error message.
            logAuthResult(true, StringDecoder.decode(""), userService
                  .getUserInfo().getAliUserId(), null);
            
            AuthUserInfo userInfo = new AuthUserInfo();
            userInfo.setUserId(userService.getUserInfo()
                    .getAliUserId());
            resultCallback.onResult(userInfo);
        } else {
            requestAuthInfo(activity, sandbox, resultCallback);
        }

    }

    @Override
    public void pay(final Activity activity, String paramString,
            final String extra, final PayCallback payCallback) {
        // payV2 blocks until the payment flow ends, so it is kept off the caller's thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                startAlipayPay(activity, paramString, payCallback, extra);
            }
        });
    }
    
    private void startAlipayPay(final Activity activity, String paramString,
            final PayCallback payCallback, final String extra) {
        try {
            // A missing class skips the payment and yields code 501, reported directly on this
            // background thread rather than through BackgroundExecutor2.
            Class.forName(StringDecoder.decode(""));
            final Map<String, String> payResult = new PayTask(activity)
                    .payV2(paramString, true);
            BackgroundExecutor2.execute(new Runnable() {
                @Override
                public void run() {
                    if (payResult != null) {
                        String resultStatus = payResult.get(StringDecoder.decode(""));
                        String resultMessage = payResult.get(StringDecoder.decode(""));

                        // Only the one success status calls onComplete; any other status is a
                        // failure.
                        if (StringDecoder.decode("").equals(resultStatus)) {
                            payCallback.onComplete();
                        } else {
                            try {
                                // A numeric status becomes the error code, e.g. "6001" gives
                                // onFailure(6001, resultMessage); a null or non-numeric status
                                // throws NumberFormatException and yields code 500.
                                int errorCode = Integer
                                        .parseInt(resultStatus);
                                payCallback.onFailure(errorCode, resultMessage);
                            } catch (Exception e) {
                                payCallback.onFailure(500,
                                        StringDecoder.decode(""));
                            }
                            // After a failed payment a value from the result map is passed with
                            // extra to handleAuthInfo; any exception there is discarded so it
                            // cannot affect the callback already sent.
                            try {
                                AlipayHelper.dispatchAuthInfo(
                                        AlipayHelper.this,
                                        payResult
                                                        .get(StringDecoder.decode("")),
                                        extra);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        // A null result map from payV2 is reported as code 502.
                        payCallback.onFailure(502,
                                StringDecoder.decode(""));
                    }
                }
            });
        } catch (ClassNotFoundException e) {
            payCallback.onFailure(501, StringDecoder.decode(""));
        }
    }

    /**
     * Static bridges below let anonymous inner classes reach the private members through an
     * explicit helper argument; each passes its arguments on in the same order.
     */
    public static void dispatchAuthInfo(AlipayHelper helper, String authInfo,
            String signParam) {
        helper.handleAuthInfo(authInfo, signParam);
    }

    public static JsonRequestClient getAuthService(AlipayHelper helper) {
        return helper.authService;
    }

    public static void reportAuthResult(AlipayHelper helper, boolean success,
            String authCode, String message, String errorMessage) {
        helper.logAuthResult(success, authCode, message, errorMessage);
    }

    /**
     * Arguments map by position: errMsg lands in logEvent's authInfo slot and authInfo in its
     * userId slot.
     */
    public static void reportPayStatus(AlipayHelper helper, int type,
            String sdkName, String errMsg, String authInfo) {
        helper.logEvent(type, sdkName, errMsg, authInfo);
    }

    private void requestAuthInfo(final Activity activity, final boolean sandbox,
            final ResultCallback6 callback) {
        // Zero means no request yet. Otherwise a call less than 1000 ms after the last one is
        // dropped: last at 5000, now 5600 gives 600 and returns with no callback; now 6200 gives
        // 1200 and proceeds.
        if(lastRequestTime!=0){
            if(System.currentTimeMillis()
                    -lastRequestTime<1000){
                LogUtil.printDebug(TAG, StringDecoder.decode(""));
                return;
            }
        }
        // The timestamp is taken before the request is sent, so the window starts at send time,
        // not at response time.
        lastRequestTime = System.currentTimeMillis();
        authService.postWithoutBody(
               new Response.Listener<JSONObject>() {
                   @Override
                   public void onResponse(JSONObject response) {
                       onAuthInfoReceived(sandbox, activity, callback, response);
                   }
               }, new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(
                           VolleyError error) {
                       onAuthInfoError(callback, error);
                   }
               }
               );
    }

    /**
     * A response without the expected key, or a null response, fails with a fixed message instead
     * of starting Alipay.
     */
    private void onAuthInfoReceived(boolean sandbox, Activity activity,
            ResultCallback6 callback, JSONObject response) {
        try {
            if (response != null && response.has(StringDecoder.decode(""))) {
                // The server value is URL-decoded before use as the authV2 parameter string.
                String paramString = UrlCodec
                        .decode(response.getString(StringDecoder.decode("")));
                // A suffix chosen by sandbox is appended only when the decoded string does not
                // already contain the marker text, so it is never added twice.
                if (!paramString.contains(StringDecoder.decode(""))) {
	                if (sandbox) {
	                	paramString += StringDecoder.decode("");
	                } else {
	                    paramString += StringDecoder.decode("");
	                }
                }

	            startAuthAsync(activity, paramString, callback);
            } else {
                notifyAuthFailure(StringDecoder.decode(""), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyAuthFailure(StringDecoder.decode(""), callback);
        }
    }

    private void onAuthInfoError(ResultCallback6 callback,
            VolleyError error) {
        // The Volley error itself is not passed on; the callback gets a fixed message.
        notifyAuthFailure(StringDecoder.decode(""), callback);
    }

    private void startAuthAsync(final Activity activity,
            final String paramString, final ResultCallback6 paramResultCallback) {
        // Moves the blocking authorization call off the network response thread.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                startAlipayAuth(activity, paramString, paramResultCallback);
            }
        });
    }

}
