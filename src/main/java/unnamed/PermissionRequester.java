/*
 * Singleton that gates a runtime permission request on how long ago a stored timestamp was
 * recorded. If the permission is already granted, the success callback runs at once. If there is
 * no timestamp, or it is at least 24 hours old, it records the time, schedules a tip and asks
 * through PermissionUtils. Otherwise it logs, runs the failure callback and shows a dialog leading
 * to the app's settings. Timestamps live in LocalStore and are mirrored in fields loaded by the
 * constructor and refreshed by saveTime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * 权限请求工具类，用于请求权限
 */
public class PermissionRequester {
    //存储上一次的时间，判断是否已经超过了24小时
    private  long lastCheckTime;
    /**
     * Zero is treated by requestPermissions as "no earlier timestamp", so the first request always
     * goes ahead.
     */
    private  long lastDeniedTime;


    private static final String TAG =StringDecoder.decode("");
    /**
     * 单例
     */
    private static PermissionRequester instance = null;
    /**
     * 获取单例
     */
    public static PermissionRequester getInstance() {
        // The second null check inside the lock keeps a thread that waited on it from building
        // another instance.
        if (instance == null) {
            synchronized (PermissionRequester.class) {
                if (instance == null) {
                    instance = new PermissionRequester();
                }
            }
        }
        return instance;
    }


    /**
     * Cached timestamps are read from storage only here; afterwards only saveTime changes them.
     */
    private PermissionRequester(){
        LocalStore localStorage = new LocalStore(SdkCore.getAppContext(),StringDecoder.decode(""));
        lastCheckTime =localStorage.getLong(StringDecoder.decode(""));
        lastDeniedTime = localStorage.getLong(StringDecoder.decode(""));
        requestLog = new PermissionTipScheduler();
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int.
     */
    private  static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000; // 24小时的毫秒数
    /**
     * 保存时间戳
     * @param key
     */
    public  void saveTime(String key) {
            // The time is written to storage first, then copied into whichever cached field
            // matches the key; other keys only reach storage.
            long currentTimeMillis = System.currentTimeMillis();
        LocalStore localStorage = new LocalStore(SdkCore.getAppContext(),StringDecoder.decode(""));
        localStorage.putLong(key, currentTimeMillis); // 将当前时间保存为时间戳
            if(StringDecoder.decode("").equals(key)){
                lastCheckTime=currentTimeMillis;

            }else if(StringDecoder.decode("").equals(key)){
                lastDeniedTime = currentTimeMillis;
            }
    }


    private PermissionTipScheduler requestLog;


    public void resetRequestLog() {
        // Cancels the tip scheduled by markRequested; both the granted and denied callbacks call
        // it.
        requestLog.cancelPending();
    }


    /**
     * 获取存储的时间戳
     * @param key
     */
    public  long readTime(String key) {
        // Reads storage directly, not the cached fields.
        LocalStore localStorage = new LocalStore(SdkCore.getAppContext(),StringDecoder.decode(""));
       return  localStorage.getLong(key);
    }

    public void requestPermissions(Activity activity, String message, Runnable toast27,Runnable fail) {
        // When already granted, no timestamp is saved and no tip or dialog appears.
        if ( ContextCompat.checkSelfPermission(
                activity,StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED ) {
            toast27.run();
            return;
        }
        String tipMessage = TextUtils.isEmpty(message) ? StringDecoder.decode("") : message;
        // Example: a stored time of T and a call at T+23h takes the else branch; a call at T+24h
        // or later requests again.
        if(lastDeniedTime==0L||System.currentTimeMillis() - lastDeniedTime >=ONE_DAY_MILLIS){
            // The time is saved before the system prompt, whatever its outcome.
            saveTime(StringDecoder.decode(""));
            markRequested(tipMessage);
            // The start time lets onDenied measure how fast the denial came back.
            long start = System.currentTimeMillis();
            PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                    .rationale((activity1, shouldRequest) -> {
                        // The rationale step always continues the request.
                        shouldRequest.again(true);
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            resetRequestLog();
                            toast27.run();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            resetRequestLog();
                            boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                            boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                            // Only when both lists are non-empty and the denial came within 500 ms
                            // of start is the settings dialog also shown. For example, 300 ms
                            // gives the dialog plus fail, while 800 ms gives fail alone.
                            if (denied && deniedForever) {
                                long end = System.currentTimeMillis();
                                if (end - start < 500) {
                                    PermissionRequester.requestWithTip(PermissionRequester.this, activity, tipMessage);
                                }
                            }
                            // fail runs on every denial, after any dialog is started.
                            fail.run();
                        }
                    })
                    .theme(ScreenUtils::setFullScreen)
                    .request();

        }else{
            // Inside the 24-hour window no system prompt is made; fail runs before the dialog is
            // shown.
            LogUtil.printError(TAG,StringDecoder.decode(""));
            fail.run();

            showTipDialog(activity, tipMessage);
        }
    }

    public void markRequested(String message) {
        requestLog.scheduleShow(message);
    }

    private void showTipDialog(Activity activity, String message) {
        // 展示提示，点击去系统中开启权限
        new PermissionTipDialog(activity).show(
                StringDecoder.decode(""),
                message,
                () -> {
                    ToastUtils.showLong(StringDecoder.decode(""));
                    // Opens a settings screen for this app's package; NEW_TASK lets the activity
                    // start outside the current task stack.
                    Intent intent = new Intent(StringDecoder.decode(""));
                    intent.setData(Uri.fromParts(StringDecoder.decode(""), activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                },
                () -> {
                });

    }

    /**
     * Static entry that reaches the private dialog method through an explicit requester.
     */
    public static void requestWithTip(PermissionRequester requester, Activity activity, String tipMessage) {
        requester.showTipDialog(activity,tipMessage);
    }

    /**
     * 根据系统版本上报获取类型
     * @param activity
     */
    public void checkAndRequest(Context activity) {
        // Devices below API 23 (M) post fetch type 1, all others post type 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            LogUtil.printError(TAG,StringDecoder.decode(""));

                LoginManager.getInstance().postFetch(1);


            return;
        }
        LoginManager.getInstance().postFetch(2);
    }

}
