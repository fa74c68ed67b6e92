/*
 * Gates two runtime-permission requests, one for a single permission and one for a pair, behind a
 * denial count kept in SPUtils. Each public request method first checks the grant with
 * PermissionUtils and reports onGranted at once if it is already held. If the stored count has
 * reached maxRequestCount, it skips the system prompt and shows RequestPermissionDialog, which
 * leads to the app settings screen. Otherwise it runs doBefore2RequestPermission, shows a hint
 * dialog while the system prompt is up, and raises the count on denial. The counts are stored
 * under two keys and survive restarts; the only in-memory state is hintDialogRef.
 */
package com.dalritro.pipi.wallpaper.base.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.dalritro.pipi.wallpaper.base.bean.PageTag
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.base.enum_class.FunctionScene
import java.lang.ref.WeakReference
import unnamed.AppUserState
import unnamed.StringDecoder

object PermissionHelper {

    /**
     * Held weakly, so this object does not keep a dialog and its context alive after it is gone.
     * showHintDialog replaces it and dismissHintDialog reads it.
     */
    private var hintDialogRef: WeakReference<PermissionHintDialog?>? = null

    @JvmField
    val rwRequestCountKey = StringDecoder.decode("")

    @JvmField
    val cameraRequestCountKey = StringDecoder.decode("")

    /**
     * Number of recorded denials after which the helpers stop asking the system and send the user
     * to settings. At 1, a single denial is enough.
     */
    private val maxRequestCount: Int = 1

    private fun showHintDialog(context: Context, content: String) {
        // Dismissing the previous dialog first means this helper shows at most one hint dialog at
        // a time.
        hintDialogRef?.get()?.dismiss()
        hintDialogRef = WeakReference(PermissionHintDialog(context, content))
        XPopup.Builder(context)
            .offsetY(0)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(hintDialogRef!!.get()!!)
            .show()
    }

    private fun dismissHintDialog() {
        hintDialogRef?.get()?.dismiss()
    }

    /**
     * 弹窗引导用户去应用设置页开启权限
     */
    private fun showRequestDialog(
        activity: Activity,
        title: String,
        content: String,
        requestCode: Int,
        callback: PermissionCallback
    ) {
        // Cancel reports a denial. Confirm fires neither callback; the result only comes back
        // through the activity's result with requestCode.
        RequestPermissionDialog.show(
            activity,
            title,
            content,
            object : RequestPermissionDialog.Callback2 {
                override fun onCancel() {
                    callback.onDenied()
                }

                override fun onConfirm() {
                    openAppSettings(activity, requestCode)
                }
            }
        )
    }

    /**
     * 请求系统权限前先弹出说明弹窗，不需要时直接回调
     */
    private fun doBefore2RequestPermission(
        activity: Activity,
        title: String,
        content: String,
        callback: (Boolean) -> Unit
    ) {
        // When the feature is off, the explanation dialog is skipped and the caller continues at
        // once with true. Otherwise the Boolean comes from Before2RequestPermissionDialog.
        if (!AppUserState.instance.isFeatureEnabled()) {
            callback(true)
        } else {
            XPopup.Builder(activity)
                .asCustom(
                    Before2RequestPermissionDialog(activity, title, content) {
                        callback(it)
                    }
                )
                .show()
        }
    }

    /**
     * Passed to startActivityForResult, so the calling activity can tell which request opened the
     * settings screen. 0x00010001 is 65537 and 0x00010002 is 65538.
     */
    object RequestCodes {

        var rwRequestCode = 0x00010001
        var cameraRequestCode = 0x00010002
    }

    /**
     * Read from SPUtils on every access, so a value written by incrementRwRequestCount is seen at
     * once. It is 0 when nothing has been stored.
     */
    val rwRequestCount: Int
        get() {
            return SPUtils.getInstance().getInt(rwRequestCountKey, 0)
        }

    val cameraRequestCount: Int
        get() {
            return SPUtils.getInstance().getInt(cameraRequestCountKey, 0)
        }

