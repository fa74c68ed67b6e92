/*
 * Ids run 0 to 3 in declaration order, so each equals its constant's ordinal.
 */
package com.dalritro.pipi.wallpaper.notification.operate

/** The buttons of the operations notification, by the id their broadcast carries. */
enum class PendingIntentEnum(val id: Int) {
    Sound(0), SwitchPreview(1), TimeSwitchPreview(2), LayoutBackground(3)
}
