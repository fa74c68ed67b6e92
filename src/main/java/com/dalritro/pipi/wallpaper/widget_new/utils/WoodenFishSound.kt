/*
 * Crisp is the only constant, so it is the only sound choice.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** 木鱼敲击音效：soundName 存进配置，resId 是 res/raw 里的音频。 */
enum class WoodenFishSound(val soundName: String, val resId: Int) {
    Crisp("Crisp", R.raw.wooden_fish_crisp)
}
