/*
 * Three edits addressed by list position, except addEmptyItem, which takes no index.
 */
package unnamed

import com.dalritro.pipi.wallpaper.theme.shortcuts.customize.CustomizeQuickBean

/** Keeps the custom shortcut list: an item changed, was cleared, or an empty one is added. */
interface ItemStore {
    fun updateItem(index: Int, bean: CustomizeQuickBean)

    fun clearItem(index: Int)

    fun addEmptyItem()
}
