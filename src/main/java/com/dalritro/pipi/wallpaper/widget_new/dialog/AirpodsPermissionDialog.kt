/*
 * Shows a bottom sheet that guides the user through granting the Bluetooth-connect and
 * draw-over-other-apps permissions, and reports analytics events as it is shown, used and
 * dismissed. An activity lifecycle observer re-reads both permission states on each ON_START, so
 * the rows update when the user comes back from a system permission screen. Each row's button
 * requests its permission only while that permission is missing. The continue button calls the
 * callback with 0 only once overlay permission is granted; Bluetooth is not required for it.
 */
package com.dalritro.pipi.wallpaper.widget_new.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton
import unnamed.AdLifecycleTracker
import unnamed.DelayUtils
import unnamed.EventTracker3
import unnamed.PageNavigator
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * AirPods 所需权限（蓝牙、悬浮窗）的引导弹窗
 */
@SuppressLint("ViewConstructor")
class AirpodsPermissionDialog(
    context: Context,
    private val sourceName: String = "",           //页面名称
    private val sourceType: String = "",           //页面类型
    private val sourceTag: String = "",            //弹窗场景
    private val callback: ResultCallback3<Int>,
) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_airpods_permission
    }

    /**
     * The observer is only attached when the context is an AppCompatActivity; with any other
     * context the rows are never refreshed.
     */
    override fun onCreate() {
        val activity = context
        if (activity is AppCompatActivity) {
            // A LifecycleRegistry brings a newly added observer up to the current state, so if the
            // activity is already started ON_START fires right away and sets the first look of
            // both rows.
            activity.lifecycle.addObserver(observer)
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvBluetoothOpen).setOnClickListener {
            // Below Android 12 there is no runtime Bluetooth-connect permission, so the row is
            // already shown as granted and the click does nothing.
            if (isBelowAndroid12()) return@setOnClickListener
            reportEvent(
                StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                extra = if (isOverlayGranted()) StringDecoder.decode("") else ""
            )
            DelayUtils.requestBluetooth(activity, 200)
        }
        findViewById<TextView>(R.id.tvWindowOpen).setOnClickListener {
            // Once overlay permission is held, the click is ignored.
            if (isOverlayGranted()) return@setOnClickListener
            reportEvent(
                StringDecoder.decode(""),
                label = StringDecoder.decode(""),
                extra = if (isOverlayGranted()) StringDecoder.decode("") else "",
            )
            AdLifecycleTracker.instance.markAdPending()
            // The granted callback leaves the UI alone; the row and continue button are redrawn by
            // the ON_START refresh when the activity returns to the foreground.
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {

                }

                override fun onDenied() {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
        findViewById<TextView>(R.id.tvBluetoothGuide).setOnClickListener {
            PageNavigator.openBluetoothGuide(activity)
        }
        findViewById<AddWidgetButton>(R.id.abSetting).setOnClickListener {
            // The click re-checks overlay permission itself, so the callback is not sent if the
            // permission was revoked while the button was still showing.
            if (isOverlayGranted()) {
                callback.call(0)
                dismiss()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        reportEvent(
            "",
            action = StringDecoder.decode(""),
            label = StringDecoder.decode(""),
            extra = if (isOverlayGranted()) StringDecoder.decode("") else ""
        )
    }

    /**
     * The observer is removed before the base dismissal so that later activity restarts do not
     * touch this dialog's views.
     */
    override fun onDismiss() {
        val activity = context
        if (activity is AppCompatActivity) {
            activity.lifecycle.removeObserver(observer)
        }
        super.onDismiss()
        reportEvent(
            StringDecoder.decode(""),
            action = StringDecoder.decode(""),
            label = StringDecoder.decode(""),
            extra = if (isOverlayGranted()) StringDecoder.decode("") else ""
        )
    }

    /**
     * Every event goes through one tracker call that adds the dialog's source tag, page name and
     * page type to the given page, action, label and extra values.
     */
    private fun reportEvent(
        page: String,
        action: String = StringDecoder.decode(""),
        label: String = "",
        extra: String = "",
        category: String = StringDecoder.decode("")
    ) {
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                StringDecoder.decode(""),
                category,
                page,
                action,
                label,
                sourceTag,
                pageName = sourceName,
                extra = extra,
                pageType = sourceType
            )
        )
    }

    /**
     * Only ON_START is observed: the two refresh methods run each time the host activity becomes
     * visible again.
     */
    private val observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            refreshBluetoothState()
            refreshWindowState()
        }
    }

    private fun refreshBluetoothState() {
        // Below Android 12 the permission is treated as granted, so the guide link is hidden
        // there.
        val open = isBelowAndroid12() || PermissionUtils.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
        val active = findViewById<TextView>(R.id.tvBluetoothOpen)
        applyStatusStyle(open, active)
        val bluetoothGuide = findViewById<TextView>(R.id.tvBluetoothGuide)
        bluetoothGuide.visibility = if (open) View.GONE else View.VISIBLE
    }

    private fun refreshWindowState() {
        val open = isOverlayGranted()
        val active = findViewById<TextView>(R.id.tvWindowOpen)
        applyStatusStyle(open, active)
        val button = findViewById<AddWidgetButton>(R.id.abSetting)
        // The continue button depends only on overlay permission: granted shows it, missing hides
        // it.
        button.visibility = if (open) View.VISIBLE else View.GONE
    }

    private fun isBelowAndroid12(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
    }

    private fun isOverlayGranted(): Boolean {
        // Below Android 6 overlay permission is not a runtime grant, so it counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()
    }

    /**
     * A granted row loses its background and gets white text; a missing one gets the rounded white
     * background and a parsed text color.
     */
    private fun applyStatusStyle(open: Boolean, active: TextView) {
        if (open) {
            active.text = StringDecoder.decode("")
            active.background = null
            active.setTextColor(Color.WHITE)
        } else {
            active.text = StringDecoder.decode("")
            active.setBackgroundResource(R.drawable.bg_white_c14)
            active.setTextColor(
                Color.parseColor(
                    StringDecoder.decode("")
                )
            )
        }
    }
}
