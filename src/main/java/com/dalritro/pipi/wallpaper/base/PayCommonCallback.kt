/*
 * When invoked, reports success with code 0 to the optional Callback5, if there is one.
 */
package com.dalritro.pipi.wallpaper.base

import kotlin.jvm.internal.Ref
import unnamed.Callback5

internal class PayCommonCallback(val commonCallBack: Callback5<Int, Int>?) : () -> Unit {
    override fun invoke() {
        commonCallBack?.onSuccess(0)
    }
}
