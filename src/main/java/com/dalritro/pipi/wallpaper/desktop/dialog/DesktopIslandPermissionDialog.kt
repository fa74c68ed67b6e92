/*
 * Shows a bottom popup asking the user to turn on the overlay and accessibility permissions, and
 * calls listener when both are on and next is pressed. onCreate records an exposure event, wires
 * each button and registers a lifecycle observer on the host activity. On every ON_START that
 * observer re-reads both permissions and restyles the two request buttons, so coming back from a
 * settings screen updates them. Every tap goes through reportEvent to EventTracker3 with title,
 * subtitle and hint attached. onDestroy reports which permissions ended up granted and then
 * removes the observer.
 */
package com.dalritro.pipi.wallpaper.desktop.dialog

import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView
import unnamed.AdLifecycleTracker
import unnamed.DecorateManager
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.StringDecoder

/**
 * title, subtitle and hint are never displayed here; they are only passed into each tracked event,
 * title as source and subtitle as pageType.
 */
class DesktopIslandPermissionDialog(
    context: AppCompatActivity,
    private val title: String = "",
    private val subtitle: String = "",
    private val hint: String = "",
    val listener: () -> Unit
) : BaseBottomPopupView(context) {

    /**
     * Kept as the activity so it can be cast back to AppCompatActivity for its lifecycle; the
     * guide links use the popup's own context instead.
     */
    var mContext = context
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_desktop_island_permission
    }


    // Refresh both permission buttons whenever the host activity comes back to the foreground
    private val observer = object : LifecycleObserver {
        // When the observer is added to an activity that is already started, the lifecycle library
        // dispatches ON_START at once, so the buttons also get their first styling here.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            updateAccessibleState()
            updateFloatState()
        }
    }

    /**
     * Granted gives the grey border and turns off isClickable; not granted gives the other border
     * and turns clicks back on. Returns whether accessibility is on.
     */
    private fun updateAccessibleState(): Boolean {
        return if (DecorateManager.isAccessibilityEnabled(context)) {
            findViewById<TextView>(R.id.tvAccessible)
                .setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvAccessible)
                .setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvAccessible).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tvAccessible).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAccessible).isClickable = true
            false
        }
    }

    /**
     * Same styling rule as updateAccessibleState, driven by canDrawOverlays and applied to the
     * overlay button.
     */
    private fun updateFloatState(): Boolean {
        return if (canDrawOverlays()) {
            findViewById<TextView>(R.id.tvFloat)
                .setBackgroundResource(R.drawable.bg_white_c21_s1_ffbbbbbb)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvFloat).isClickable = false
            true
        } else {
            findViewById<TextView>(R.id.tvFloat)
                .setBackgroundResource(R.drawable.bg_white_c21_s1_ff28d4cf)
            findViewById<TextView>(R.id.tvFloat).setTextColor(Color.parseColor(StringDecoder.decode("")))
            findViewById<TextView>(R.id.tvFloat).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvFloat).isClickable = true
            false
        }
    }


    /**
     * Picks one of four outcome events; for example, overlay granted with accessibility off fails
     * the first test and reports the overlay-only event.
     */
    private fun refreshStatus() {
        val isFloatOpen: Boolean = canDrawOverlays()
        val isAccessOpen = DecorateManager.isAccessibilityEnabled(mContext)
        if (isAccessOpen && isFloatOpen) {
            // 全部开启
            reportEvent(StringDecoder.decode(""), reason = StringDecoder.decode(""))
        } else if (isFloatOpen) {
            //只开启悬浮窗
            reportEvent(StringDecoder.decode(""), reason = StringDecoder.decode(""))
        } else if (isAccessOpen) {
            // 只开启无障碍
            reportEvent(StringDecoder.decode(""), reason = StringDecoder.decode(""))
        } else {
            // 全部失败
            reportEvent(StringDecoder.decode(""), reason = StringDecoder.decode(""))
        }
    }

    /**
     * Before API 23 there is no runtime overlay permission, so it counts as granted.
     */
    private fun canDrawOverlays(): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * The subtitle parameter shadows the property, so this.subtitle is needed for pageType; button
     * and reason vary per call while title and hint stay fixed for the dialog.
     */
    private fun reportEvent(button: String, subtitle: String = StringDecoder.decode(""), reason: String = "") {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                button,
                subtitle,
                reason,
                hint,
                source = title,
                pageType = this.subtitle
            )
        )
    }

    override fun onCreate() {
        // Sent once each time the popup is created, before any click handler is set.
        reportEvent("", StringDecoder.decode(""))
        (mContext as AppCompatActivity).lifecycle.addObserver(observer)
        // 点击事件
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvFloat).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            if (canDrawOverlays().not()) {
                // Marked just before leaving the app for the system screen; a grant is shown by
                // the ON_START refresh, since onGranted does nothing.
                AdLifecycleTracker.instance.markAdPending()
                PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {

                    }

                    override fun onDenied() {
                        ToastUtils.showShort(StringDecoder.decode(""))
                    }
                })
            }
        }

        findViewById<TextView>(R.id.tvAccessible).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // Skips the settings jump when accessibility is already on.
            if (DecorateManager.isAccessibilityEnabled(mContext).not()) {
                AdLifecycleTracker.instance.markAdPending()
                DecorateManager.openAccessibilitySettings(mContext)
            }
        }

        findViewById<TextView>(R.id.tvFloatGuide).setOnClickListener {
            PageNavigator.openFloatGuide(context = this@DesktopIslandPermissionDialog.context)
        }
        findViewById<TextView>(R.id.tvAccessibleGuide).setOnClickListener {
            PageNavigator.openAccessibleGuide(context = this@DesktopIslandPermissionDialog.context)
        }
        findViewById<TextView>(R.id.next).setOnClickListener {
            reportEvent(StringDecoder.decode(""))
            // Both permissions must be on; listener runs before dismiss, otherwise the user only
            // gets a toast and the popup stays open.
            if (DecorateManager.isAccessibilityEnabled(mContext)
                && canDrawOverlays()
            ) {
                listener.invoke()
                dismiss()
            } else {
                ToastUtils.showShort(StringDecoder.decode(""))
            }

        }
    }

    override fun onDestroy() {
        // Reads both permissions once more so the final outcome is reported however the popup
        // closed. The observer is then removed so the activity's lifecycle no longer holds a
        // reference to this popup.
        refreshStatus()
        (mContext as AppCompatActivity).lifecycle.removeObserver(observer)
        super.onDestroy()
    }
}
