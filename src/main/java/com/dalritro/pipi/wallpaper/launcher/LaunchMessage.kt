/*
 * Each step carries a numeric code from 1 to 8 that follows declaration order.
 */
package com.dalritro.pipi.wallpaper.launcher

/** The steps of the launch chain, in order; each step's handler sends the next. */
enum class LaunchMessage(val code: Int) {
    INIT(1),
    REQUEST_AB_CODE(2),
    REQUEST_MAIN_TAB(3),
    REQUEST_AD_SWITCH(4),
    REQUEST_APP_CONFIG(5),
    REQUEST_PLATFORM_INFO(6),
    REQUEST_USER_INFO(7),
    EXECUTE_AD_AND_GO(8)
}
