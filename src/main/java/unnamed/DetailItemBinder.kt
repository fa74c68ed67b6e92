/*
 * Adapters implement this to hear the scroll-state changes of their pager's RecyclerView.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** An item adapter that follows its pager's scrolling. */
interface DetailItemBinder {
    fun onScrollStateChanged(view: RecyclerView, newState: Int)
}
