/*
 * The stages of an ad's load and show.
 */
package com.dalritro.pipi.wallpaper.base.ad

enum class AdStateEnum {
    INITIAL, LOADED, SHOWED, CLOSE, FINISH, LOAD_FAILED, SHOW_FAILED
}
