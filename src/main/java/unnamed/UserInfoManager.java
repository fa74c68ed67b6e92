/*
 * Keeps the current user profile in memory and in step with an MMKV store and with server requests
 * made through a ReportSender. getUserInfoAsync is the main entry: it answers from memory, from a
 * local cache no older than thirty minutes, or by a status request, and a call that finds
 * listeners already queued only adds its own. A server reply goes to updateUserInfo; a failure
 * goes to handleLoadError, which tries the cache before reporting failure, and both clear the
 * queued listeners. Callbacks from whenUserInfoReady sit in a separate list that each outcome
 * reaches, and the ctime, the last update time and the binding flags are kept up to date as
 * replies arrive.
 */
package unnamed;

import com.android.volley.Response;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoManager {
    private final ReportSender repository;
    private UserInfo userInfo;
    /**
     * Read from storage in the constructor and changed only through setCtime, which never stores
     * zero.
     */
    private long ctime;
    /**
     * Read from storage at construction; getLastUpdateTime falls back to ctime while this is not
     * positive.
     */
    private long lastUpdateTime;
    private boolean weixinBound;
    private boolean aliBound;

    /**
     * Filled by whenUserInfoReady while no profile is loaded and no failure is recorded; entries
     * are not removed after notification, so each later outcome reaches them again.
     */
    private List<ResultCallback<UserInfo>> pendingCallbacks;

    private static final String storeId = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String lastUpdateKey = StringDecoder.decode("");
    private static final String userInfoKey = StringDecoder.decode("");
    private static final String loginTimeKey = StringDecoder.decode("");

    /**
     * Set only when a server load fails and no usable cache exists, and reset before each new
     * server load; while true, whenUserInfoReady fails at once.
     */
    private boolean loadFailed = false;

    /**
     * A non-empty list here or in failListeners means a load is in flight; copy-on-write lists let
     * listeners be added while a notification loop runs.
     */
    private final List<Response.Listener<UserInfo>> successListeners;
    private final List<Response.ErrorListener> failListeners;

    /**
     * Set when a cached profile is served, so that one later refreshIfNeeded call fetches fresh
     * data.
     */
    private boolean needsRefresh = false;

    public UserInfoManager(Context context) {
        repository = new ReportSender(context);
        successListeners = new CopyOnWriteArrayList<>();
        failListeners = new CopyOnWriteArrayList<>();

        // 从本地读取
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
        // Loaded at startup so getCtime and getLastUpdateTime answer before any network reply.
        ctime = mmkv.decodeLong(StringDecoder.decode(""));
        lastUpdateTime = mmkv.decodeLong(StringDecoder.decode(""));

        pendingCallbacks = new CopyOnWriteArrayList<>();
    }


    /**
     * 同步 ctime
     */
    private void setCtime(long ctime) {
        // Zero counts as absent, so a reply without a ctime leaves the stored value alone.
        if (ctime == 0) return;
        // 本地存一份
        this.ctime = ctime;
        MMKV mmkv = MmkvProvider.getMmkv(storeId);
        mmkv.encode(ctimeKey, this.ctime);
    }

    private void saveUserInfo(final UserInfo userInfo) {
        // The device id is stamped before serializing so loadCachedUserInfo can reject a cache
        // written under another session id; the write and its timestamp then run on the Scheduler.
        userInfo.setDeviceId(SdkCore.resolveSessionId(SdkCore.getAppContext()));
        Scheduler.execute(new Runnable() {
            @Override
            public void run() {
                MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(""));
                mmkv.encode(StringDecoder.decode(""), JSON.toJSONString(userInfo));
                mmkv.encode(StringDecoder.decode(""), System.currentTimeMillis());
            }
        });
    }

    private void handleUserInfo(Response.Listener<UserInfo> successListener, JSONObject response) {
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + response);
        // The caller's listener gets the parsed profile directly; queued listeners and
        // pendingCallbacks are not notified on this path.
        userInfo = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        setCtime(userInfo.getCtime());
        // The WeChat flag is only ever raised here, never cleared.
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (successListener != null) {
            successListener.onResponse(userInfo);
        }
    }

    private void handleLoadError(VolleyError error) {
        // 首先尝试从本地加载
        UserInfo cachedUserInfo = loadCachedUserInfo();
        if (cachedUserInfo != null) {
            // A usable cache counts as success: with isCached true there is no time sync or save,
            // and queued listeners receive the cached profile.
            updateUserInfo(cachedUserInfo, true);
        } else {
            loadFailed = true;
            LoginManager.getInstance().setActive(false);

            // 通知所有等待的失败监听器
            for (Response.ErrorListener failListener : failListeners) {
                if (failListener != null) {
                    failListener.onErrorResponse(error);
                }
            }

            // 通知所有等待的回调
            if (pendingCallbacks != null) {
                for (ResultCallback<UserInfo> callback : pendingCallbacks) {
                    callback.onFail(error.getMessage());
                }
            }
        }

        // 清除监听器（在处理完缓存或通知失败后）
        successListeners.clear();
        failListeners.clear();
    }

    public void whenUserInfoReady(ResultCallback<UserInfo> callback) {
        // A loaded profile wins over an earlier failure, because updateUserInfo leaves loadFailed
        // as it is.
        if (userInfo != null) {
            callback.onSuccess(userInfo);
        } else if (loadFailed) {
            callback.onFail(StringDecoder.decode(""));
        } else {
            if (pendingCallbacks != null) {
                pendingCallbacks.add(callback);
            }
        }
    }

    /**
     * 应用用户信息和配置
     */
    private void applyUserInfo(JSONObject finalJsonObject) {
        // Replaces the in-memory profile without saving it or notifying anyone; unlike
        // onUserInfoRefreshed, both flags are copied as-is, so a false reply clears them.
        UserInfo info = JSON.parseObject(finalJsonObject.toString(), UserInfo.class);
        if (info != null) {
            userInfo = info;
            weixinBound = info.isBindWeixinFlag();
            aliBound = userInfo.isBindAliFlag();
            //更新时间戳
            TimeUtil.syncTime(userInfo.getCurrentTimeStamp());
        }
    }

    /**
     * 处理用户信息的刷新响应
     */
    private void onUserInfoRefreshed(JSONObject jsonObject) {
        LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
        // Same handling as handleUserInfo, minus the listener call.
        userInfo = JSON.parseObject(jsonObject.toString(), UserInfo.class);
        saveUserInfo(userInfo);
        setCtime(userInfo.getCtime());
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            weixinBound = true;
        }
    }

    /**
     * 处理用户信息的获取响应
     */
    private void onUserInfoFetched(JSONObject jsonObject) {
        UserInfo info = JSON.parseObject(jsonObject.toString(), UserInfo.class);
        updateUserInfo(info, false);
    }

    /**
     * 加载本地缓存 userInfo
     */
    private UserInfo loadCachedUserInfo() {
        try {
            // Any exception while reading or parsing makes the method return null, which callers
            // treat as no cache.
            String cachedUserInfoJson = MmkvProvider.getMmkv(storeId).decodeString(userInfoKey);
            if (!TextUtils.isEmpty(cachedUserInfoJson)) {
                UserInfo cachedInfo = JSON.parseObject(cachedUserInfoJson, UserInfo.class);
                // Example: a cache stamped with session id A, read while the current id is B,
                // returns null and forces a server load; a cache with no id is accepted.
                if (TextUtils.isEmpty(cachedInfo.getDeviceId()) || cachedInfo.getDeviceId().equals(SdkCore.resolveSessionId(SdkCore.getAppContext()))) {
                    // 本地缓存中没有设备ID，或与当前设备ID相同
                    cachedInfo.setCurrentTimeStamp(System.currentTimeMillis()); // 本地缓存中的时间戳设置为当前时间戳
                    return cachedInfo;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * 更新 userInfo 并通知监听器
     * @param isCached 是否是缓存的userInfo
     */
    private void updateUserInfo(UserInfo userInfo, boolean isCached) {
        // Assigned even when null: then no listener is notified, the lists are cleared, and
        // pending callbacks get onSuccess(null).
        this.userInfo = userInfo;
        // 通知所有等待的监听器
        if (userInfo != null) {
            LoginManager.getInstance().setActive(true);
            this.weixinBound = userInfo.isBindWeixinFlag();
            this.aliBound = userInfo.isBindAliFlag();
            // Only a server-fresh profile syncs the clock, initializes services and is persisted;
            // a cached one is already stored.
            if (!isCached) {
                // 从服务器获取的 userInfo
                TimeUtil.syncTime(userInfo.getCurrentTimeStamp());
                // 初始化某些服务
                ServiceHolder.initialize();

                setCtime(userInfo.getCtime());
                saveUserInfo(userInfo);
            }
            DeviceIdManager.getInstance().uploadPending();
            for (Response.Listener<UserInfo> listener : successListeners) {
                if (listener != null) {
                    listener.onResponse(this.userInfo);
                }
            }
        }
        // 清除监听器
        successListeners.clear();
        failListeners.clear();

        // 通知所有等待的回调
        if (pendingCallbacks != null) {
            for (ResultCallback<UserInfo> callback : pendingCallbacks) {
                callback.onSuccess(this.userInfo);
            }
        }
    }

    public long getCtime(){
        // 取内存中的，保证一致
        return ctime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void requestUserInfo(final Response.Listener<UserInfo> successListener, final Response.ErrorListener errorListener) {
        // Fetches a profile for the caller only; the result is not stored and the manager's state
        // is untouched.
        repository.postEventNoBody(response -> {
            if (successListener != null) {
                successListener.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
            }
        }, error -> {
            if (successListener != null) {
                LogUtil.printWarn(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
    }

    public void refreshIfNeeded() {
        if (needsRefresh) {
            // Cleared before the request, so a failed refresh is not retried; errors are ignored.
            needsRefresh = false;
            repository.postStatusNoBody(response -> {
                applyUserInfo(response);
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    public void postData(String url, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        // errorListener must be non-null when no profile is loaded; the url travels as a single
        // entry in the parameter map.
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), url);
        repository.postEntries(params, successListener, errorListener);
    }

    public void postJson(String url, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener) {
        // Same checks and request as postData.
        if (userInfo == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), url);
        repository.postEntries(params, successListener, errorListener);
    }

    /**
     * 记录支付宝uid并标记已绑定支付宝账号
     *
     * @param uid 支付宝uid
     */
    public void bindAliAccount(String uid) {
        // Changes the in-memory profile only; nothing is written to storage here.
        if (!TextUtils.isEmpty(uid) && userInfo != null) {
            userInfo.setAliUserId(uid);
            userInfo.setBindAliFlag(true);
            aliBound = true;
        }
    }

    public boolean isAliBound() {
        return aliBound;
    }

    /**
     * 获取 userInfo：优先使用内存或30分钟内的本地缓存，否则向服务器请求；
     * 请求进行中时只登记监听器
     */
    public void getUserInfoAsync(final Response.Listener<UserInfo> successListener, final Response.ErrorListener errorListener) {
        if (userInfo != null) {
            // 用户信息已加载，直接返回
            if (successListener != null) {
                successListener.onResponse(userInfo);
            }
            return;
        }

        // Both lists empty means no load is in flight, so this call starts one.
        if (successListeners.isEmpty() && failListeners.isEmpty()) {
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                failListeners.add(errorListener);
            }

            // In debug mode the cache is skipped and every load goes to the server.
            if (!SdkCore.isDebugMode()) {
                // 调试模式不缓存
                // 尝试读取缓存 userInfo
                UserInfo cachedUserInfo = loadCachedUserInfo();
                // 读取缓存登录时间
                long cached_login_time = MmkvProvider.getMmkv(storeId).decodeLong(loginTimeKey);
                // The window is 30 × 60 × 1000 = 1,800,000 ms: a login 20 minutes ago reuses the
                // cache, one 40 minutes ago goes to the server.
                if (cachedUserInfo != null && (System.currentTimeMillis() -  cached_login_time) < 30 * 60 * 1000) {
                    // 距离上次登录时间不超过30分钟
                    LogUtil.printInfo(null, StringDecoder.decode(""));
                    needsRefresh = true;
                    updateUserInfo(cachedUserInfo, true);
                    return;
                }
            }

            // 本地尝试加载缓存失败，向服务器请求
            // 重置加载失败状态
            loadFailed = false;
            repository.postStatusNoBody(response -> {
                        onUserInfoFetched(response);
                    }, error -> {
                        handleLoadError(error);
                    });

            return;
        } else {
            // A load is already in flight; the listeners join it and are notified when it ends.
            if (successListener != null) {
                successListeners.add(successListener);
            }
            if (errorListener != null) {
                failListeners.add(errorListener);
            }
            LogUtil.printInfo(null, StringDecoder.decode(""));
            // 不开启新的加载操作
            return;
        }
    }

    public void fetchWithCredentials(Profile profile, final Response.Listener<UserInfo> successListener, final Response.ErrorListener errorListener) {
        if (profile == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        Profile.Metadata2 metadata = profile.getBundle();
        // A missing bundle sends empty strings for both fields rather than failing.
        String subEvent = metadata != null ? metadata.getNote() : "";
        String linkPhone = metadata != null ? metadata.getSummary() : "";
        repository.postEvent(linkPhone, subEvent, profile.getRegion(), profile.getLabel(), response -> {
            handleUserInfo(successListener, response);
        }, error -> {
            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(error);
            }
        });
    }

    public boolean isWeixinBound() {
        return weixinBound;
    }

    public void requestBinding(String linkPhone, String subEvent, String id, String serialId) {
        // Skipped once WeChat is bound; the reply is handled by onUserInfoRefreshed and errors are
        // only logged.
        if(weixinBound){
            LogUtil.printInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        repository.postEvent(linkPhone, subEvent, id, serialId, response -> {
            onUserInfoRefreshed(response);
        }, error -> {
            LogUtil.printError(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        });
    }

    public long getLastUpdateTime() {
        if (lastUpdateTime > 0) {
            return lastUpdateTime;
        }
        return ctime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        // Zero is ignored, matching setCtime, so getLastUpdateTime keeps falling back to ctime.
        if (lastUpdateTime == 0) return;
        this.lastUpdateTime = lastUpdateTime;
        MMKV mmkv = MmkvProvider.getMmkv(storeId);
        mmkv.encode(lastUpdateKey, this.lastUpdateTime);
    }
}
