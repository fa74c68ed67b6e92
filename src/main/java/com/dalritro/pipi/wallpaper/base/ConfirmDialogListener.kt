package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.constants.Tag
import unnamed.EventTracker
import unnamed.PayArg
import unnamed.PayDialogListener
import unnamed.StringDecoder

class ConfirmDialogListener(
    private val payArg: PayArg,
    private val callback: (result: Int) -> Unit
) : PayDialogListener {

    override fun close() {
        callback(1)
    }

    override fun onConfirm() {
        Tag.log(StringDecoder.decodeString(""))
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

        PayManager.startSubscription(payArg)
    }
}
