/*
 * On a result of 1, shows a SubscriptionRuleDialog over the PayArg's activity, wired to
 * RuleConfirmCallback so that confirming starts the subscription. Other results do nothing.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.base.pay.dialog.SubscriptionRuleDialog
import com.lxj.xpopup.XPopup
import unnamed.PayArg
import unnamed.ResultCallback3

class SubscriptionRuleCallback(private val payArg: PayArg) : ResultCallback3<Int> {

    override fun call(result: Int) {
        if (result != 1) return

        val arg = payArg
        val dialog = SubscriptionRuleDialog(arg, RuleConfirmCallback(arg))
        // Neither the back button nor a tap outside dismisses this popup.
        XPopup.Builder(payArg.activity)
            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(dialog)
            .show()
    }
}
