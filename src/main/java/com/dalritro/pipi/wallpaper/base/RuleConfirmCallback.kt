package com.dalritro.pipi.wallpaper.base

import unnamed.PayArg
import unnamed.ResultCallback

class RuleConfirmCallback(private val payArg: PayArg) : ResultCallback<Int> {

    override fun call(result: Int) {
        if (result == 1) {
            PayManager.startSubscription(payArg)
        }
    }
}
