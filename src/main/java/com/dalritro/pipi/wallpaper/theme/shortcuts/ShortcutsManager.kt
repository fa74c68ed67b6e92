/*
 * Pins home-screen shortcuts for a queue of apps, one at a time. setPendingApps and addPending
 * replace the queue and call scheduleNext, which pins the head item through pinShortcut and arms a
 * 1500 ms main-thread timeout that only shows a toast. Each pin request carries a PendingIntent
 * broadcast with pinAction. When that broadcast arrives, the receiver cancels the timeout and pins
 * the next item. Once the queue is empty, it toasts and posts a TypeCode event. register must run
 * first, because pinNextPending returns false without the stored context.
 */
package com.dalritro.pipi.wallpaper.theme.shortcuts

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.theme.AppInfoBean
import com.dalritro.pipi.wallpaper.theme.NullIcon4ThemeAct

import java.lang.ref.WeakReference
import java.util.Collections

import org.greenrobot.eventbus.EventBus

import unnamed.StringDecoder
import unnamed.TypeCode

/**
 * 快捷方式管理器，用于将主题内应用通过桥接Activity创建并固定到用户系统桌面。
 */
object ShortcutsManager {
    // 上下文弱引用，用于注册广播与依赖检查
    private var contextRef: WeakReference<Context>? = null
    // 快捷方式固定结果广播的Action
    private var pinAction: String = StringDecoder.decode("")

    // 待创建快捷方式队列
    private var pendingBeans: MutableList<AppInfoBean> = Collections.synchronizedList(mutableListOf())

