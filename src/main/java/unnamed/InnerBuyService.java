/*
 * Implements the in-app purchase functions by passing each request to InnerBuyRepository, whose
 * Volley callbacks turn JSON replies into results for the caller's success callback or MediaResult
 * failures for the result listener. Membership state (expiry value, verification token, last
 * network fetch time) lives in instance fields loaded from MMKV in the constructor. It is written
 * back after a successful order-info fetch, a completed payment or a server-approved code. A
 * signature built from device info, SDK version and config sign key is stored with that state, and
 * fetchOrderStatus wipes the store when a freshly built signature no longer matches. The static
 * helpers let the anonymous listener classes reach the private state and methods.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.services.function.FunctionInnerBuy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内购服务
 * <p>
 * 通过 InnerBuyRepository 与服务端交互，本地使用 MMKV 缓存数据。
 */
public class InnerBuyService implements FunctionInnerBuy {

    /**
     * Name of the MMKV store that saveCacheTimeLocally writes to and clearCache wipes.
     */
    private static final String mmkvName = StringDecoder.decode("");

    /**
     * Key under which saveCacheTimeLocally persists the expiry value.
     */
    private static final String cacheTimeKey = StringDecoder.decode("");

    private static final String tokenKey = StringDecoder.decode("");

    private static final String lastFetchTimeKey = StringDecoder.decode("");

    /**
     * Key under which saveCacheTimeLocally persists the result of buildSignature.
     */
    private static final String signatureKey = StringDecoder.decode("");

    private String userId; // 用户ID
    private Application application;
    private InnerBuyRepository repository;
    /**
     * Expiry value from the server; any value above zero makes fetchOrderStatus answer from memory
     * without a network call.
     */
    private long cacheTime;
    /**
     * Zero means no recorded fetch; a value from the current day suppresses the network request in
     * fetchOrderStatus.
     */
    private long lastFetchTime; // 上次请求网络的时间（ms）
    /**
     * When non-empty, verifyCode compares against this locally instead of asking the server.
     */
    private String cachedToken; // 本地缓存的校验码
    /**
     * Assigned only in the constructor, so the signature check in fetchOrderStatus compares
     * against the value read at construction.
     */
    private String storedToken; // 本地存储的签名信息

    /**
     * Loads persisted state into the fields; decodeLong without a default falls back to 0, and
     * decodeString without a default can return null, which TextUtils.isEmpty treats as empty.
     */
    public InnerBuyService(Application application) {
        this.application = application;
        this.repository = new InnerBuyRepository(application);
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        this.cacheTime = mmkv.decodeLong(StringDecoder.decode(""), 0L);
        this.lastFetchTime = mmkv.decodeLong(StringDecoder.decode(""));
        this.cachedToken = mmkv.decodeString(StringDecoder.decode(""), "");
        this.storedToken = mmkv.decodeString(StringDecoder.decode(""));
    }

    /**
     * These static accessors and setters give the anonymous listener classes access to private
     * fields and methods; each setter returns the value it stores.
     */
    public static long setLastFetchTime(InnerBuyService service, long time) {
        service.lastFetchTime = time;
        return time;
    }

    public static long setCacheTime(InnerBuyService service, long time) {
        service.cacheTime = time;
        return time;
    }

    public static void reportEvent(InnerBuyService service, String orderId, int payType, int code, String msg) {
        service.uploadPayEvent(orderId, payType, code, msg);
    }

    public static Application getApplication(InnerBuyService service) {
        return service.application;
    }

    public static long getLastFetchTime(InnerBuyService service) {
        return service.lastFetchTime;
    }

    public static void saveCacheTime(InnerBuyService service, long time) {
        service.saveCacheTimeLocally(time);
    }

    public static String getSignature(InnerBuyService service) {
        return service.buildSignature();
    }

