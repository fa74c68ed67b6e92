/*
 * A full-screen popup that hosts a web page and reports the page's outcome through a
 * KuYinCallback. On create it logs and loads a URL, then registers a bridge object whose listener
 * receives close and result calls from the page. Both calls are posted to the main thread before
 * the dialog is dismissed or the result is parsed. Showing the dialog starts a session and records
 * an event, and dismissing it records another.
 */
package com.dalritro.pipi.wallpaper.ky.dialog

import android.app.Activity
import com.blankj.utilcode.util.GsonUtils
import com.pipi.wallpaper.base.DeviceInformation
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.base.expand.postToMain
import com.dalritro.pipi.wallpaper.ky.KuYinJsInject
import com.dalritro.pipi.wallpaper.ky.ResultBean
import kotlinx.android.synthetic.main.dialog_ku_yin.view.*
import unnamed.AppConfig3
import unnamed.EventTracker3
import unnamed.KuYinCallback
import unnamed.TextSink
import unnamed.SessionTracker
import unnamed.StringDecoder

class KuYinDialog(activity: Activity, nv: KuYinCallback) : BaseFullScreenPopupView(activity) {

    var activity: Activity = activity
    var kuYinCallback: KuYinCallback = nv

    /**
     * Built once, on first read in onCreate: the debug flag picks one of two decoded bases, and
     * the suffix from getCustomUUID is appended.
     */
    val url: String by lazy {
        (if (AppConfig3.isDebug()) StringDecoder.decode("") else StringDecoder.decode("")) + getCustomUUID()
    }


    /**
     * Joins app id and device id with an underscore, so app id "a1" and device id "d9" give
     * "a1_d9".
     */
    private fun getCustomUUID(): String {
        return "${AppConfig3.appId()}_${DeviceInformation.getDeviceId()}"
    }

    private fun closeDialog() {
        dismiss()
    }

    /**
     * Dismisses first, then parses the JSON. The branches are checked in order, so the first
     * decoded constant equal to result wins, and any unmatched result reports fail.
     */
    private fun handleResult(success: String) {
        dismiss()
        val resultBean: ResultBean = GsonUtils.fromJson(success, ResultBean::class.java)
        when (resultBean.result) {
            StringDecoder.decode("") -> {
                kuYinCallback.cancel()
            }
            StringDecoder.decode("") -> {
                kuYinCallback.success()
            }
            StringDecoder.decode("") -> {
                kuYinCallback.fail()
            }
            else -> {
                kuYinCallback.fail()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // The session starts before the show event is tracked.
        SessionTracker.startSession()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                pageName = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                entry = StringDecoder.decode("")
            )
        )
    }

    override fun onDismiss() {
        super.onDismiss()
        EventTracker3.track(
            StringDecoder.decode(""),
            EventTracker3.buildParams(
                pageName = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                moduleName = StringDecoder.decode(""),
                entry = StringDecoder.decode("")
            )
        )
    }
    override fun onCreate() {
        super.onCreate()
        Tag.log(StringDecoder.decode("") + url)
        kyWb.loadUrl(url)
        kyWb.addJsInterface<Any>(KuYinJsInject().apply {
            listener = object : TextSink {
                override fun close() {
                    // Dismissing touches the view, so the call is posted to the main thread.
                    postToMain {
                        closeDialog()
                    }
                }

                override fun setDataSource(source: String) {
                    Tag.log(StringDecoder.decode("") + source)
                    // Parsing and the callbacks also run on the main thread.
                    postToMain {
                        handleResult(source)
                    }
                }
            }
        }, StringDecoder.decode(""))

        afterCreate()
    }

    private fun afterCreate() {

    }

    /**
     * This layout supplies the kyWb web view used in onCreate.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_ku_yin
    }
}
