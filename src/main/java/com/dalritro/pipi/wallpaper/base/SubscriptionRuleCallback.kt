package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.pay.dialog.SubscriptionRuleDialog
import unnamed.PayArg
import unnamed.Dialogs.DialogBuilder
import unnamed.ResultCallback

class SubscriptionRuleCallback(private val payArg: PayArg) : ResultCallback<Int> {

    override fun call(result: Int) {
        if (result != 1) return

        val arg = payArg
        val dialog = SubscriptionRuleDialog(arg, RuleConfirmCallback(arg))
        DialogBuilder(payArg.activity)
            .cancelable(false)
            .content(dialog)
            .show()
    }
}
