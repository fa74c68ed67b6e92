/*
 * Singleton callback of type (VipProductBean) -> Unit; its invoke ignores the bean it receives.
 */
package com.dalritro.pipi.wallpaper.vip

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

object VipProductViewOpenCallBack1 : (VipProductBean) -> Unit {
    override fun invoke(it: VipProductBean) {
    }
}
