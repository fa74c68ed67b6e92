/*
 * Gets one location for a widget screen after a runtime permission check, reporting either a
 * LocationBean or the failure code 400. requestLocation shows a hint dialog, asks PermissionUtils
 * for the decoded permission, and when it is granted hands off to LocationFetcher. When a
 * rationale is needed, showRationale shows a popup that cannot be dismissed; accepting it stores
 * the callbacks and marks the request pending. The resume observer registered in init then replays
 * requestLocation once the permission is granted. The loading flag and the pending fields are the
 * state shared by these paths.
 */
package com.dalritro.pipi.wallpaper.base.utils

import android.content.Context
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.dalritro.pipi.wallpaper.base.dialog.PermissionHintDialog
import com.dalritro.pipi.wallpaper.widget_new.bean.LocationBean
import com.dalritro.pipi.wallpaper.widget_new.dialog.AreaLocationRationaleDialog
import com.dalritro.pipi.wallpaper.widget_new.utils.weather.LocationFetcher
import com.lxj.xpopup.XPopup
import unnamed.DelayUtils
import unnamed.ResultCallback3
import unnamed.StringDecoder

class WidgetDetailLocationHelper(private val activity: Context) {
    // Set once a location has been delivered; later requests are ignored.
    private var loading = false
    // Set when the user was sent off to grant the permission; the request is retried on resume.
    private var pendingRequest = false
    /**
     * Callbacks kept while pendingRequest is set; they are cleared after the replay on resume.
     */
    private var pendingOnSuccess: Consumer<LocationBean>? = null
    private var pendingOnFailure: Consumer<Int>? = null

    init {
        
        // Only a FragmentActivity gets the resume observer; for any other Context a pending
        // request is never replayed.
        if (activity is androidx.fragment.app.FragmentActivity) {
            activity.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume(owner: LifecycleOwner) {
                    // If the permission is still not granted on resume, the flag and callbacks
                    // stay, so a later resume can try again.
                    if (pendingRequest && PermissionUtils.isGranted(StringDecoder.decode(""))) {
                        pendingRequest = false
                        val success = pendingOnSuccess
                        val failure = pendingOnFailure
                        if (success != null && failure != null) {
                            // The replay captures success and failure in its own callbacks, so
                            // nulling the fields afterwards does not affect it.
                            requestLocation(success, failure)
                            pendingOnSuccess = null
                            pendingOnFailure = null
                        }
                    }
                }
            })
        }
    }

    fun requestLocation(onSuccess: Consumer<LocationBean>, onFailure: Consumer<Int>) {
        if (loading) return
        
        // The hint dialog is dismissed on every exit: grant, denial, or the rationale popup.
        PermissionHintDialog.show(activity, StringDecoder.decode(""))

        PermissionUtils.permission(StringDecoder.decode(""))
            .rationale { rationaleActivity, shouldRequest ->
                showRationale(onSuccess, onFailure, rationaleActivity, shouldRequest)
            }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    PermissionHintDialog.dismiss()
                    LocationFetcher(activity).requestLocation { result: Result<LocationBean?> ->
                        val location = result.getOrNull()
                        // A failed Result and a successful null both end as failure 400.
                        if (location == null) {
                            notifyFailure()
                            return@requestLocation
                        }
                        // Set before onSuccess runs, so a requestLocation call made from inside
                        // onSuccess returns at once.
                        loading = true
                        onSuccess.accept(location)
                    }
                }

                override fun onDenied() {
                    PermissionHintDialog.dismiss()
                    notifyFailure()
                }

                private fun notifyFailure() {
                    onFailure.accept(400)
                }
            })
            .request()
    }

    private fun showRationale(
        onSuccess: Consumer<LocationBean>,
        onFailure: Consumer<Int>,
        rationaleActivity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        PermissionHintDialog.dismiss()
        // The popup ignores back presses and outside touches, so the flow continues only through
        // onResult.
        XPopup.Builder(rationaleActivity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(AreaLocationRationaleDialog(activity, object : ResultCallback3<Int> {
                fun onResult(i: Int) {
                    // The system prompt is not shown again in either branch; choice 1 defers the
                    // request until the user comes back with the permission granted.
                    shouldRequest.again(false)
                    if (i == 1) {
                        DelayUtils.delay(activity, 200)
                        pendingRequest = true
                        pendingOnSuccess = onSuccess
                        pendingOnFailure = onFailure
                    } else {
                        onFailure.accept(400)
                    }
                }

                override fun call(result: Int) {
                    // Forwards to onResult, where 1 accepts the rationale and any other value
                    // fails with 400.
                    onResult((result as Number).toInt())
                }
            }))
            .show()
    }
}
