/*
 * Returns the first IslandPetEnum entry, in declaration order, whose widgetCode equals code,
 * skipping Null so that Null is only ever the fallback.
 */
package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetEnum

/** The island pet that a widget code stands for (IslandPetEnum.Null when none). */
object IslandPetMapper {
    fun mapCodeToPet(code: String?): IslandPetEnum =
        IslandPetEnum.values().firstOrNull { it != IslandPetEnum.Null && it.widgetCode == code } ?: IslandPetEnum.Null
}
