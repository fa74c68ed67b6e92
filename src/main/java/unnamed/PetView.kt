/*
 * The list page's side of PetPresenter: only onPetListLoaded must be written, and the other calls
 * default to doing nothing.
 */
package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** The pet list pages (PetAct, PetFragment): PetPresenter hands them a page of pets. */
interface PetView {
    fun requestPetList() {}

    fun onPetListLoaded(list: ArrayList<PetBean>)

    fun onPageSelected(tag: Int) {}

    fun onPetPositionChanged(position: Int) {}
}
