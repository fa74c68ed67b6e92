/*
 * A centered popup shown after a failed payment, letting the user retry or close. Init picks the
 * event name and activity type, using eventHelper's values when they are non-empty. Those values
 * are used in every tracked event: on show, on retry and on close. Retry reports 1 and close
 * reports 0 through callBack, each before dismissing.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.EventHelper
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import unnamed.EventTracker3
import unnamed.ResultCallback3
import unnamed.StringDecoder

/**
 * 支付失败弹窗
 */
class PayFailedDialog(context: Context, var callBack: ResultCallback3<Int>, var vipProductBean: VipProductBean?, var eventHelper: EventHelper?) : BaseCenterPopupView(context) {
    var eventName = ""
    var activityType = ""

    /**
     * A null eventHelper, or empty fields in it, keeps the decoded defaults set just below.
     */
    init {
        eventName = StringDecoder.decode("")
        activityType = StringDecoder.decode("")
        if (!TextUtils.isEmpty(eventHelper?.eventName ?: "")) {
            eventName = eventHelper?.eventName ?: ""
        }
        if (!TextUtils.isEmpty(eventHelper?.activityType ?: "")) {
            activityType = eventHelper?.activityType ?: ""
        }
    }

    override fun getMaxWidth(): Int {
        // Leaves a 64dp margin in total across the screen width.
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun onShow() {
        super.onShow()
        // Missing product or helper data is logged as empty strings, and the pay mode falls back
        // to 1.
        EventTracker3.instance.track(
            eventName, EventTracker3.instance.buildEvent(
                activityType,
                StringDecoder.decode(""),
                clickType = StringDecoder.decode(""),
                resName = vipProductBean?.showGoodsName ?: "",
                resId = eventHelper?.bean?.execId ?: "",
                apMode = eventHelper?.payMode?.code ?: 1,
                fromPage = eventHelper?.fromPage ?: ""
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.tvRetain).setOnClickListener {
            EventTracker3.instance.track(
                eventName, EventTracker3.instance.buildEvent(
                    activityType,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    resName = vipProductBean?.showGoodsName ?: "",
                    resId = eventHelper?.bean?.execId ?: "",
                    apMode = eventHelper?.payMode?.code ?: 1,
                    fromPage = eventHelper?.fromPage ?: ""
                )
            )
            // The result is delivered before dismiss, so the caller acts while the popup is still
            // closing.
            callBack.call(1)
            dismiss()
        }
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // The close event includes only the source page, without the product name, id or pay
            // mode.
            EventTracker3.instance.track(
                eventName, EventTracker3.instance.buildEvent(
                    activityType,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    fromPage = eventHelper?.fromPage ?: ""
                )
            )
            callBack.call(0)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_failed
    }

}
