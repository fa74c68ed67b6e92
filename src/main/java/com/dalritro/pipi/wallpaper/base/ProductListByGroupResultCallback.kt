/*
 * Receives a grouped product list and ignores it; a no-op result callback.
 */
package com.dalritro.pipi.wallpaper.base

import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean
import java.util.ArrayList

object ProductListByGroupResultCallback : (ArrayList<VipProductBean>) -> Unit {
    override fun invoke(p1: ArrayList<VipProductBean>) {
    }
}
