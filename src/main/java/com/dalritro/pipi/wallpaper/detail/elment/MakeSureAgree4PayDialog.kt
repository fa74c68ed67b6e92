package com.dalritro.pipi.wallpaper.detail.elment

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.ad.AdManager
import kotlinx.android.synthetic.main.dialog_make_sure_agree_for_pay_dialog.view.*
import unnamed.AppUserState
import unnamed.EmailUtils
import unnamed.EventTracker3
import unnamed.StringDecoder

/**
 * 收费升级  是否仍然坚持购买的dialog
 */
class MakeSureAgree4PayDialog(context: Context, var callback: (Int) -> Unit) : BaseCenterPopupView(context) {

    // 倒数秒数，默认 3 秒
    private var remainSeconds = 3

    init {
        val bean = AdManager.innerAdConfig
        remainSeconds = bean?.alipayRemainTime ?: 3
    }

    private val countdownRunnable = Runnable {
        remainSeconds--
        updateAgreeButton()
    }

    override fun onDismiss() {
        super.onDismiss()
        tvAgree.removeCallbacks(countdownRunnable)
    }

    private fun updateAgreeButton() {
        if (remainSeconds > 0) {
            tvAgree.text = StringDecoder.decode("") + remainSeconds + StringDecoder.decode("")
            tvAgree.postDelayed(countdownRunnable, 1000)
            tvAgree.isEnabled = false  // 禁用按钮，直到倒数完成
        } else {
            tvAgree.text = StringDecoder.decode("")
            tvAgree.isEnabled = true  // 倒数完成后启用按钮
        }
    }

    override fun onShow() {
        super.onShow()
        EventTracker3.instance.track(StringDecoder.decode(""), EventTracker3.instance.buildEvent(StringDecoder.decode(""), pName = StringDecoder.decode(""), clickType = StringDecoder.decode("")))
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(64f)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_sure_agree_for_pay_dialog
    }

    override fun onCreate() {
        super.onCreate()
        refreshCountdown()
        initClickListeners()
    }

    private fun refreshCountdown() {
        updateAgreeButton()
    }

    private fun initClickListeners() {
        tvCancel.setOnClickListener {
            EventTracker3.instance.track(
                StringDecoder.decode(""),
                EventTracker3.instance.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
        }
        tvAgree.setOnClickListener {
            EventTracker3.instance.track(
                StringDecoder.decode(""),
                EventTracker3.instance.buildEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
            dismiss()
            callback(1)
        }
        tvAgreeVip.setOnClickListener {
            val context = context
            val title = StringDecoder.decode("")
            val config = AppUserState.instance.getRegionTag()
            val content =
                StringDecoder.decode("") + config + StringDecoder.decode("") + title + StringDecoder.decode("")
            EmailUtils.sendEmail(context, content)
        }
        tvAgreeAuto.setOnClickListener {
            val context = context
            val title = StringDecoder.decode("")
            val config = AppUserState.instance.getSourceTag()
            val content =
                StringDecoder.decode("") + config + StringDecoder.decode("") + title + StringDecoder.decode("")
            EmailUtils.sendEmail(context, content)
        }
    }

}
