/*
 * effectName is the lowercase string kept in configs; resId points at a drawable, not a mipmap.
 */
package com.dalritro.pipi.wallpaper.widget_new.utils

import com.dalritro.pipi.wallpaper.R

/** Full-screen effects a widget can play: the effect's name (its config value) and its picture. */
enum class SpecialEffects(val effectName: String, val resId: Int) {
    Cold("cold", R.drawable.widget_effect_cold),
    Hot("hot", R.drawable.widget_effect_hot)
}
