/*
 * View callback for nullable search-guess results; status updates default to doing nothing.
 */
package unnamed

import com.dalritro.pipi.wallpaper.search.bean.SearchGuessParentBean

interface SearchGuessListener : BaseView {

    fun onSearchGuessResult(tag: SearchGuessParentBean?)

    fun onStatusChanged(status: Int) {}

}
