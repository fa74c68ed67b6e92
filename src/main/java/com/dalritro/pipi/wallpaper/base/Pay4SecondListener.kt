package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.EventTracker
import unnamed.PayArg
import unnamed.PayConfirmListener
import unnamed.StringDecoder

class Pay4SecondListener(private val payArg: PayArg) : PayConfirmListener {

    override fun onConfirm() {
        EventTracker.track(
            StringDecoder.decodeString(
                ""
            ),
            EventTracker.copy(
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                StringDecoder.decodeString(""),
                payArg.orderInfo.showGoodsName ?: ""
            )
        )

        Tag.log(StringDecoder.decodeString(""))
        payArg.orderInfo.pay4Second = true
        PayManager.startPay4Second(payArg)
    }
}
