/*
 * Starts the subscription through PayManager only when the rule dialog reports 1; other results
 * are ignored.
 */
package com.dalritro.pipi.wallpaper.base

import unnamed.PayArg
import unnamed.ResultCallback3

class RuleConfirmCallback(private val payArg: PayArg) : ResultCallback3<Int> {

    override fun call(result: Int) {
        if (result == 1) {
            PayManager.startSubscription(payArg)
        }
    }
}
