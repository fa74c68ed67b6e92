/*
 * Adds nothing to PetLoader; start just calls load with the same callback.
 */
package unnamed

import com.dalritro.pipi.wallpaper.pet.PetBean

/** Readies a pet's animation files before PetService puts it on the desktop. */
class PetAddTask(bean: PetBean, callback: Callback5<PetBean, PetBean>) : PetLoader(bean, callback) {
    fun start() = load()
}
