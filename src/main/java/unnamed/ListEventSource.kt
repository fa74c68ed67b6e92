/*
 * Gives exposure tracking the RecyclerView to watch and a string key for each adapter position.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

/** A list whose items report their exposure: its recycler view and each position's key. */
interface ListEventSource {
    fun getListRecyclerView(): RecyclerView
    fun getItemKey(position: Int): String
}
