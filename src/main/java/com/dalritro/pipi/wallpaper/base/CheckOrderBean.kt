/*
 * @Keep data class pairing a singNo string with a checkStatus flag.
 */
package com.dalritro.pipi.wallpaper.base

import androidx.annotation.Keep

@Keep
data class CheckOrderBean(val singNo: String, val checkStatus: Boolean)
