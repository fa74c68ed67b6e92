/*
 * Three callbacks with no defaults, so an implementer must handle the list, each state code and
 * each save result.
 */
package unnamed

import com.dalritro.pipi.wallpaper.desktop.pet.IslandPetBean

/** 灵动岛页面：宠物列表、加载状态、解锁后的保存。 */
interface IslandListener {
    fun onPetListLoaded(data: ArrayList<IslandPetBean>)

    fun onStateChanged(msgCode: Int)

    fun onSaveAction(code: Int)
}
