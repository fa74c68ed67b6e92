/*
 * Keeps the widget's last count and pictures. update replaces both, and items are copied in and
 * out, so no caller's list shares state with the stored one.
 */
package unnamed

import java.util.ArrayList

/** What the quick-entry widget shows: a total count and its pictures, as last handed in. */
object QuickEntryDataManager {
    private var totalCount = 0
    private val items = ArrayList<QuickEntryItem>()

    fun update(totalCount: Int, items: List<QuickEntryItem>) {
        this.totalCount = totalCount
        this.items.clear()
        this.items.addAll(items)
    }

    fun getTotalCount(): Int = totalCount

    fun getItems(): ArrayList<QuickEntryItem> = ArrayList(items)
}
