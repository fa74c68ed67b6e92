/*
 * Forwards each change of foreground app, read from the active window's package, to three modules:
 * decoration, text lock and desktop island. lastPackageName is the only state kept, so repeated
 * events from one package are dropped after the first. The other lifecycle callbacks only write a
 * log line.
 */
package com.dalritro.pipi.wallpaper.decorate

import android.accessibilityservice.AccessibilityService
import android.text.TextUtils
import android.view.accessibility.AccessibilityEvent
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.desktop.DesktopIslandManager
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import unnamed.DecorateManager
import unnamed.StringDecoder

/**
 * 辅助功能服务：前台 App 切换时通知各功能模块
 */
class DecorateAccessibilityService : AccessibilityService() {

    /** 上一个前台包名，用来避免同一 App 内页面切换重复触发 */
    private var lastPackageName: String = ""

    override fun onAccessibilityEvent(event: AccessibilityEvent?)
    {
        // This stays empty if rootInActiveWindow or its packageName is missing or the lookup
        // throws, and the next check then returns early.
        var currentPackage = ""

        try {
            currentPackage = rootInActiveWindow.packageName.toString()
        }
        catch (e: Exception) {
            //ignore
        }
        try {
            if (TextUtils.isEmpty(currentPackage)) {
                return
            }

            // 同一程序内的状态变化不重复处理
            if (lastPackageName == currentPackage) {
                return
            }
            // This is set before the managers run, so if one of them throws, the package still
            // counts as seen and is not retried on its next event.
            lastPackageName = currentPackage
            Tag.log(StringDecoder.decode("") + currentPackage)

            // These calls run in fixed order. An exception in an earlier one skips the later ones
            // for this switch, because all three share one catch.
            DecorateManager.onSettingChanged(currentPackage)
            TextLockManager.onAppSwitched(currentPackage)

            // 桌面悬浮小岛：通知当前前台 App
            DesktopIslandManager.onForegroundAppChanged(currentPackage)

        } catch (e: Exception) {
            // 吞掉异常，只记录日志
            Tag.log(StringDecoder.decode("") + e.message)
        }
    }

    override fun onInterrupt()
    {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onServiceConnected()
    {
        Tag.log(StringDecoder.decode(""))
    }

    override fun onDestroy()
    {
        super.onDestroy()
        Tag.log(StringDecoder.decode(""))
    }
}
