/*
 * load asks PiPiABManager for every experiment. On failure it reports -1 to AbTestHelper's
 * callback before it tells the listener. matches compares the stored group string with the wanted
 * number.
 */
package unnamed

import com.dalritro.pipi.wallpaper.base.ABType
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABEnum
import com.dalritro.pipi.wallpaper.base.ab.pipi.PiPiABManager

/** Loads the user's AB groups at launch and answers which group an experiment put the user in. */
object AbTestManager {

    /** Loads the groups; the listener gets 0, or -1 when they could not be loaded. */
    fun load(listener: ResultCallback3<Int>) {
        PiPiABManager.fetchAB(PiPiABEnum.All) { success ->
            if (!success) AbTestHelper.onFail(-1, null)
            listener.call(if (success) 0 else -1)
        }
    }

    /**
     * For example, group 2 matches only the string "2". A missing group returns null, so it never
     * matches.
     */
    fun matches(type: ABType, group: Int): Boolean = AbTestHelper.getGroup(type.id) == group.toString()

    fun isEnabled(type: ABType, group: Int): Boolean = matches(type, group)
}
