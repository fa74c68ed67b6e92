package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean

/**
 * The desktop island's settings page as WidgetController sees it: the island pets loaded, a failed load, and the
 * gate passed (code 3). WidgetController calls these under the names on the right.
 */
interface IslandListener {
    fun onPetListLoaded(data: ArrayList<IslandPetBean>)

    fun onStateChanged(msgCode: Int)

    fun onSaveAction(code: Int)

    fun onIslandListLoaded(list: MutableList<IslandPetBean>) = onPetListLoaded(ArrayList(list))

    fun showState() = onStateChanged(0)

    fun onIslandIndexSelected(code: Int) = onSaveAction(code)
}
