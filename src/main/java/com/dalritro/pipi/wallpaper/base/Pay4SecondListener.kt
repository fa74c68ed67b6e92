package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.PayArg
import unnamed.PayConfirmListener
import unnamed.StringDecoder
import unnamed.EventTracker3

class Pay4SecondListener(private val payArg: PayArg) : PayConfirmListener {

    override fun onConfirm() {
        EventTracker3.track(
            StringDecoder.decodeString(
                ""
            ),
            EventTracker3.copy(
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
