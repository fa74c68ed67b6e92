package com.dalritro.pipi.wallpaper.base.pay.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.EventReporter
import unnamed.PayArg
import unnamed.ResultCallback3
import unnamed.AppConfig3
import unnamed.EventTracker3
import unnamed.StringDecoder

class SubscriptionRuleDialog(private val payArg: PayArg, private val resultCallback: ResultCallback3<Int>) : BottomPopupView(payArg.platformInfo) {
    private var remainTime = AdManager.innerAdConfig?.alipayRemainTime ?: 3

    // Reports the exposure of the dialog
    override fun 瘌鸹瘌觚癖觚() {
        super.瘌鸹瘌觚癖觚()
        EventReporter.instance.report(AppConfig3.instance.getContext(), payArg.goodsInfo.showGoodsId, StringDecoder.decode(""), StringDecoder.decode(""))
        EventTracker3.instance.report(payArg.eventHelper?.eventName?: "", EventTracker3.instance.copy(payArg.eventHelper?.activityType?: "", StringDecoder.decode(""), null, StringDecoder.decode(""), payArg.goodsInfo.showGoodsName ?: "",))
    }

    // Fills in the rule text and starts the countdown of the agree button
    override fun 觚觚癖癖瘌癖鸹鸹癖() {
        super.觚觚癖癖瘌癖鸹鸹癖()
        initView()
        updateAgreeButton()
    }

    private fun initView() {
        val format = SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        val calendar = Calendar.getInstance()
        val date = TimeUtils.date2String(calendar.time, format)
        calendar.add(when (payArg.goodsInfo.freeDayType) {
            2 -> Calendar.HOUR_OF_DAY
            3 -> Calendar.MINUTE
            else -> Calendar.DAY_OF_MONTH
        }, payArg.goodsInfo.freeDay)
        val endDate = TimeUtils.date2String(calendar.time, format)
        findViewById<TextView>(R.id.tvRule).text = String.format(payArg.goodsInfo.commodityAttention ?: "", date, endDate)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onCloseClick(it) }
        findViewById<TextView>(R.id.tvAgree).setOnClickListener { onAgreeClick(it) }
    }

    private fun onCloseClick(view: View) {
        EventTracker3.instance.report(payArg.eventHelper?.eventName?: "", EventTracker3.instance.copy(payArg.eventHelper?.activityType?: "", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), payArg.goodsInfo.showGoodsName ?: "",))
        resultCallback.call(0)
        鸹癖癖鸹鸹鸹()
    }

    private fun onAgreeClick(view: View) {
        EventReporter.instance.report(AppConfig3.instance.getContext(), payArg.goodsInfo.showGoodsId, StringDecoder.decode(""), StringDecoder.decode(""))
        EventTracker3.instance.report(payArg.eventHelper?.eventName?: "", EventTracker3.instance.copy(payArg.eventHelper?.activityType?: "", StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), payArg.goodsInfo.showGoodsName ?: "",))
        resultCallback.call(1)
        鸹癖癖鸹鸹鸹()
    }

    private fun updateAgreeButton() {
        if (remainTime > 0) {
            findViewById<TextView>(R.id.tvAgree).text = StringDecoder.decode("") + remainTime + StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAgree).postDelayed(countdownRunnable, 1000)
            findViewById<TextView>(R.id.tvAgree).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvAgree).text = StringDecoder.decode("")
            findViewById<TextView>(R.id.tvAgree).isEnabled = true
        }
    }

    private val countdownRunnable = Runnable {
        remainTime--
        updateAgreeButton()
    }

    // Stops the pending countdown
    override fun 瘌癖瘌鸹鸹癖觚鸹觚() {
        super.瘌癖瘌鸹鸹癖觚鸹觚()
        findViewById<TextView>(R.id.tvAgree).removeCallbacks(countdownRunnable)
    }

    override fun getImplLayoutId() = R.layout.dialog_subscription_rule
}
