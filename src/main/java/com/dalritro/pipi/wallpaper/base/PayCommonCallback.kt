package com.dalritro.pipi.wallpaper.base

import kotlin.jvm.internal.Ref
import unnamed.Callback5

internal class PayCommonCallback(val commonCallBack: Ref.ObjectRef<Callback5<Int, Int>?>) : () -> Unit {
    override fun invoke() {
        commonCallBack.element?.onSuccess(0)
    }
}
