/*
 * Checks the agree box and starts payment with the held PayArg when invoked with status 1; any
 * other status does nothing.
 */
package com.dalritro.pipi.wallpaper.base

import android.widget.CheckBox
import kotlin.jvm.internal.Ref
import unnamed.PayArg

class CheckIsAgreeProxy4AutoCallback(val cbAgree: CheckBox, val payArg: PayArg) :
    Function1<Int, Unit> {
    override fun invoke(status: Int) {
        if (status == 1) {
            cbAgree.isChecked = true
            PayManager.pay(payArg)
        }
    }
}