    public static String setCachedToken(InnerBuyService service, String token) {
        service.cachedToken = token;
        return token;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * A reply without the expected array fails with code -1; a Volley error is converted by
     * MediaResult.fromError.
     */
    @Override
    public void fetchProducts(String functionId, ResultCallback4<JSONArray> su, ResultListener2 ru) {
        repository.fetchProductList(functionId, response -> {
            JSONArray orders = response.optJSONArray(StringDecoder.decode(""));
            if (orders != null) {
                su.onSuccess(orders);
            } else {
                ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
            }
        }, error -> {
            ru.handleResult(MediaResult.fromError(error));
        });
    }

    @Override
    public void fetchAllProducts(ResultCallback4<JSONArray> su, ResultListener2 ru) {
        // Reuses fetchProducts with a null function id, so success and failure handling are
        // identical.
        fetchProducts(null, su, ru);
    }

    /**
     * Every path reports through onSuccess, including a network error, so callers of this method
     * never receive a failure; the cache is tried first and the server only as a last resort.
     */
    @Override
    public void fetchOrderStatus(ResultCallback4<FunctionInnerBuy.MemberInfo> callback) {
        // 检查签名是否一致，不一致则清空缓存
        if (!TextUtils.isEmpty(storedToken) && !buildSignature().equals(storedToken)) {
            // Resetting the fields as well as the store forces the network path below; otherwise
            // the stale in-memory values would still be served.
            clearCache();
            cacheTime = 0;
            cachedToken = "";
            lastFetchTime = 0;
        }

        // A positive expiry short-circuits the network call regardless of its value; for example
        // cacheTime 5 returns at once with the cached token.
        if (cacheTime > 0) {
            FunctionInnerBuy.MemberInfo response = new FunctionInnerBuy.MemberInfo();
            response.setExpireTime(cacheTime);
            response.setToken(cachedToken);
            callback.onSuccess(response);
            return;
        }
        // Reaching this check means cacheTime is not positive, so a same-day fetch returns that
        // value and the cached token instead of asking the server again.
        if (lastFetchTime > 0 && TimeUtil.isSameDay(System.currentTimeMillis(), lastFetchTime)) {
            FunctionInnerBuy.MemberInfo response = new FunctionInnerBuy.MemberInfo();
            response.setExpireTime(cacheTime);
            response.setToken(cachedToken);
            callback.onSuccess(response);
            return;
        }


        // A fresh reply updates the fields, then persists expiry, token, fetch time and a new
        // signature, so later calls and restarts take the cached paths above.
        repository.fetchOrderInfo(new Response.Listener() {
            @Override
            public void onResponse(Object param1) {
                this.handleResponse((JSONObject) param1);
            }

            public void handleResponse(JSONObject result) {
                String token = result.optString(StringDecoder.decode(""));
                long exp = result.optLong(StringDecoder.decode(""));
                // A token equal to this decoded string is stored and returned as empty.
                if (StringDecoder.decode("").equals(token)) {
                    token = "";
                }
                FunctionInnerBuy.MemberInfo response = new FunctionInnerBuy.MemberInfo();
                response.setExpireTime(exp);
                response.setToken(token);
                setCacheTime(InnerBuyService.this, exp);
                setCachedToken(InnerBuyService.this, token);
                setLastFetchTime(InnerBuyService.this, System.currentTimeMillis());
                MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), exp);
                mmkv.encode(StringDecoder.decode(""), token);
                mmkv.encode(StringDecoder.decode(""), getLastFetchTime(InnerBuyService.this));
                mmkv.encode(StringDecoder.decode(""), getSignature(InnerBuyService.this));
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error an empty membership (expiry 0, empty token) is reported, and
                // nothing is written, so the cached state stays as it was.
                FunctionInnerBuy.MemberInfo response = new FunctionInnerBuy.MemberInfo();
                response.setExpireTime(0L);
                response.setToken("");
                callback.onSuccess(response);
            }
        });
    }

    /**
     * Pay types 0, 1 and 2 are accepted and any other fails with -1 before a request is made.
     */
    @Override
    public void launchPay(Activity activity, int payType, FunctionInnerBuy.PayParams params,
                         ResultCallback4<FunctionInnerBuy.PayResult> su, ResultListener2 ru) {

        if (payType != 0 && payType != 1 && payType != 2) {
            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
            return;
        }

        // 兼容：0 也当作 1
        final int finalPayType = payType == 0 ? 1 : payType;

        // finalPayType is what reaches the server and the pay handlers, so a caller's 0 is sent
        // and reported as 1.
        repository.pay(userId, params.getProductId(), params.getAmount(), finalPayType,
                params.getRemark(), new Response.Listener() {
                    @Override
                    public void onResponse(Object param1) {
                        this.handleResponse((JSONObject) param1);
                    }

                    public void handleResponse(JSONObject resp) {
                        if (resp == null) {
                            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
                            return;
                        }
                        final String orderId = resp.optString(StringDecoder.decode(""));
                        String encPayInfo = resp.optString(StringDecoder.decode(""));
                        // The expiry is captured here but saved only once the payment handler
                        // reports completion.
                        final long exp = resp.optLong(StringDecoder.decode(""));

                        final int type = finalPayType;
                        try {
                            // A decryption failure, or any exception thrown while starting a
                            // handler, falls to the catch below with code -1 and no pay event
                            // upload.
                            String payInfo = CryptoUtil.decrypt(encPayInfo);

                            // finalPayType can only be 1 or 2 here, so exactly one branch runs:
                            // type 1 uses WxApiHandler with the application context, type 2 uses
                            // AuthHandler with the caller's activity.
                            if (type == 1) {
                                final Application ctx = getApplication(InnerBuyService.this);
                                WxApiHandler ss = ServiceLocator.get(WxApiHandler.class);
                                ss.sendAuth(ctx, payInfo, new WxAuthRequest() {
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        LogHelper.logCode(code, msg);
                                        ru.handleResult(new MediaResult(code, msg));
                                        reportEvent(InnerBuyService.this, orderId, type, code, msg);
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Success caches the expiry, returns the order id and
                                        // uploads an event with code 200; failure above uploads
                                        // the handler's code and message instead.
                                        LogHelper.logLine(orderId);
                                        // 缓存过期时间
                                        saveCacheTime(InnerBuyService.this, exp);
                                        FunctionInnerBuy.PayResult r = new FunctionInnerBuy.PayResult();
                                        r.setOrderId(orderId);
                                        su.onSuccess(r);
                                        reportEvent(InnerBuyService.this, orderId, type, 200, "");
                                    }
                                });

                            } else if (type == 2) {
                                AuthHandler ss = ServiceLocator.get(AuthHandler.class);
                                ss.pay(activity, payInfo, orderId, new PayCallback() {
                                    @Override
                                    public void onFailure(int code, String msg) {
                                        LogHelper.logCode(code, msg);
                                        ru.handleResult(new MediaResult(code, msg));
                                        reportEvent(InnerBuyService.this, orderId, type, code, msg);
                                    }

                                    @Override
                                    public void onComplete() {
                                        LogHelper.logLine(orderId);
                                        // 缓存过期时间
                                        saveCacheTime(InnerBuyService.this, exp);
                                        FunctionInnerBuy.PayResult r = new FunctionInnerBuy.PayResult();
                                        r.setOrderId(orderId);
                                        su.onSuccess(r);
                                        reportEvent(InnerBuyService.this, orderId, type, 200, "");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            LogHelper.logCode(-1, StringDecoder.decode(""));
                            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
                        }
                    }
                }, error -> {
                    // Request failures are logged with the decoded prefix plus the message and
                    // passed on; no pay event is uploaded on this path.
                    MediaResult result = MediaResult.fromError(error);
                    LogHelper.logCode(result.getCode(), StringDecoder.decode("") + result.getMessage());
                    ru.handleResult(result);
                });
    }

    /**
     * Requires a particular app package to be installed, then requests pay info for type 2 and
     * opens the decrypted value through AuthHandler.openUrl with the SDK context rather than an
     * activity.
     */
    @Override
    public void payWithTopActivity(FunctionInnerBuy.PayParams params,
                                  ResultCallback4<FunctionInnerBuy.PayResult> su, ResultListener2 ru) {
        if (!AppHelper.isAppInstalled(application, StringDecoder.decode(""))) {
            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
            return;
        }
        repository.queryPay(userId, params.getProductId(), 2,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object param1) {
                        this.handleResponse((JSONObject) param1);
                    }

                    public void handleResponse(JSONObject resp) {
                        if (resp == null) {
                            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
                            return;
                        }

                        String encPayInfo = resp.optString(StringDecoder.decode(""));
                        String orderId = resp.optString(StringDecoder.decode(""));
                        long exp = resp.optLong(StringDecoder.decode(""));
                        // The expiry is persisted before decryption, so it is saved even when the
                        // steps below throw.
                        saveCacheTime(InnerBuyService.this, exp);
                        try {
                            String token = CryptoUtil.decrypt(encPayInfo);
                            AuthHandler ss = ServiceLocator.get(AuthHandler.class);
                            ss.openUrl(SdkCore.getContext(), token);

                            FunctionInnerBuy.PayResult r = new FunctionInnerBuy.PayResult();
                            r.setOrderId(orderId);
                            // Success is reported as soon as openUrl returns, without waiting for
                            // any payment outcome.
                            su.onSuccess(r);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
                        }
                    }
                }, error -> {
                    ru.handleResult(MediaResult.fromError(error));
                });
    }

    @Override
    public void fetchRecords(ResultCallback4<JSONArray> su, ResultListener2 ru) {
        // Queries by the userId last passed to setUserId; the reply handling matches
        // fetchProducts.
        repository.queryRecords(userId, response -> {
            JSONArray records = response.optJSONArray(StringDecoder.decode(""));
            if (records != null) {
                su.onSuccess(records);
            } else {
                ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
            }
        }, error -> {
            ru.handleResult(MediaResult.fromError(error));
        });
    }

    /**
     * 保存缓存相关信息到本地，并更新签名
     */
    private void saveCacheTimeLocally(long expirationTime) {
        // Memory and store are updated together and the signature is rewritten, so the next
        // signature comparison matches the device and SDK that wrote this expiry.
        cacheTime = expirationTime;
        MMKV mmkv = MmkvProvider.getMmkv(mmkvName);
        mmkv.encode(cacheTimeKey, expirationTime);
        mmkv.encode(signatureKey, buildSignature());
    }

    /**
     * 清空所有本地缓存
     */
    private void clearCache() {
        // clearAll removes every key in this store, including the token, fetch time and signature.
        MmkvProvider.getMmkv(mmkvName).clearAll();
    }

    /**
     * 构建签名字符串
     */
    private String buildSignature() {
        // Concatenates one device-info field, the SDK version and the config sign key; a change to
        // any of them, such as a different SDK version, produces a different string and
        // invalidates the cache at the next check.
        JSONObject deviceInfo = DeviceInfoHelper.buildDeviceInfo(application);
        return deviceInfo.optString(StringDecoder.decode("")) + SdkCore.getVersion() + SdkCore.getConfig().getSignKey();
    }

    /**
     * 上报支付结果事件
     */
    private void uploadPayEvent(String orderId, int payType, int code, String msg) {
        JSONObject event = new JSONObject();
        // A JSON put failure is only printed; the event is still sent with whichever fields were
        // added before it.
        try {
            event.put(StringDecoder.decode(""), orderId);
            event.put(StringDecoder.decode(""), payType);
            event.put(StringDecoder.decode(""), code);
            event.put(StringDecoder.decode(""), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.get(EventTracker.class).reportEventData(StringDecoder.decode(""), event);
    }

    @Override
    public void verifyCode(final String veri, ResultCallback4<String> su, final ResultListener2 ru) {
        // An empty code fails with -1, and only when ru is non-null; su is not called.
        if (TextUtils.isEmpty(veri)) {
            if (ru != null) {
                ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
            }
            return;
        }

        // 本地已有校验码时直接比对
        if (!TextUtils.isEmpty(cachedToken)) {
            // A local match succeeds and a mismatch fails with code 2, without any server request.
            if (cachedToken.equals(veri)) {
                su.onSuccess(StringDecoder.decode(""));
            } else {
                ru.handleResult(new MediaResult(2, StringDecoder.decode("")));
            }
            return;
        }

        // 请求服务端校验
        repository.verifyCode(veri, new Response.Listener() {
            @Override
            public void onResponse(Object param1) {
                this.handleResponse((JSONObject) param1);
            }

            public void handleResponse(JSONObject resp) {
                // Status 1 caches and persists the code so later calls compare locally; 2 and 3
                // fail with the same codes, and any other value fails with code 0.
                int status = resp.optInt(StringDecoder.decode(""));
                switch (status) {
                    case 1:
                        setCachedToken(InnerBuyService.this, veri);
                        MmkvProvider.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), veri);
                        su.onSuccess(StringDecoder.decode(""));
                        break;
                    case 2:
                        ru.handleResult(new MediaResult(2, StringDecoder.decode("")));
                        break;
                    case 3:
                        ru.handleResult(new MediaResult(3, StringDecoder.decode("")));
                        break;
                    default:
                        ru.handleResult(new MediaResult(0, StringDecoder.decode("")));
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors use a fixed code 500 with the Volley message, unlike other
                // methods here that use MediaResult.fromError.
                ru.handleResult(new MediaResult(500, error.getMessage()));
            }
        });
    }

    @Override
    public void queryPayInfo(FunctionInnerBuy.PayParams params,
                            ResultCallback4<FunctionInnerBuy.PayResult> su, ResultListener2 ru) {
        // Always pay type 1; the top activity is passed, but the type-1 branch of launchPay uses
        // the application context instead.
        launchPay(ActivityUtils.getTopActivity(), 1, params, su, ru);
    }

    @Override
    public void queryOrderStatus(String orderId, ResultCallback4<FunctionInnerBuy.OrderStatus> su,
                                ResultListener2 ru) {
        Response.Listener success = new Response.Listener() {
            @Override
            public void onResponse(Object param1) {
                this.handleResponse((JSONObject) param1);
            }

            public void handleResponse(JSONObject resp) {
                // Maps the whole reply onto OrderStatus with fastjson; a null parse result fails
                // with code -1.
                FunctionInnerBuy.OrderStatus status = JSON.parseObject(resp.toString(), FunctionInnerBuy.OrderStatus.class);
                if (status != null) {
                    su.onSuccess(status);
                } else {
                    ru.handleResult(new MediaResult(-1, StringDecoder.decode("")));
                }
            }
        };
        Response.ErrorListener error = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ru.handleResult(MediaResult.fromError(error));
            }
        };
        repository.queryStatus(orderId, success, error);
    }
}
