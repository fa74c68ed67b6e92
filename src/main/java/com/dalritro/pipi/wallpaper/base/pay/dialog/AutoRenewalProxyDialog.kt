/*
 * Shows a bottom sheet that loads web content into a SmartWebView and asks the user to agree to or
 * close an auto-renewal step, returning the choice through a ResultCallback3. Closing passes 0 and
 * agreeing passes 1, and each button reports a tracking event before the callback runs and the
 * popup is dismissed. Each time the popup is displayed it also sends exposure events tagged with
 * the app id and the displayed goods.
 */
package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.SmartWebView
import unnamed.AppConfig3
import unnamed.AppUserState
import unnamed.EventReporter
import unnamed.EventTracker3
import unnamed.PayArg
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 自动续费代理弹窗
 */
class AutoRenewalProxyDialog(
    private val payArg: PayArg,
    private val callback: ResultCallback3<Int>,
) : BottomPopupView(payArg.activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_auto_renewal_proxy

    override fun onCreate() {
        super.onCreate()
        // Views are looked up only after super.onCreate has inflated the layout from
        // getImplLayoutId, so this call has to stay after it.
        initViews()
    }

    private fun initViews() {
        findViewById<SmartWebView<*>>(R.id.webView).apply {
            // Whatever string AppUserState.sourceTag holds at creation time is passed to the web
            // view as the address to load.
            loadUrl(AppUserState.sourceTag)
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            // Fields of a null helper, and a null goods name, become empty strings through
            // orEmpty, so reporting goes ahead even without a helper.
            EventTracker3.report(
                payArg.helper?.eventName.orEmpty(),
                EventTracker3.buildEvent(
                    payArg.helper?.activityType.orEmpty(),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    payArg.bean.showGoodsName.orEmpty(),
                )
            )
            // The callback fires before dismiss, so the caller learns the choice while the popup
            // is still closing.
            callback.call(0)
            dismiss()
        }
        findViewById<TextView>(R.id.btnAgree).setOnClickListener {
            EventTracker3.report(
                payArg.helper?.eventName.orEmpty(),
                EventTracker3.buildEvent(
                    payArg.helper?.activityType.orEmpty(),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    payArg.bean.showGoodsName.orEmpty(),
                )
            )
            // A value of 1 is the only signal of agreement this dialog sends back.
            callback.call(1)
            dismiss()
        }
    }

    override fun onShow() {
        super.onShow()
        // onShow runs on every display rather than once per instance, so re-showing the same
        // dialog repeats both reports.
        EventReporter.report(
            AppConfig3.appId,
            payArg.bean.showGoodsId,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        EventTracker3.report(
            payArg.helper?.eventName.orEmpty(),
            EventTracker3.buildEvent(
                payArg.helper?.activityType.orEmpty(),
                StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                goodsName = payArg.bean.showGoodsName.orEmpty(),
            )
        )
    }
}
