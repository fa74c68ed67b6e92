/*
 * Decides whether a logout check should be blocked, using an app-unusable flag and a force-logout
 * flag loaded from local storage at construction. handleLogoutCheck answers a LogoutListener at
 * once from those flags or the login state, or parks it in pendingListeners. handleResponse then
 * answers every parked listener, after updating and persisting the flags and opening a notice or
 * tip activity. With queueWhenBlocked set, blocked listeners also go to deferredListeners, which
 * resetState later calls or drops.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.pack.activity.AppUnusableNoticeActivity;
import com.talratra.guang.pack.activity.LogoutTipActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 账号通知管理器
 * 负责管理登出状态和应用不可用状态的通知处理逻辑
 */
public class AccountNoticeManager {
    
    private static final String logTag = StringDecoder.decode("");
    private static AccountNoticeManager instance;
    
    // 应用不可用状态
    private boolean appUnusable = false;
    
    // 通知是否已显示
    private boolean noticeShown = false;
    
    // 上次请求响应
    private ApiResponse lastResponse;
    
    // 当前活动引用
    private Activity currentActivity;
    
    // 确认回调
    private ConfirmCallback pendingCallback;
    
    // 强制登出状态
    private boolean forceLogout;
    
    // 阻止时是否排队后续请求
    private boolean queueWhenBlocked;
    
    // 等待响应的监听器列表
    private List<LogoutListener> pendingListeners;
    
    // 阻止后排队的监听器列表
    private List<LogoutListener> deferredListeners;
    
    /**
     * Flags start from stored values, so a block saved earlier applies before any server response
     * arrives; each defaults to false when nothing is stored.
     */
    private AccountNoticeManager() {
        // 从本地存储读取初始状态
        this.appUnusable = new LocalStore(
            SdkCore.getAppContext(),
            StringDecoder.decode("")
        ).getBoolean(
            StringDecoder.decode(""),
            false
        );
        LocalStore storage = new LocalStore(
            SdkCore.getAppContext(), 
            StringDecoder.decode("")
        );
        this.forceLogout = storage.getBoolean(
            StringDecoder.decode(""),
            false
        );
        this.queueWhenBlocked = storage.getBoolean(
            StringDecoder.decode(""),
            false
        );
        this.pendingListeners = Collections.synchronizedList(new ArrayList<>());
        this.deferredListeners = Collections.synchronizedList(new ArrayList<>());
    }
    