    // 主线程调度，用于超时回退
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Any message reaching this handler counts as the pin timeout, because what is never
        // checked.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 超时回退：显示提示
            showTimeoutToast()
        }
    }
    private const val TIMEOUT_DURATION = 1500L
    /**
     * Only tags the delayed message; cancellation uses removeCallbacksAndMessages(null), so this
     * number is never matched.
     */
    private const val TIMEOUT_DURATION_MESSAGE = 4096

    /**
     * Holds the same action as the callback PendingIntents built in pinShortcut, so the receiver
     * hears those pin results.
     */
    private val filter: IntentFilter by lazy {
        IntentFilter().apply { addAction(pinAction) }
    }

    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 固定结果/回调触达：进入下一个待创建项
                handler.removeCallbacksAndMessages(null)
                val hasNext = pinNextPending()
                // A false result means the queue is drained or the context is gone; both end with
                // the completion toast and event.
                if (!hasNext) {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    EventBus.getDefault().post(TypeCode())
                }
            }
        }
    }

    /**
     * 处理下一个快捷方式请求，并设定超时回退
     */
    private fun scheduleNext() {
        // An empty list, for example setPendingApps(emptyList()), goes straight to the completion
        // toast and event without arming a timeout.
        if (!pinNextPending()) {
            ToastUtils.showShort(StringDecoder.decode(""))
            EventBus.getDefault().post(TypeCode())
        } else {
            // 设定超时回退
            handler.removeCallbacksAndMessages(null)
            // Clearing before sending keeps at most one timeout pending when scheduling repeats.
            handler.sendEmptyMessageDelayed(TIMEOUT_DURATION_MESSAGE, TIMEOUT_DURATION)
        }
    }

    private fun pinShortcut(context: Context, bean: AppInfoBean) {
        // This is an empty string when the package has no launcher activity. From API 26 it only
        // travels as an extra; below 26 it becomes the intent's class name.
        val realPackageName = findLauncherActivity(context, bean.packageName)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
            // If pinning is unsupported, nothing is requested and no broadcast follows, so only
            // the timeout toast reports it.
            if (shortcutManager.isRequestPinShortcutSupported) {
                val intent = Intent(context, ShortcutsTransitAct::class.java).apply {
                    action = StringDecoder.decode("")
                    addCategory(StringDecoder.decode(""))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(StringDecoder.decode(""), bean.packageName)
                    putExtra(StringDecoder.decode(""), realPackageName)
                }
                // The id joins themeId and package name; for example, theme 7 and com.example give
                // 7com.example.
                val shortcutId = "${bean.themeId}${bean.packageName}"
                val label = "${bean.label}"
                val builder = ShortcutInfo.Builder(context, shortcutId)
                    .setShortLabel(label)
                // On Vivo ROMs no owning activity is set; elsewhere the shortcut is attached to
                // NullIcon4ThemeAct.
                if (!RomUtils.isVivo()) {
                    builder.setActivity(ComponentName(context, NullIcon4ThemeAct::class.java))
                }
                val shortcutInfo = builder
                    .setIcon(Icon.createWithBitmap(ConvertUtils.drawable2Bitmap(bean.icon))) // 应用真实图标
                    .setIntent(intent)
                    .build()
                // Request code 1000 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // request. The broadcast carries no per-item data, so the receiver only learns
                // that some pin finished.
                val successCallback = PendingIntent.getBroadcast(
                    context,
                    1000,
                    Intent(pinAction),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // This returns at once; the broadcast arriving later is what advances the queue.
                shortcutManager.requestPinShortcut(shortcutInfo, successCallback.intentSender)
            }
        } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // Below API 26 the shortcut launches the target app's launcher class directly instead
            // of going through ShortcutsTransitAct.
            val intent = Intent().apply {
                action = StringDecoder.decode("")
                setClassName(bean.packageName, realPackageName)
                addCategory(StringDecoder.decode(""))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(StringDecoder.decode(""), false)
            }
            val shortcutId = "${bean.themeId}${bean.packageName}"
            // Here the label gets one space on each side, unlike in the API 26+ branch.
            val label = " ${bean.label} "
            val shortcutInfo = ShortcutInfoCompat.Builder(context, shortcutId)
                .setShortLabel(label)
                .setActivity(ComponentName(context, NullIcon4ThemeAct::class.java))
                .setIcon(IconCompat.createWithBitmap(ConvertUtils.drawable2Bitmap(bean.icon))) // 应用真实图标
                .setIntent(intent)
                .build()
            val successCallback = PendingIntent.getBroadcast(
                context,
                1000,
                Intent(pinAction),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // A thrown request is ignored; no broadcast follows, so the timeout is the only
            // outcome.
            try {
                ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, successCallback.intentSender)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 显示超时回退提示
     */
    private fun showTimeoutToast() {
        // Shows nothing once unregister has cleared the context or the context was collected.
        contextRef?.get()?.let {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

    fun loadLaunchableApps(context: Context): List<AppInfoBean> {
        val result = mutableListOf<AppInfoBean>()
        val pm = context.packageManager
        val installed = pm.getInstalledPackages(0)
        for (pi in installed) {
            // System apps are kept only if they have a launch intent; non-system apps are kept
            // even without one.
            if ((pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                val intent = pm.getLaunchIntentForPackage(pi.applicationInfo.packageName)
                if (intent == null) {
                    continue
                }
            }

            // The package is fetched again with its requested permissions, which are read only
            // below API 26.
            val info = pm.getPackageInfo(pi.applicationInfo.packageName, PackageManager.GET_PERMISSIONS)
            // 判断是否拥有指定权限的最小SDK版本
            val permissionMinSdk = Build.VERSION_CODES.O
            // From API 26 every app passes. Below it, an app is kept only if one of its requested
            // permissions equals selectedPackage.
            val hasPermission = if (Build.VERSION.SDK_INT >= permissionMinSdk) {
                true
            } else {
                val requestedPermissions = info.requestedPermissions ?: emptyArray()
                requestedPermissions.any { perm -> getSelectedPackage() == perm }
            }
            if (hasPermission) {
                val label = pm.getApplicationLabel(pi.applicationInfo).toString()
                val icon = pi.applicationInfo.loadIcon(pm)
                result.add(
                    AppInfoBean(
                        label = label,
                        packageName = pi.applicationInfo.packageName,
                        icon = icon
                    )
                )
            }
        }
        return result
    }

    // 设置待创建列表并启动调度
    fun setPendingApps(list: List<AppInfoBean>) {
        // This replaces rather than appends, so items still queued from an earlier call are
        // dropped.
        pendingBeans.clear()
        pendingBeans.addAll(list)
        scheduleNext()
    }

    fun pinNextPending(): Boolean {
        val context = contextRef?.get() ?: return false
        // The head is removed before pinning, so each item is attempted once even if its request
        // fails. A missing context returns false and leaves the queue untouched.
        return if (pendingBeans.isNotEmpty()) {
            val next = pendingBeans[0]
            pendingBeans.removeAt(0)
            pinShortcut(context, next)
            true
        } else {
            false
        }
    }

    fun setSelectedPackage(packageName: String) {
        selectedPackage = packageName
    }

    /**
     * 以单个应用替换待创建队列并启动调度
     */
    fun addPending(bean: AppInfoBean) {
        pendingBeans.clear()
        pendingBeans.add(bean)
        scheduleNext()
    }

    fun register(context: Context) {
        contextRef = WeakReference(context)
        // From API 33 the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }

    fun unregister(context: Context) {
        // Calling this without a prior register makes unregisterReceiver throw.
        context.unregisterReceiver(receiver)
        contextRef = null
    }

    private var selectedPackage: String = StringDecoder.decode("")

    fun getSelectedPackage(): String = selectedPackage

    // 查找指定包名的启动Activity类名，未找到时返回空字符串
    @SuppressLint("WrongConstant")
    fun findLauncherActivity(context: Context, packageName: String): String {
        // The scan keeps the last matching launcher activity for the package, so when there are
        // several, the later one in the query result wins. Any exception leaves the result empty.
        var realClassName = ""

        try {
            val mainIntent = Intent()
            mainIntent.action = StringDecoder.decode("")
            mainIntent.addCategory(StringDecoder.decode(""))

            // query
            val infos = context.packageManager.queryIntentActivities(mainIntent, 1)
            for (info in infos) {
                if (TextUtils.equals(info.activityInfo.packageName, packageName)) {
                    val className = info.activityInfo.name
                    realClassName = className
                }
            }
        } catch (e: Exception) {
        }

        return realClassName
    }

}
