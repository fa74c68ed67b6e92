/*
 * Shows a bottom popup that guides the user to grant accessibility and draw-over-other-apps
 * permissions, with one button for each permission whose style reflects whether it is granted. In
 * onCreate it adds a lifecycle observer to the host activity, if that activity is an
 * AppCompatActivity, so every ON_START (for example, on returning from a settings screen) checks
 * both permissions again. Once both are granted, it calls callBack with 200 and dismisses. On
 * dismiss it refreshes both buttons, logs an event whose type depends on the grant combination,
 * and removes the observer.
 */
package com.dalritro.pipi.wallpaper.lock.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import com.dalritro.pipi.wallpaper.base.VoiceHintHelper
import kotlinx.android.synthetic.main.dialog_permission_for_text_lock.view.*
import unnamed.AdLifecycleTracker
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 文字锁权限引导弹窗（无障碍、悬浮窗）。
 */
class Permission4TextLockDialog(
    activity: Activity,
    var callBack: (Int) -> (Unit)
) : BaseBottomPopupView(activity) {

    var mContext: Activity = activity

    /**
     * Lazy, so the object added in onCreate is the same one removed in onDismiss; removeObserver
     * only matches that instance.
     */
    val observer by lazy {
        object : LifecycleObserver {
            // 回到前台时重新检查权限，全部授权后自动关闭
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onStart() {
                notifyPermissionsGranted()
            }
        }
    }

    /**
     * Below Android 6.0 (API 23), overlay permission is granted at install time, so it counts as
     * granted without asking.
     */
    private val isFloatPermissionGranted: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()

    /**
     * 更新无障碍权限按钮状态，返回授权状态
     */
    private fun updateAdPermissionView(): Boolean {
        val granted = DecorateManager.isAccessibilityEnabled(mContext)
        // A granted permission gets the grey style; a missing one gets the theme style and button
        // colour, so the button reads as still actionable.
        if (granted) {
            tvAdPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            tvAdPermission.setTextColor(Color.parseColor(StringDecoder.decode("")))
            tvAdPermission.text = StringDecoder.decode("")
        } else {
            tvAdPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            tvAdPermission.setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
            tvAdPermission.text = StringDecoder.decode("")
        }
        return granted
    }

    /**
     * 更新悬浮窗权限按钮状态，返回授权状态
     */
    private fun updateFloatPermissionView(): Boolean {
        val granted = isFloatPermissionGranted
        if (granted) {
            tvFloatPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_bbbbbb)
            tvFloatPermission.setTextColor(Color.parseColor(StringDecoder.decode("")))
            tvFloatPermission.text = StringDecoder.decode("")
        } else {
            tvFloatPermission.setBackgroundResource(R.drawable.bg_transparent_c21_s1_theme)
            tvFloatPermission.setTextColor(ContextCompat.getColor(mContext, R.color.bg_common_button))
            tvFloatPermission.text = StringDecoder.decode("")
        }
        return granted
    }

    /**
     * Both update calls run before the check, rather than short-circuiting, so both buttons
     * refresh even when the first permission is still missing.
     */
    private fun notifyPermissionsGranted() {
        val adGranted = updateAdPermissionView()
        val floatGranted = updateFloatPermissionView()
        if (adGranted && floatGranted) {
            callBack.invoke(200)
            dismiss()
        }
    }

    /**
     * Reads the same two conditions as notifyPermissionsGranted but touches no views and fires no
     * callback, so callers can query state without side effects.
     */
    fun isAllPermissionsGranted(): Boolean =
        isFloatPermissionGranted && DecorateManager.isAccessibilityEnabled(mContext)

    override fun onShow() {
        super.onShow()
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                extChannel = StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        // The views are refreshed here to get the flags, and the four-way when gives a distinct
        // type for each case: both granted, only accessibility, only overlay, or neither.
        val adGranted = updateAdPermissionView()
        val floatGranted = updateFloatPermissionView()
        val dismissType = when {
            adGranted && floatGranted -> StringDecoder.decode("")
            adGranted -> StringDecoder.decode("")
            floatGranted -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        EventTracker3.logEvent(
            StringDecoder.decode(""),
            EventTracker3.buildEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                dismissType
            )
        )
        // For a host that is not an AppCompatActivity, no observer was added, so there is nothing
        // to remove, and the popup never re-checks on ON_START.
        if (mContext is AppCompatActivity) {
            (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (mContext is AppCompatActivity) {
            (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        }
        updateAdPermissionView()
        updateFloatPermissionView()
        tvFloatPermission.setOnClickListener {
            // Taps do nothing once overlay permission is granted, so no duplicate events or
            // requests occur.
            if (!isFloatPermissionGranted) {
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                AdLifecycleTracker.instance.markAdPending()
                VoiceHintHelper.playScene(mContext, VoiceHintHelper.SceneType.FLOAT)
                // onGranted is empty because the ON_START observer refreshes the buttons and
                // auto-dismisses when the user returns; only a denial is reported, as a toast.
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {}
                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }
        tvAdPermission.setOnClickListener {
            if (!DecorateManager.isAccessibilityEnabled(mContext)) {
                EventTracker3.logEvent(
                    StringDecoder.decode(""),
                    EventTracker3.buildEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
                AdLifecycleTracker.instance.markAdPending()
                VoiceHintHelper.playScene(mContext, VoiceHintHelper.SceneType.ACCESSIBILITY)
                // The settings screen returns no result here, so a grant is only noticed by the
                // ON_START re-check after the user comes back.
                DecorateManager.openAccessibilitySettings(mContext)
            }
        }
        // Closing this way still runs onDismiss, so the dismiss event is logged and the observer
        // is removed.
        imgClose.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_permission_for_text_lock
}