    /**
     * 获取单例实例
     */
    public static AccountNoticeManager getInstance() {
        // The manager is built on the first call only; the second null check inside the class lock
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AccountNoticeManager.class) {
                if (instance == null) {
                    instance = new AccountNoticeManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 更新服务器提供的登出状态
     */
    public void updateState(boolean forceLogout, boolean queueWhenBlocked, long timestamp) {
        // Only the logout flags change here; appUnusable is set solely through persistFlags.
        this.forceLogout = forceLogout;
        this.queueWhenBlocked = queueWhenBlocked;
        
        SessionHelper.getInstance(SdkCore.getAppContext())
            .saveState(forceLogout, queueWhenBlocked, timestamp);
    }
    
    /**
     * 处理排队的监听器并解除当前活动的绑定
     */
    public void resetState(boolean resetSdkStorage) {
        // With resetSdkStorage false nothing is invoked, yet deferred listeners are still
        // discarded below. If an activity was bound, the privacy-policy request replaces the
        // onLogout calls, so deferred listeners are dropped uncalled.
        if (resetSdkStorage) {
            if (currentActivity != null) {
                PrivacyManager.getInstance()
                    .requestPrivacyPolicy(currentActivity, pendingCallback);
            } else {
                // 调用所有延迟监听器
                for (LogoutListener listener : deferredListeners) {
                    listener.onLogout();
                }
            }
        }
        
        // Clearing the list and unbinding the activity means each deferred listener is handled by
        // at most one reset.
        deferredListeners.clear();
        currentActivity = null;
        pendingCallback = null;
    }
    
    /**
     * 判断是否应该登出或显示通知
     */
    public boolean shouldForceLogout() {
        // Unlike handleLogoutCheck, this ignores login state and network.
        return appUnusable || forceLogout;
    }
    
    /**
     * 检查是否已显示通知
     */
    public boolean isNoticeShown() {
        return noticeShown;
    }
    
    /**
     * 处理登出检查逻辑
     */
    public void handleLogoutCheck(LogoutListener listener) {
        LogUtil.printInfo(logTag, StringDecoder.decode("") + appUnusable);
        
        // The unusable flag wins over force-logout, and both answer true before login state is
        // checked, so an active login never bypasses a stored block.
        if (appUnusable) {
            // 应用不可用
            showUnusableNotice();
            listener.onLogoutResult(true);
            return;
        }
        
        if (forceLogout) {
            // The listener is kept for resetState only with queueWhenBlocked, but is answered true
            // right away either way.
            if (queueWhenBlocked) {
                deferredListeners.add(listener);
            }
            showLogoutTip();
            listener.onLogoutResult(true);
            return;
        }
        
        if (LoginManager.getInstance().isActive()) {
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
            listener.onLogoutResult(false);
            return;
        }
        
        // A listener waits only when the network is connected, no valid response has arrived and
        // the privacy dialog is not showing. Once lastResponse is set, later checks reaching here
        // answer false at once, as they do when offline.
        if (DeviceInfo2.isNetworkConnected(SdkCore.getAppContext().getApplicationContext())
                && lastResponse == null
                && !PrivacyManager.getInstance().isShowing()) {
            pendingListeners.add(listener);
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
        } else {
            LogUtil.printInfo(logTag, StringDecoder.decode(""));
            listener.onLogoutResult(false);
        }
    }
    
    /**
     * 处理API响应中的状态信息
     */
    public void handleResponse(ApiResponse response) {
        LogUtil.printInfo(logTag, StringDecoder.decode(""));
        
        // 检查响应是否有效
        if (response != null && response.status == 200) {
            // lastResponse must be assigned before persistFlags, which reads its notice title and
            // content from it.
            lastResponse = response;
            
            // 保存应用不可用状态
            persistFlags(response.appUnusable);
            
            // 更新状态
            applyResponseState(response);
            
            // 处理等待的监听器
            if (pendingListeners != null && pendingListeners.size() > 0) {
                // Notices open only when a listener is waiting; otherwise the response just
                // updates and stores state. Unusable takes precedence, so listeners are not
                // deferred in that case.
                if (response.appUnusable) {
                    showUnusableNotice();
                } else if (response.forceLogout) {
                    if (queueWhenBlocked) {
                        // 收集排队的请求
                        for (LogoutListener listener : pendingListeners) {
                            deferredListeners.add(listener);
                        }
                    }
                    showLogoutTip();
                }
                
                // 通知所有监听器
                notifyPendingListeners(response.appUnusable || response.forceLogout);
            }
        } else {
            // 无效响应，通知等待的监听器不拦截
            notifyPendingListeners(false);
            // An invalid or null response leaves lastResponse and the flags unchanged, so later
            // checks may park listeners again. The log shows the status, or null without a
            // response.
            LogUtil.printInfo(logTag, StringDecoder.decode("") + (response != null ? response.status : null));
        }
    }
    
    /**
     * 设置通知显示状态
     */
    public void setNoticeShown(boolean shown) {
        this.noticeShown = shown;
    }
    
    /**
     * 绑定当前活动
     */
    public void bindActivity(Activity activity, ConfirmCallback callback) {
        // Binding happens only while the app is usable and queueWhenBlocked is set; otherwise an
        // earlier binding is kept.
        if (appUnusable) {
            return;
        }
        
        if (!queueWhenBlocked) {
            return;
        }
        
        this.currentActivity = activity;
        this.pendingCallback = callback;
    }
    
    /**
     * 显示应用不可用通知
     */
    private void showUnusableNotice() {
        LogUtil.printInfo(logTag, StringDecoder.decode(""));
        // noticeShown becomes true here and in showLogoutTip and is cleared only through
        // setNoticeShown.
        this.noticeShown = true;
        AppUnusableNoticeActivity.start(SdkCore.getAppContext());
    }
    
    /**
     * 显示登出提示
     */
    private void showLogoutTip() {
        LogUtil.printInfo(logTag, StringDecoder.decode(""));
        this.noticeShown = true;
        LogoutTipActivity.start(SdkCore.getAppContext());
    }
    
    /**
     * 保存应用不可用状态到持久化存储
     */
    private void persistFlags(boolean unusable) {
        // The in-memory flag is set first so shouldForceLogout reflects the response at once.
        this.appUnusable = unusable;
        
        LocalStore storage = new LocalStore(
            SdkCore.getAppContext(),
            StringDecoder.decode("")
        );
        
        storage.putBoolean(StringDecoder.decode(""), unusable);
        storage.putValue(StringDecoder.decode(""), lastResponse.noticeTitle);
        storage.putValue(StringDecoder.decode(""), lastResponse.noticeContent);
    }
    
    /**
     * 应用响应状态
     */
    private void applyResponseState(ApiResponse response) {
        // A missing timestamp is passed on as 0.
        long timestamp = response.timestamp != null ? response.timestamp : 0L;
        updateState(response.forceLogout, response.queueWhenBlocked, timestamp);
    }
    
    /**
     * 通知所有等待的监听器
     */
    private void notifyPendingListeners(boolean shouldBlock) {
        // Every waiting listener gets the same answer, then the list is emptied so none is
        // answered twice.
        for (LogoutListener listener : pendingListeners) {
            listener.onLogoutResult(shouldBlock);
        }
        pendingListeners.clear();
    }
}
