/*
 * Two display callbacks: one for the pet list, one for a no-network state that takes an index.
 */
package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** The "my pets" page: the pets now on the desktop. */
interface PetListView {
    fun showPetList(list: ArrayList<PetBean>)

    fun showNoNet(index: Int)
}
