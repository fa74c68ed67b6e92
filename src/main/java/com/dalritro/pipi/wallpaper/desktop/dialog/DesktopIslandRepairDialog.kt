/*
 * Shows a bottom popup with two permission buttons: one for the accessibility service
 * (tvAccessible) and one for drawing overlays (tvFloat). Each button is styled as done (grey
 * background, not clickable) or pending (coloured background, clickable), depending on whether its
 * permission is granted. onCreate reports which of the four grant combinations holds and registers
 * a lifecycle observer on the host activity, so both buttons are re-evaluated on every ON_START.
 * Each click handler reports an event, marks AdLifecycleTracker pending and opens the matching
 * system screen. onDestroy removes the observer again.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.AdLifecycleTracker
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 为了让灵动岛生效，需要设置手机允许灵动岛权
 * */
@SuppressLint("SetTextI18n")
class DesktopIslandRepairDialog constructor(mContext: AppCompatActivity,
                                            private val activityEnter: String = "",
                                            private val orderId: String = "",
                                            private val objectState: String = "")
    : BaseBottomPopupView(mContext) {

   /**
    * ON_START fires each time the host activity becomes visible again, for example after the user
    * returns from a settings screen, so the buttons always show the current grant state.
    */
   private val observer = object : androidx.lifecycle.LifecycleObserver {
        @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            //每次进来都刷新显示
            updateAccessibleView()
            updateFloatView()
        }
    }

    /**
     * Mutable copy of the constructor argument; onCreate and onDestroy cast it to
     * AppCompatActivity to reach the lifecycle.
     */
    var mContext = mContext

    /**
     * Returns true when the accessibility service is enabled. In that case the button is greyed
     * and made non-clickable; otherwise it gets the coloured background and stays clickable so the
     * user can act on it.
     */
    private fun updateAccessibleView() : Boolean {
        return if (
            DecorateManager.isAccessibilityEnabled(context)) {
            findViewById<TextView>(R.id.tvAccessible).apply {
                setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
                text = StringDecoder.decode("")
                isClickable = false
            }
            true
        } else {
            findViewById<TextView>(R.id.tvAccessible).apply {
                setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
                text = StringDecoder.decode("")
                isClickable = true
            }
            false
        }
    }

    /**
     * Same pattern as updateAccessibleView, driven by the overlay permission and applied to
     * tvFloat.
     */
    private fun updateFloatView(): Boolean {
        return if (canDrawOverlays()) {
            findViewById<TextView>(R.id.tvFloat).apply {
                setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
                text = StringDecoder.decode("")
                isClickable = false
            }
            true
        } else {
            findViewById<TextView>(R.id.tvFloat).apply {
                setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
                setTextColor(Color.parseColor(StringDecoder.decode("")))
                text = StringDecoder.decode("")
                isClickable = true
            }
            false
        }
    }

    /**
     * Before API 23 (M) the overlay permission is granted at install time, so it counts as
     * granted; from M on it is checked at runtime.
     */
    private fun canDrawOverlays(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.isGrantedDrawOverlays()
        } else true
    }

    // 埋点
    private fun reportEvent(eventName: String,
                            clickBackName: String = StringDecoder.decode(""),
                            noSkipReason: String = "") {
        // Every event carries the constructor's objectState, activityEnter and orderId, so reports
        // can be tied to how the dialog was opened.
        EventTracker3.report(StringDecoder.decode(""),
            EventTracker3.buildEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                eventName = eventName, clickBackName = clickBackName,
                noSkipReason = noSkipReason, objectState = objectState,
                sourceName = activityEnter,orderId = orderId))
    }

    override fun onCreate() {
        // 埋点
        reportStatus()

        (mContext as AppCompatActivity).lifecycle.addObserver(observer)

        // The click is reported even when the permission is already granted. The request only runs
        // if it is missing. onGranted is empty because the ON_START observer refreshes the button
        // when the user comes back; a denial only shows a toast.
        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            reportEvent(StringDecoder.decode(""))

            if (!canDrawOverlays()) {
                AdLifecycleTracker.instance.markAdPending()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {}

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }
        // Same flow as the overlay button. This check uses mContext, while updateAccessibleView
        // uses the view's context.
        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            // 埋点
            reportEvent(StringDecoder.decode(""))

            if (!DecorateManager.isAccessibilityEnabled(mContext)) {
                AdLifecycleTracker.instance.markAdPending()
                DecorateManager.openAccessibilitySettings(mContext)
            }
        }
    }

    /**
     * Sends exactly one of four events: both granted, only overlays, only accessibility, or
     * neither. The combined case must be tested first, or the single-permission branches would
     * swallow it.
     */
    private fun reportStatus() {
        val isAccess = DecorateManager.isAccessibilityEnabled(mContext)
        val canOverlays = canDrawOverlays()
        if (isAccess && canOverlays) {
            reportEvent("", StringDecoder.decode(""), StringDecoder.decode(""))
        } else if (canOverlays) {
            reportEvent("", StringDecoder.decode(""), StringDecoder.decode(""))
        } else if (isAccess) {
            reportEvent("", StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            reportEvent("", StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    /**
     * The observer is removed before the base teardown so no later ON_START tries to update views
     * of a destroyed popup.
     */
    override fun onDestroy() {
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_repair
    }
}
