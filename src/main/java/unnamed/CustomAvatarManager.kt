/*
 * Scans every CustomAvatarEnum value for a matching resName, and gives null when no name matches.
 */
package unnamed

import com.dalritro.pipi.wallpaper.widget_new.utils.CustomAvatarEnum

/** Finds a smart panel avatar by its saved name. */
object CustomAvatarManager {
    fun findCustomAvatar(resName: String): CustomAvatarEnum? = CustomAvatarEnum.values().find { it.resName == resName }
}