    fun requestPermission4Camera(activity: Activity, params: Params, callback: PermissionCallback) {
        val permission = StringDecoder.decode("")
        // A granted permission returns before any dialog is shown or any counter changes.
        val isGranted = PermissionUtils.isGranted(permission)
        if (isGranted) {
            callback.onGranted()
            return
        }
        if (cameraRequestCount >= maxRequestCount) {
            // 已被拒绝过，引导去设置页
            showRequestDialog(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                RequestCodes.cameraRequestCode,
                callback
            )
        } else {
            doBefore2RequestPermission(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ) {
                // The hint stays up during the system prompt and is dismissed in both result
                // branches.
                showHintDialog(activity, StringDecoder.decode(""))
                PermissionUtils.permission(permission)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            dismissHintDialog()
                            callback.onGranted()
                        }

                        override fun onDenied() {
                            dismissHintDialog()
                            // The count is raised before the when reads it. Example: the first
                            // denial takes it from 0 to 1, which matches the 0, 1 branch and
                            // reports onDenied. The next call then sees 1 >= maxRequestCount and
                            // shows the settings dialog.
                            incrementCameraRequestCount()
                            when (cameraRequestCount) {
                                0, 1 -> {
                                    callback.onDenied()
                                }
                                else -> {
                                    showRequestDialog(
                                        activity,
                                        StringDecoder.decode(""),
                                        StringDecoder.decode(""),
                                        RequestCodes.cameraRequestCode, callback
                                    )
                                }
                            }
                        }
                    })
                    .request()
            }
        }
    }

    fun requestPermission4RW(activity: Activity, callback: PermissionCallback) {
        val firstRwPermission = StringDecoder.decode("")
        val secondRwPermission = StringDecoder.decode("")
        // The request counts as granted only when both permissions are granted.
        val isGranted = PermissionUtils.isGranted(firstRwPermission, secondRwPermission)
        if (isGranted) {
            callback.onGranted()
        } else if (rwRequestCount >= maxRequestCount) {
            // 已被拒绝过，引导去设置页
            showRequestDialog(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                RequestCodes.rwRequestCode,
                callback
            )
        } else {
            doBefore2RequestPermission(
                activity,
                StringDecoder.decode(""),
                StringDecoder.decode("")
            ) {
                showHintDialog(activity, StringDecoder.decode(""))
                PermissionUtils.permission(firstRwPermission, secondRwPermission)
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            dismissHintDialog()
                            callback.onGranted()
                        }

                        override fun onDenied() {
                            dismissHintDialog()
                            incrementRwRequestCount()
                            // The threshold is checked right after the increment. With
                            // maxRequestCount 1, the first denial takes the count from 0 to 1 and
                            // opens the settings dialog at once instead of reporting onDenied.
                            if (rwRequestCount >= maxRequestCount) {
                                showRequestDialog(
                                    activity,
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    RequestCodes.rwRequestCode,
                                    callback
                                )
                            } else {
                                callback.onDenied()
                            }
                        }
                    })
                    .request()
            }
        }
    }

    fun incrementCameraRequestCount() {
        // Reads the stored value, adds one and writes it back under the same key.
        val requestCount = cameraRequestCount + 1
        SPUtils.getInstance().put(cameraRequestCountKey, requestCount)
    }

    fun incrementRwRequestCount() {
        val requestCount = rwRequestCount + 1
        SPUtils.getInstance().put(rwRequestCountKey, requestCount)
    }

    fun openAppSettings(activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(StringDecoder.decode(""))
            // The calling activity's package name becomes the scheme-specific part of the URI,
            // which points the settings screen at this app.
            val uri = Uri.fromParts(StringDecoder.decode(""), activity.packageName, null)
            intent.data = uri
            activity.startActivityForResult(intent, requestCode)
        } catch (ex: Exception) {
            // Any exception is printed and swallowed, and no PermissionCallback method is called.
            ex.printStackTrace()
        }
    }

    @Keep
    data class Params(
        val scene: FunctionScene,
        var fromPage: PageTag
    )

    /**
     * At most one method is called per request. Confirming the settings dialog calls neither.
     */
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }
}
