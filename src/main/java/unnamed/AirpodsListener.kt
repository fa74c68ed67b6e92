/*
 * A BaseView that receives the earbud popup styles once they are loaded, and the index of the
 * style picked.
 */
package unnamed

interface AirpodsListener : BaseView {
    fun onListLoaded(wallpaperList: ArrayList<AirpodsWidget>)

    fun onIndexSelected(index: Int)
}
