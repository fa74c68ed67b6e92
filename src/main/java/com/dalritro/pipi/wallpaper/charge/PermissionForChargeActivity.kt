/*
 * Shows three permission rows (overlay, lock-screen display and pop) and swaps each row's button
 * for a check icon once that permission counts as granted. The overlay permission is requested
 * directly through PermissionUtils. The other two rows send the user to the app details settings
 * and remember which row was clicked in pendingPermissionType. When the user returns, onStart
 * shows a CheckPermissionDialog, and a confirmation there records the grant in ChargeManager
 * settings through updatePermissionState. On destroy, ChargeManager's listener is notified if all
 * three permissions are granted, and is then cleared.
 */
package com.dalritro.pipi.wallpaper.charge

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.detail.elment.CheckPermissionDialog
import com.lxj.xpopup.XPopup
import unnamed.AdLifecycleTracker
import unnamed.EventTracker3
import unnamed.StringDecoder

class PermissionForChargeActivity : BaseActivity() {

    // Permission the user was sent to the settings for; -1 when none
    var pendingPermissionType = -1

    /**
     * Resets any pending settings trip so onStart shows no confirmation dialog on return. Overlay
     * permission is only requested at runtime from API 23 (M); on older versions this click does
     * nothing.
     */
    private fun onFloatPermissionClick(activity: PermissionForChargeActivity, view: View) {
        pendingPermissionType = -1
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            AdLifecycleTracker.instance.markAdPending()
            PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                    // Type 0 only updates the views and saves no flag, because the overlay grant
                    // is always re-read live through isGrantedDrawOverlays in initView and
                    // onDestroy.
                    activity.updatePermissionState(0)
                }

                override fun onDenied() {
                    // Denial leaves pendingPermissionType at -1 and the row unchanged, so the user
                    // can tap again.
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            })
        }
    }

    private fun onBackClick(activity: PermissionForChargeActivity, view: View) {
        activity.finish()
    }

    /**
     * Records 2 before launching settings without a callback, so the onStart that runs when the
     * user comes back can ask whether the pop permission was granted.
     */
    private fun onPopClick(activity: PermissionForChargeActivity, view: View) {
        pendingPermissionType = 2
        AdLifecycleTracker.instance.markAdPending()
        PermissionUtils.launchAppDetailsSettings()
    }

    /**
     * Same flow as onPopClick, but records 1 so the returning dialog asks about lock-screen
     * display.
     */
    private fun onLockShowClick(activity: PermissionForChargeActivity, view: View) {
        pendingPermissionType = 1
        AdLifecycleTracker.instance.markAdPending()
        PermissionUtils.launchAppDetailsSettings()
    }

    /**
     * Completion is reported only when overlay, pop and lock-show are all granted; the listener is
     * nulled in every case so it is not called again after this screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val chargeManager = ChargeManager
            val settings = chargeManager.loadSettings()
            if (PermissionUtils.isGrantedDrawOverlays() && settings.isPopGranted() && settings.isLockShowGranted()) {
                chargeManager.listener?.onStateChanged()
            }
        }
        ChargeManager.listener = null
    }

    override fun onStart() {
        super.onStart()
        // On first launch and after an overlay request the value is -1, so no dialog is shown.
        val permissionType = pendingPermissionType
        if (permissionType == -1) {
            return
        }
        XPopup.Builder(this)
            .asCustom(CheckPermissionDialog(this, permissionType).withCallBack(object : CheckPermissionDialog.CallBack {
                override fun call(type: Int, result: Int) {
                    // Only result 1 counts as a confirmation; any other result leaves the row and
                    // the saved settings untouched.
                    if (result == 1) {
                        if (type == 1) {
                            EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                        } else if (type == 2) {
                            EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")))
                        }
                        this@PermissionForChargeActivity.updatePermissionState(type)
                    }
                }
            }))
            .show()
        // Cleared right after showing so the dialog appears once per trip to settings and not
        // again on a later onStart.
        pendingPermissionType = -1
    }

    /**
     * Updates the views and, for types 1 and 2, the saved flag, then saves the settings. For
     * example, type 1 hides tvOpenLockShow, shows imgOpenLockOk, sets lockShowGranted and saves.
     * Type 0 or any other value saves the settings unchanged.
     */
    fun updatePermissionState(permissionType: Int) {
        val chargeManager = ChargeManager
        val settings = chargeManager.loadSettings()
        if (permissionType == 0) {
            (findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenFloatPermission)).visibility = View.GONE
            (findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.imgOpenFloatOk)).visibility = View.VISIBLE
        } else if (permissionType == 1) {
            (findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenLockShow)).visibility = View.GONE
            (findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.imgOpenLockOk)).visibility = View.VISIBLE
            settings.setLockShowGranted(true)
        } else if (permissionType == 2) {
            (findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenPop)).visibility = View.GONE
            (findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.imgOpenPopOk)).visibility = View.VISIBLE
            settings.setPopGranted(true)
        }
        chargeManager.saveSettings(settings)
    }

    override fun initListener() {
        super.initListener()
        val activity = this
        findViewById<ImageView>(com.dalritro.pipi.wallpaper.R.id.imgBack).setOnClickListener { view -> onBackClick(activity, view) }
        findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenFloatPermission).setOnClickListener { view -> onFloatPermissionClick(activity, view) }
        findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenLockShow).setOnClickListener { view -> onLockShowClick(activity, view) }
        findViewById<TextView>(com.dalritro.pipi.wallpaper.R.id.tvOpenPop).setOnClickListener { view -> onPopClick(activity, view) }
    }

    override fun initData() {
        super.initData()
        EventTracker3.track(StringDecoder.decode(""), EventTracker3.buildParams(StringDecoder.decode(""), StringDecoder.decode(""), event = StringDecoder.decode("")))
    }

    override fun getLayoutId(): Int {
        return com.dalritro.pipi.wallpaper.R.layout.activity_permission_for_charge
    }

    override fun initView() {
        super.initView()
        val settings = ChargeManager.loadSettings()
        // Below M no overlay grant exists to request, so row 0 is shown as done.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || PermissionUtils.isGrantedDrawOverlays()) {
            updatePermissionState(0)
        }
        if (settings.isLockShowGranted()) {
            updatePermissionState(1)
        }
        if (settings.isPopGranted()) {
            updatePermissionState(2)
        }
    }
}
