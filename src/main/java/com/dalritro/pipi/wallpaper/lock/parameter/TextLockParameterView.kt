/*
 * Provides the settings panel for the text lock feature. It inflates its layout and reads the
 * current state from TextLockManager into the switches and hints. It then wires each row either to
 * write changes back to TextLockManager or to open a dialog, a settings screen or a permission
 * request. Both constructors run the same three steps in the same order: inflate, sync state,
 * attach listeners. Because of this order, the initial checked states are set before any listener
 * exists, so they trigger no saves or tracking events. refreshPermissionHints is public, so the
 * host can recompute the permission rows again later.
 */
package com.dalritro.pipi.wallpaper.lock.parameter

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.lock.TextLockManager
import com.dalritro.pipi.wallpaper.lock.TextLockResetAct
import com.dalritro.pipi.wallpaper.lock.dialog.TextLockSelectAppDialog

import com.lxj.xpopup.XPopup
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.StringDecoder

class TextLockParameterView : RelativeLayout {
    /**
     * Holds the context only when it is an Activity. When this is null, the dialogs fall back to
     * ActivityUtils.getTopActivity().
     */
    private var activity: Activity? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        activity = context as? Activity
        initView()
        syncSwitchState()
        initViewEvent()
    }

    /**
     * The four-argument variant for API 21 and up does exactly the same setup as the primary
     * constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        activity = context as? Activity
        initView()
        syncSwitchState()
        initViewEvent()
    }

    /**
     * Builds an event from the two given labels and logs it through EventTracker3. from2 has a
     * default, so most callers pass only one label.
     */
    private fun trackEvent(from: String, from2: String = StringDecoder.decode("")) {
        val eventData = EventTracker3.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""), from, from2)
        EventTracker3.logEvent(StringDecoder.decode(""), eventData)
    }

    /**
     * Inflating with attachToRoot true makes the layout's rows children of this view. Every row
     * reuses the same inner ids (title, titleExplain, hint, checkBox), so each lookup goes through
     * its row view first.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_lock_parameter, this, true)
        findViewById<View>(R.id.screenLockSwitch).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.appLockSwitch).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.selectApp).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.lockSoundSwitch).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.unlockSetting).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.exemptDisturbTime).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.appUsePermission).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.appUsePermission).findViewById<TextView>(R.id.titleExplain).text = StringDecoder.decode("")
        findViewById<View>(R.id.windowPermission).findViewById<TextView>(R.id.title).text = StringDecoder.decode("")
        findViewById<View>(R.id.windowPermission).findViewById<TextView>(R.id.titleExplain).text = StringDecoder.decode("")
    }

    /**
     * Must run before initViewEvent. No checked-change listener is attached yet, so restoring
     * isChecked here neither changes the lock nor logs events.
     */
    private fun syncSwitchState() {
        // 同步开关状态
        findViewById<View>(R.id.appLockSwitch).findViewById<CheckBox>(R.id.checkBox).isChecked = TextLockManager.isTextLockEnabled()
        // 同步免打扰时间
        findViewById<View>(R.id.exemptDisturbTime).findViewById<TextView>(R.id.hint).text = TextLockManager.getLockTitle()
        // 同步锁屏音效开关
        findViewById<View>(R.id.lockSoundSwitch).findViewById<CheckBox>(R.id.checkBox).isChecked = TextLockManager.isPendingLock()
        // 刷新权限提示
        refreshPermissionHints()
    }

    private fun initViewEvent() {

        // Each toggle logs an event, then enables or disables the text lock through
        // TextLockManager, which syncSwitchState reads back via isTextLockEnabled.
        findViewById<View>(R.id.appLockSwitch).findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->
            trackEvent(StringDecoder.decode(""))
            if (isChecked) {
                TextLockManager.enableTextLock()
            } else {
                TextLockManager.disableTextLock()
            }
        }

        findViewById<View>(R.id.selectApp).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            // Prefers the Activity captured in the constructor and otherwise uses the current top
            // Activity.
            val nowActivity = activity ?: ActivityUtils.getTopActivity()
            // Back presses and outside touches do not close the dialog, so it closes only through
            // its own controls. Its callback receives the chosen packages and stores them.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(TextLockSelectAppDialog(nowActivity, PageTag.LOCK_SETTING_PARAMETER) {
                    // 保存选中的应用
                    TextLockManager.saveAppPackages(it)
                }).show()
        }

        // The checked state maps to TextLockManager's pending-lock flag: checked marks it and
        // unchecked clears it. This matches what syncSwitchState reads back through isPendingLock.
        findViewById<View>(R.id.lockSoundSwitch).findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView, isChecked ->
            trackEvent(StringDecoder.decode(""))
            // 保存锁屏音效开关状态
            if (isChecked) {
                TextLockManager.markPendingLock()
            } else {
                TextLockManager.clearPendingLock()
            }
        }

        findViewById<View>(R.id.appUsePermission).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            // If accessibility is already enabled, the tap only logs the event; otherwise the
            // system accessibility settings open. The hint is not updated here, so
            // refreshPermissionHints has to be called again to show a change.
            if (TextLockManager.isAccessibilityEnabled(context)) return@setOnClickListener
            DecorateManager.openAccessibilitySettings(context)
        }

        findViewById<View>(R.id.windowPermission).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            // Works like the accessibility row, but for the overlay permission. A grant has no
            // immediate effect, while a denial shows a short toast.
            if (TextLockManager.hasOverlayPermission()) return@setOnClickListener
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                }

                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }

        //解锁设置
        findViewById<View>(R.id.unlockSetting).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            // The reset screen opens only once a lock has been applied. Otherwise a toast is shown
            // and TextLockResetAct is not started.
            if (!TextLockManager.isLockApplied()) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }
            TextLockResetAct.start(context)
        }

        findViewById<View>(R.id.exemptDisturbTime).setOnClickListener {
            trackEvent(StringDecoder.decode(""))
            val nowActivity = activity ?: ActivityUtils.getTopActivity()

            // The callback updates the hint at once, then stores the chosen item's time as the
            // check interval and its enumName as the title. syncSwitchState later shows that title
            // in the same hint.
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(TextLockExemptDisturbTimeDialog(nowActivity) {
                    findViewById<View>(R.id.exemptDisturbTime).findViewById<TextView>(R.id.hint).text = it.enumName.toString()
                    TextLockManager.setCheckInterval(it.time)//设置检测间隔
                    TextLockManager.saveLockTitle(it.enumName)
                }).show()
        }
    }

    /**
     * Replaces the close icon's click listener, and the ?. skips this when the layout has no close
     * view.
     */
    fun setCloseEvent(v: (() -> Unit)) {
        findViewById<ImageView>(R.id.close)?.apply {
            setOnClickListener {
                v()
            }
        }
    }

    /**
     * 刷新权限提示状态
     */
    public fun refreshPermissionHints() {
        // 应用使用情况权限
        val isAccessibilityEnabled = TextLockManager.isAccessibilityEnabled(context)
        // Each permission row gets one of two colors and texts, depending on the current state.
        // The colors are parsed again on every call.
        if (isAccessibilityEnabled) {
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        } else {
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<View>(R.id.appUsePermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        }
        // 显示在其他应用上层权限
        val hasOverlayPermission = TextLockManager.hasOverlayPermission()
        if (hasOverlayPermission) {
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        } else {
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<View>(R.id.windowPermission)?.findViewById<TextView>(R.id.hint)?.text = StringDecoder.decode("")
        }
        // Every refresh logs one tracking event, including the refresh that syncSwitchState runs
        // during construction.
        trackEvent("", StringDecoder.decode(""))
    }

}
