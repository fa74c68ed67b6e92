package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.PayArg
import unnamed.PayDialogListener
import unnamed.StringDecoder
import unnamed.EventTracker3

class ConfirmDialogListener(
    private val payArg: PayArg,
    private val callback: (result: Int) -> Unit
) : PayDialogListener {

    override fun close() {
        callback(1)
    }

    override fun onConfirm() {
        Tag.log(StringDecoder.decodeString(""))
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

        PayManager.startSubscription(payArg)
    }
}
